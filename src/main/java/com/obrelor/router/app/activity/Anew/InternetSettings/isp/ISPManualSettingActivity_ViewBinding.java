/*
 * Wires ISPManualSettingActivity's four view fields and routes taps on its back and next-step
 * buttons to its onClick. The one-argument constructor uses the window's decor view as the search
 * root. unbind clears the fields and detaches both listeners, and a second call throws.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings.isp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.CleanableEditText;

public class ISPManualSettingActivity_ViewBinding implements Unbinder {
  private ISPManualSettingActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View btnBackView;
  private View btnNextStepView;

  public ISPManualSettingActivity_ViewBinding(ISPManualSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ISPManualSettingActivity_ViewBinding(final ISPManualSettingActivity target, View source) {
    this.target = target;

    target.etWanVlanId = Utils.findRequiredViewAsType(source, R.id.et_wan_vlan_id, "field 'etWanVlanId'", CleanableEditText.class);
    target.etLanVlanId = Utils.findRequiredViewAsType(source, R.id.et_lan_vlan_id, "field 'etLanVlanId'", CleanableEditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // A debouncing listener, so a quick double tap does not run onClick twice, for example
    // starting the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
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
    ISPManualSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWanVlanId = null;
    target.etLanVlanId = null;
    target.tvSave = null;
    target.headerTitle = null;

    // Detaching the listeners ensures a late tap cannot call onClick on an activity whose fields
    // are already null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
