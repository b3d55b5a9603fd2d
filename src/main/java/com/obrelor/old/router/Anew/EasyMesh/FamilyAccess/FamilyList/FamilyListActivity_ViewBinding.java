/*
 * Binds FamilyListActivity's six annotated view fields to their views by id, which
 * ButterKnife.bind(this) in onCreate triggers. The one-argument constructor searches the
 * activity's decor view. Utils.findRequiredViewAsType throws if an id is missing or its view has
 * the wrong type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(FamilyListActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mRvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'mRvFamily'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", Button.class);
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mRvFamily = null;
    target.mEmptyLayout = null;
    target.mBtnCreate = null;
  }
}
