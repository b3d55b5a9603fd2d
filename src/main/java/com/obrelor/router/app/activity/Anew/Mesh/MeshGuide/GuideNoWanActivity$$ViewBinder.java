/*
 * Connects the no-WAN guide screen's layout views to its fields, and clears them again on unbind.
 * bind looks up each view by id in source and casts it to the field's type. findRequiredView
 * fails, naming the quoted field, when an id is missing. unbind sets the same seven fields back to
 * null so the activity stops holding them.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;

import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class GuideNoWanActivity$$ViewBinder<T extends GuideNoWanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup-then-cast pair reuses the local view. The quoted string only names the field in
    // the error message.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.guide_btn_nowan_retry, "field 'mRetryButton'");
    target.mRetryButton = finder.castView(view, R.id.guide_btn_nowan_retry, "field 'mRetryButton'");
    view = finder.findRequiredView(source, R.id.text_checking_type, "field 'mNoWanInfo'");
    target.mNoWanInfo = finder.castView(view, R.id.text_checking_type, "field 'mNoWanInfo'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.guide_nowan_sn, "field 'mWanSn'");
    target.mWanSn = finder.castView(view, R.id.guide_nowan_sn, "field 'mWanSn'");
  }

  @Override
  public void unbind(T target) {
    // This must null exactly the fields bind assigned, or a field added to bind stays referenced
    // after unbind.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mRetryButton = null;
    target.mNoWanInfo = null;
    target.tvNext = null;
    target.mWanSn = null;
  }
}
