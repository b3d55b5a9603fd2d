/*
 * Connects WirelessAddActivity's view fields to the layout and later releases them. The
 * constructor looks up each view by id under the source view, which defaults to the window's decor
 * view, and assigns it to the matching field. unbind clears every field and the stored target, so
 * a second unbind throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.HowAddNode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class WirelessAddActivity_ViewBinding implements Unbinder {
  private WirelessAddActivity target;

  public WirelessAddActivity_ViewBinding(WirelessAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WirelessAddActivity_ViewBinding(WirelessAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so the layout and the field types must agree.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
    target.mIvNode = Utils.findRequiredViewAsType(source, R.id.iv_add_node4, "field 'mIvNode'", ImageView.class);
    target.mTvAddNode = Utils.findRequiredViewAsType(source, R.id.tv_add_node4, "field 'mTvAddNode'", TextView.class);
    target.mTvErrorTipIptv = Utils.findRequiredViewAsType(source, R.id.tv_error_tip_iptv, "field 'mTvErrorTipIptv'", TextView.class);
  }

  @Override
  public void unbind() {
    WirelessAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnBack = null;
    target.mIvNode = null;
    target.mTvAddNode = null;
    target.mTvErrorTipIptv = null;
  }
}
