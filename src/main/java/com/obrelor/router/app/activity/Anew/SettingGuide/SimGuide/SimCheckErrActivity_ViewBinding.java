/*
 * Connects SimCheckErrActivity's annotated view fields to the views of its layout for ButterKnife,
 * and clears them again on unbind. The constructor looks up each id once and stores the view in
 * the matching field. unbind nulls every field and the stored target, so the binding no longer
 * holds the views.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide.SimGuide;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class SimCheckErrActivity_ViewBinding implements Unbinder {
  private SimCheckErrActivity target;

  public SimCheckErrActivity_ViewBinding(SimCheckErrActivity target) {
    // Uses the window's decor view as the root, so the lookups search the content set by
    // setContentView; binding must therefore follow setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SimCheckErrActivity_ViewBinding(SimCheckErrActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.mErrLayout = Utils.findRequiredViewAsType(source, R.id.check_err_layout, "field 'mErrLayout'", LinearLayout.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_sim_detect_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_result, "field 'mTvResult'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_tip, "field 'mTvTip'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_skip, "field 'mTvSkip'", TextView.class);
    target.mCheckingLayout = Utils.findRequiredViewAsType(source, R.id.checking_layout, "field 'mCheckingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimCheckErrActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.mErrLayout = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvTip = null;
    target.mTvSkip = null;
    target.mCheckingLayout = null;
  }
}
