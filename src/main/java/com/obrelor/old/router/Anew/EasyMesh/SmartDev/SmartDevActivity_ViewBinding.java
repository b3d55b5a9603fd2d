/*
 * Binds SmartDevActivity's five view fields to views found by id under a root view, which defaults
 * to the window's decor view, and nulls them again on unbind. Each lookup is required and typed,
 * and the quoted field description is used in its error.
 */
package com.obrelor.old.router.Anew.EasyMesh.SmartDev;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SmartDevActivity_ViewBinding implements Unbinder {
  private SmartDevActivity target;

  public SmartDevActivity_ViewBinding(SmartDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartDevActivity_ViewBinding(SmartDevActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnHelper = Utils.findRequiredViewAsType(source, R.id.btn_helper, "field 'mBtnHelper'", Button.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_access_tip, "field 'mTvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartDevActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnHelper = null;
    target.mTvTips = null;
  }
}
