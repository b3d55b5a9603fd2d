/*
 * Binds the eight views of BlackListActivity's layout to its fields by id, and clears them again.
 * The one-argument constructor searches the window's decor view, so it finds the views only after
 * setContentView has run, which onCreate does before binding. unbind works once: it drops the
 * target and nulls every field, and a repeat call throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  public BlackListActivity_ViewBinding(BlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has a different type; the
    // quoted text names the field in that message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.black_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mRvBlack = Utils.findRequiredViewAsType(source, R.id.rv_black, "field 'mRvBlack'", RecyclerView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mTvEmptyTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the null check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mEmptyLayout = null;
    target.mRvBlack = null;
    target.mBtnAction = null;
    target.mTvEmpty = null;
    target.mTvEmptyTip = null;
  }
}
