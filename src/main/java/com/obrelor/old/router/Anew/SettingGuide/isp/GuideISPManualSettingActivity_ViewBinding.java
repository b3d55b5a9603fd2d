/*
 * Looks up each bound view by id under a root view, stores it in the activity's fields, and routes
 * the back and next-step buttons to the activity's onClick through DebouncingOnClickListener. The
 * two button views are kept so unbind can detach their listeners. unbind clears every field and
 * listener and throws IllegalStateException if called a second time.
 */
package com.obrelor.old.router.Anew.SettingGuide.isp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;

public class GuideISPManualSettingActivity_ViewBinding implements Unbinder {
  private GuideISPManualSettingActivity target;

  private View btnBackView;

  private View btnNextStepView;

  public GuideISPManualSettingActivity_ViewBinding(GuideISPManualSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideISPManualSettingActivity_ViewBinding(final GuideISPManualSettingActivity target,
      View source) {
    this.target = target;

    target.etWanVlanId = Utils.findRequiredViewAsType(source, R.id.et_wan_vlan_id, "field 'etWanVlanId'", CleanableEditText.class);
    target.etLanVlanId = Utils.findRequiredViewAsType(source, R.id.et_lan_vlan_id, "field 'etLanVlanId'", CleanableEditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    GuideISPManualSettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWanVlanId = null;
    target.etLanVlanId = null;
    target.tvSave = null;
    target.headerTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
