/*
 * Connects the choose-net screen's layout to its activity. Six views are stored in fields, and the
 * three connection-type rows only get debouncing click listeners that forward to the activity's
 * onClick. unbind clears the six fields again.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuideMalaysiaChooseNetActivity$$ViewBinder<T extends GuideMalaysiaChooseNetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnBack is only stored and gets no click listener here; the activity hides it.
    target.btnBack = finder.castView((View) finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.tvSave = finder.castView((View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.mPppoeSug = finder.castView((View) finder.findRequiredView(source, R.id.pppoe_sug, "field 'mPppoeSug'"), R.id.pppoe_sug, "field 'mPppoeSug'");
    target.mStaticSug = finder.castView((View) finder.findRequiredView(source, R.id.static_sug, "field 'mStaticSug'"), R.id.static_sug, "field 'mStaticSug'");
    target.mDhcpSug = finder.castView((View) finder.findRequiredView(source, R.id.dhcp_sug, "field 'mDhcpSug'"), R.id.dhcp_sug, "field 'mDhcpSug'");
    // These rows have no field, so the lookup serves only to attach the listener; a missing row
    // still fails binding because the lookup is required.
    view = (View) finder.findRequiredView(source, R.id.id_ppoe_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_dhcp_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_static_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the three row listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mPppoeSug = null;
    target.mStaticSug = null;
    target.mDhcpSug = null;
  }
}
