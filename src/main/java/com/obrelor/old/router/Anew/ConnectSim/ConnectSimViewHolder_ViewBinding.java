/*
 * Binds the views of a SIM-connection view holder by finding fourteen required views by resource
 * id inside a source view and storing them in the holder's fields, then clears those fields on
 * unbind. The constructor fills every field at once, so the holder can use them only after it has
 * run. Unbind may run once per binding, because a second call throws.
 */
package com.obrelor.old.router.Anew.ConnectSim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CircleProgressView;
import com.obrelor.old.router.view.RotateImageView;

public class ConnectSimViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ConnectSimViewHolder target;

  public ConnectSimViewHolder_ViewBinding(ConnectSimViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and names the field in the message. A layout missing any of these ids therefore fails here,
    // not later in the holder.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mRotateImageView = Utils.findRequiredViewAsType(source, R.id.riv_loading, "field 'mRotateImageView'", RotateImageView.class);
    target.mTvConnecting = Utils.findRequiredViewAsType(source, R.id.tv_connecting, "field 'mTvConnecting'", TextView.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.sim_mobile_data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", LinearLayout.class);
    target.mTvMobileDataLimit = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_limit_tip, "field 'mTvMobileDataLimit'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_profile_mode, "field 'mTvModel'", TextView.class);
    target.mIvStrength = Utils.findRequiredViewAsType(source, R.id.iv_profile_strength, "field 'mIvStrength'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'mTvName'", TextView.class);
    target.mStatusErrorLayout = Utils.findRequiredViewAsType(source, R.id.sim_status_error_layout, "field 'mStatusErrorLayout'", LinearLayout.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.iv_sim_detect_result, "field 'mIvResult'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_result, "field 'mTvResult'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_sim_detect_tip, "field 'mTvTip'", TextView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mCircleProgress'", CircleProgressView.class);
  }

  @Override
  public void unbind() {
    ConnectSimViewHolder target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder even if one of the assignments below were to fail.
    this.target = null;

    // Removes the holder's references to every bound view, so the holder must not touch these
    // fields after unbind.
    target.mLoadingLayout = null;
    target.mRotateImageView = null;
    target.mTvConnecting = null;
    target.mDataLayout = null;
    target.mHeaderLayout = null;
    target.mTvMobileDataLimit = null;
    target.mTvModel = null;
    target.mIvStrength = null;
    target.mTvName = null;
    target.mStatusErrorLayout = null;
    target.mIvResult = null;
    target.mTvResult = null;
    target.mTvTip = null;
    target.mCircleProgress = null;
  }
}
