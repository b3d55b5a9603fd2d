/*
 * Wires GuideDHCPFragment's fields and handlers to an inflated view tree and undoes that wiring on
 * unbind. The constructor looks up each required view by ID and casts it to the field's type. It
 * attaches debounced click listeners that forward to onClick and text watchers whose after-change
 * hook forwards to afterTextChanged. Views that carry listeners are also kept in private fields so
 * unbind can detach exactly those listeners. unbind nulls every bound field and works once,
 * throwing on a second call.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class GuideDHCPFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private GuideDHCPFragment target;

  /**
   * Kept only so unbind can remove the listener attached here.
   */
  private View netTypeLayoutView;
  private View dhcpIspLayoutView;
  private View editWanIdView;
  /**
   * The same watcher instance is kept because removeTextChangedListener needs that exact object to
   * detach it.
   */
  private TextWatcher editWanIdTextWatcher;
  private View editLanIdView;
  private TextWatcher editLanIdTextWatcher;
  private View btnNextStepView;

  public GuideDHCPFragment_ViewBinding(final GuideDHCPFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the ID is missing, so the layout must contain every view
    // bound here.
    target.tvDhcpTips = Utils.findRequiredViewAsType(source, R.id.tv_dhcp_tips, "field 'tvDhcpTips'", TextView.class);
    target.normalDhcpLayout = Utils.findRequiredViewAsType(source, R.id.normal_dhcp_layout, "field 'normalDhcpLayout'", RelativeLayout.class);
    target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tv_connect_type, "field 'tvConnectType'", TextView.class);
    View view;
    // Found and cast in two steps because the raw view is also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.net_type_layout, "field 'netTypeLayout' and method 'onClick'");
    target.netTypeLayout = Utils.castView(view, R.id.net_type_layout, "field 'netTypeLayout'", RelativeLayout.class);
    netTypeLayoutView = view;
    // Rapid repeated clicks are filtered before the click reaches the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIspType = Utils.findRequiredViewAsType(source, R.id.tv_isp_type, "field 'tvIspType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dhcp_isp_layout, "field 'dhcpIspLayout' and method 'onClick'");
    target.dhcpIspLayout = Utils.castView(view, R.id.dhcp_isp_layout, "field 'dhcpIspLayout'", RelativeLayout.class);
    dhcpIspLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_wan_id, "field 'editWanId' and method 'afterTextChanged'");
    target.editWanId = Utils.castView(view, R.id.edit_wan_id, "field 'editWanId'", CleanableEditText.class);
    editWanIdView = view;
    // Only the after-change callback forwards; the other two are left empty.
    editWanIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Both ID fields share this one handler, which re-checks the next button's state.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editWanIdTextWatcher);
    target.dhcpWanLayout = Utils.findRequiredViewAsType(source, R.id.dhcp_wan_layout, "field 'dhcpWanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_lan_id, "field 'editLanId' and method 'afterTextChanged'");
    target.editLanId = Utils.castView(view, R.id.edit_lan_id, "field 'editLanId'", CleanableEditText.class);
    editLanIdView = view;
    editLanIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editLanIdTextWatcher);
    target.dhcpLanLayout = Utils.findRequiredViewAsType(source, R.id.dhcp_lan_layout, "field 'dhcpLanLayout'", RelativeLayout.class);
    target.malaysiaDhcpLayout = Utils.findRequiredViewAsType(source, R.id.malaysia_dhcp_layout, "field 'malaysiaDhcpLayout'", LinearLayout.class);
    target.mOtherMode = Utils.findRequiredViewAsType(source, R.id.setting_guide_other_mode, "field 'mOtherMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDHCPFragment target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the fragment can no longer be reached through this binding.
    this.target = null;

    target.tvDhcpTips = null;
    target.normalDhcpLayout = null;
    target.tvConnectType = null;
    target.netTypeLayout = null;
    target.tvIspType = null;
    target.dhcpIspLayout = null;
    target.editWanId = null;
    target.dhcpWanLayout = null;
    target.editLanId = null;
    target.dhcpLanLayout = null;
    target.malaysiaDhcpLayout = null;
    target.mOtherMode = null;
    target.btnNextStep = null;

    // Detaching the listeners stops the views from calling back into the fragment after unbind.
    netTypeLayoutView.setOnClickListener(null);
    netTypeLayoutView = null;
    dhcpIspLayoutView.setOnClickListener(null);
    dhcpIspLayoutView = null;
    ((TextView) editWanIdView).removeTextChangedListener(editWanIdTextWatcher);
    editWanIdTextWatcher = null;
    editWanIdView = null;
    ((TextView) editLanIdView).removeTextChangedListener(editLanIdTextWatcher);
    editLanIdTextWatcher = null;
    editLanIdView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
