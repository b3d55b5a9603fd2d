/*
 * Looks up the six views of FamilyNewGroupActivity by id and stores them in its fields, then
 * clears those fields again on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class FamilyNewGroupActivity_ViewBinding implements Unbinder {
  private FamilyNewGroupActivity target;

  public FamilyNewGroupActivity_ViewBinding(FamilyNewGroupActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyNewGroupActivity_ViewBinding(FamilyNewGroupActivity target, View source) {
    this.target = target;

    // A required lookup: a missing view, or one of another type, fails with an exception that
    // names the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mEtNewGroup = Utils.findRequiredViewAsType(source, R.id.et_new_group_name, "field 'mEtNewGroup'", CleanableEditText.class);
    target.mTipsName = Utils.findRequiredViewAsType(source, R.id.tips_group_name, "field 'mTipsName'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    FamilyNewGroupActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtNewGroup = null;
    target.mTipsName = null;
    target.mBtnSave = null;
  }
}
