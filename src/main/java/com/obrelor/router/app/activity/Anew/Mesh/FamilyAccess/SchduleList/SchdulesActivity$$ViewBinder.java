/*
 * Binds the schedule list screen's seven views into SchdulesActivity's fields by resource id, and
 * clears them again on unbind. Each field gets one findRequiredView call and then one castView
 * call, and the quoted field name appears in ButterKnife's error if the view is missing or has the
 * wrong type.
 */
package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.SchduleList;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class SchdulesActivity$$ViewBinder<T extends SchdulesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view in source, the activity's inflated layout, so the activity must call
   * setContentView before ButterKnife.bind reaches this method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout without this id stops binding
    // here.
    view = finder.findRequiredView(source, R.id.iv_gray_back, "field 'ivGrayBack'");
    target.ivGrayBack = finder.castView(view, R.id.iv_gray_back, "field 'ivGrayBack'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.iv_bar_menu, "field 'ivBarMenu'");
    target.ivBarMenu = finder.castView(view, R.id.iv_bar_menu, "field 'ivBarMenu'");
    view = finder.findRequiredView(source, R.id.schdule_list, "field 'schduleList'");
    target.schduleList = finder.castView(view, R.id.schdule_list, "field 'schduleList'");
    view = finder.findRequiredView(source, R.id.schdule_layout, "field 'schduleLayout'");
    target.schduleLayout = finder.castView(view, R.id.schdule_layout, "field 'schduleLayout'");
    view = finder.findRequiredView(source, R.id.btn_schdule_add, "field 'btnSchduleAdd'");
    target.btnSchduleAdd = finder.castView(view, R.id.btn_schdule_add, "field 'btnSchduleAdd'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  /**
   * Sets every bound field back to null so the target keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.schduleList = null;
    target.schduleLayout = null;
    target.btnSchduleAdd = null;
    target.emptyLayout = null;
  }
}
