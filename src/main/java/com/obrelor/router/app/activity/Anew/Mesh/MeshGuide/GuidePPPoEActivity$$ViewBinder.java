/*
 * Connects the PPPoE guide screen's layout views to its fields and wires the next button to the
 * activity's onClick. bind looks up each id in source and casts the view to the field's type. It
 * fails with the quoted description if an id is missing. unbind nulls all nine fields again.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrelor.router.app.R;

public class GuidePPPoEActivity$$ViewBinder<T extends GuidePPPoEActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_account, "field 'mAccout'");
    target.mAccout = finder.castView(view, R.id.mesh_guide_adsl_account, "field 'mAccout'");
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_pwd, "field 'mPwd'");
    target.mPwd = finder.castView(view, R.id.mesh_guide_adsl_pwd, "field 'mPwd'");
    view = finder.findRequiredView(source, R.id.setting_guide_next_btn, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = finder.castView(view, R.id.setting_guide_next_btn, "field 'mNextBtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread. A quick double tap therefore does not start the configuration run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The click is forwarded with the clicked view, whose id onClick switches on. target is
        // final so this anonymous listener can reach it.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    target.mOtherMode = finder.castView(view, R.id.setting_guide_other_mode, "field 'mOtherMode'");
    view = finder.findRequiredView(source, R.id.pppoe_tips, "field 'mTips'");
    target.mTips = finder.castView(view, R.id.pppoe_tips, "field 'mTips'");
    view = finder.findRequiredView(source, R.id.mesh_guide_adsl_error, "field 'mAdslError'");
    target.mAdslError = finder.castView(view, R.id.mesh_guide_adsl_error, "field 'mAdslError'");
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on the view. Only the field references are cleared
    // here.
    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mAccout = null;
    target.mPwd = null;
    target.mNextBtn = null;
    target.mOtherMode = null;
    target.mTips = null;
    target.mAdslError = null;
  }
}
