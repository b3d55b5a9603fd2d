/*
 * Binds the views and click handlers of ISPTypeChoose by resource id, in ButterKnife's
 * generated-binding form. The constructor looks up each required view from a root view, writes it
 * into the activity's package-visible fields, and gives each clickable row and the back button a
 * debouncing listener that forwards to the activity's onClick. Those clickable views are kept so
 * unbind can detach them. unbind clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings.isp;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ISPTypeChoose_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that bindings are still
   * live.
   */
  private ISPTypeChoose target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View russiaLayoutView;
  private View normalLayoutView;
  private View unifiLayoutView;
  private View maxisLayoutView;
  private View maxisSpecialLayoutView;
  private View manualLayoutView;
  private View backButtonView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * first, as onCreate does before ButterKnife.bind.
   */
  public ISPTypeChoose_ViewBinding(ISPTypeChoose target) {
    this(target, target.getWindow().getDecorView());
  }

  public ISPTypeChoose_ViewBinding(final ISPTypeChoose target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the given description, when the id is absent or the view
    // has another type, so the layout must contain every id used here.
    target.mOldIspLayout = Utils.findRequiredViewAsType(source, R.id.old_isp_layout, "field 'mOldIspLayout'", LinearLayout.class);
    target.cbNormal = Utils.findRequiredViewAsType(source, R.id.cb_normal, "field 'cbNormal'", CheckBox.class);
    target.cbRussia = Utils.findRequiredViewAsType(source, R.id.cb_russia, "field 'cbRussia'", CheckBox.class);
    target.cbUnifi = Utils.findRequiredViewAsType(source, R.id.cb_unifi, "field 'cbUnifi'", CheckBox.class);
    target.cbMaxis = Utils.findRequiredViewAsType(source, R.id.cb_maxis, "field 'cbMaxis'", CheckBox.class);
    target.cbMaxisSpecial = Utils.findRequiredViewAsType(source, R.id.cb_maxis_special, "field 'cbMaxisSpecial'", CheckBox.class);
    target.cbManual = Utils.findRequiredViewAsType(source, R.id.cb_manual, "field 'cbManual'", CheckBox.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The Russia row is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.russia_layout, "field 'russiaLayout' and method 'onClick'");
    target.russiaLayout = Utils.castView(view, R.id.russia_layout, "field 'russiaLayout'", RelativeLayout.class);
    russiaLayoutView = view;
    // The debouncing listener drops a repeat click delivered before it re-enables itself on the
    // main thread, so one burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvIsp = Utils.findRequiredViewAsType(source, R.id.rv_isp, "field 'mRvIsp'", RecyclerView.class);
    // The remaining rows and the back button are wired only for clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.normal_layout, "method 'onClick'");
    normalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unifi_layout, "method 'onClick'");
    unifiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxis_layout, "method 'onClick'");
    maxisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maxis_special_layout, "method 'onClick'");
    maxisSpecialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manual_layout, "method 'onClick'");
    manualLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ISPTypeChoose target = this.target;
    // Clearing target just below is what makes a second unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldIspLayout = null;
    target.cbNormal = null;
    target.cbRussia = null;
    target.cbUnifi = null;
    target.cbMaxis = null;
    target.cbMaxisSpecial = null;
    target.cbManual = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.russiaLayout = null;
    target.mRvIsp = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    russiaLayoutView.setOnClickListener(null);
    russiaLayoutView = null;
    normalLayoutView.setOnClickListener(null);
    normalLayoutView = null;
    unifiLayoutView.setOnClickListener(null);
    unifiLayoutView = null;
    maxisLayoutView.setOnClickListener(null);
    maxisLayoutView = null;
    maxisSpecialLayoutView.setOnClickListener(null);
    maxisSpecialLayoutView = null;
    manualLayoutView.setOnClickListener(null);
    manualLayoutView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
