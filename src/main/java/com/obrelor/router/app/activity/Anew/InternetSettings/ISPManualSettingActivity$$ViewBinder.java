/*
 * Binds the manual ISP setting screen's views to its activity and sends clicks on the back and
 * next-step buttons to the activity's onClick. The bind step fills four view fields and attaches
 * two click listeners. The unbind step clears those four fields again.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CleanableEditText;

public class ISPManualSettingActivity$$ViewBinder<T extends ISPManualSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from the inflated layout, so the layout must
   * contain all six ids. castView then casts the view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_wan_vlan_id, "field 'etWanVlanId'");
    target.etWanVlanId = finder.castView(view, R.id.et_wan_vlan_id, "field 'etWanVlanId'");
    view = finder.findRequiredView(source, R.id.et_lan_vlan_id, "field 'etLanVlanId'");
    target.etLanVlanId = finder.castView(view, R.id.et_lan_vlan_id, "field 'etLanVlanId'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that comes before it re-enables itself on the
    // next main-thread post, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the bound fields are nulled. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etWanVlanId = null;
    target.etLanVlanId = null;
    target.tvSave = null;
    target.headerTitle = null;
  }
}
