/*
 * Binds GuideWiFiActivity's annotated fields to views in its layout and wires the listeners. The
 * SSID and password fields get TextWatchers that forward only afterTextChanged to the activity,
 * and the finish button gets a debounced click that calls onClick. unbind undoes all of this, and
 * the stored view references let the listeners be removed after the activity's fields are cleared.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideWiFi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.DisplayPasswordEditText;

public class GuideWiFiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private GuideWiFiActivity target;

  /**
   * Kept separately from the target's fields so unbind can still reach the views after those
   * fields are nulled.
   */
  private View mWifiSsidView;
  private TextWatcher mWifiSsidWatcher;
  private View mWifiPwdView;
  private TextWatcher mWifiPwdWatcher;
  private View mCompleteButtonView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as in onCreate
   * where ButterKnife.bind follows setContentView.
   */
  public GuideWiFiActivity_ViewBinding(GuideWiFiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideWiFiActivity_ViewBinding(final GuideWiFiActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, so each bound view must exist.
    view = Utils.findRequiredView(source, R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid' and method 'afterTextChanged'");
    target.mWifiSsid = Utils.castView(view, R.id.mesh_guide_wifi_ssid, "field 'mWifiSsid'", CleanableEditText.class);
    mWifiSsidView = view;
    mWifiSsidWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only this callback forwards; both watchers call the same target method, which recomputes
      // the button state.
      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mWifiSsidWatcher);
    view = Utils.findRequiredView(source, R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw' and method 'afterTextChanged'");
    target.mWifiPaw = Utils.castView(view, R.id.mesh_guide_wifi_pwd, "field 'mWifiPaw'", DisplayPasswordEditText.class);
    mWifiPwdView = view;
    mWifiPwdWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mWifiPwdWatcher);
    view = Utils.findRequiredView(source, R.id.setting_guide_finish_btn, "field 'mCompleteButton' and method 'onClick'");
    target.mCompleteButton = Utils.castView(view, R.id.setting_guide_finish_btn, "field 'mCompleteButton'", Button.class);
    mCompleteButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick runs, in addition to the
    // activity's isBtnCanClick guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_ph_help_info = Utils.findRequiredViewAsType(source, R.id.mesh_ph_strong_pwd_help, "field 'layout_ph_help_info'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideWiFiActivity target = this.target;
    // A second unbind call fails here instead of failing on the null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first; the watchers and click listener are then detached through
    // the saved view references.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mWifiSsid = null;
    target.mWifiPaw = null;
    target.mCompleteButton = null;
    target.layout_ph_help_info = null;

    ((TextView) mWifiSsidView).removeTextChangedListener(mWifiSsidWatcher);
    mWifiSsidWatcher = null;
    mWifiSsidView = null;
    ((TextView) mWifiPwdView).removeTextChangedListener(mWifiPwdWatcher);
    mWifiPwdWatcher = null;
    mWifiPwdView = null;
    mCompleteButtonView.setOnClickListener(null);
    mCompleteButtonView = null;
  }
}
