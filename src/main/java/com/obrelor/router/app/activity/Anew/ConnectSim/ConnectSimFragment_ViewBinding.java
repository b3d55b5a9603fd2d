/*
 * Connects ConnectSimFragment's seven view fields to views in an inflated layout and later clears
 * them. The constructor looks up each field by id in the source view and casts it to the field's
 * type. unbind drops the reference to the fragment, nulls every field, and may be called only
 * once.
 */
package com.obrelor.router.app.activity.Anew.ConnectSim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.view.CircleProgressView;

public class ConnectSimFragment_ViewBinding implements Unbinder {
  private ConnectSimFragment target;

  public ConnectSimFragment_ViewBinding(ConnectSimFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mTvSimStatus = Utils.findRequiredViewAsType(source, R.id.tv_sim_status_tip, "field 'mTvSimStatus'", TextView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.sim_mobile_data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.sim_status_error_layout, "field 'mStatusLayout'", LinearLayout.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_sim_detect_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_result, "field 'mTvResult'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_tip, "field 'mTvTip'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    ConnectSimFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSimStatus = null;
    target.mDataLayout = null;
    target.mStatusLayout = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvTip = null;
    target.mCircleProgress = null;
  }
}
