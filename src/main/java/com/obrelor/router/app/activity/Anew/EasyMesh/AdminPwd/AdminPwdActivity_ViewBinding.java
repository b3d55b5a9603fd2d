/*
 * Connects AdminPwdActivity's eleven view fields to the layout and later releases them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument form
 * searches any given view, assigning each field by id. unbind drops the stored target first and
 * then nulls every field, so a second call finds no target and throws IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AdminPwd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.DividerLineTips;

public class AdminPwdActivity_ViewBinding implements Unbinder {
  private AdminPwdActivity target;

  public AdminPwdActivity_ViewBinding(AdminPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdminPwdActivity_ViewBinding(AdminPwdActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    // A missing id or a view of another type makes findRequiredViewAsType throw with the quoted
    // field name. The password fields must therefore really be DisplayPasswordEditText in the
    // layout, and the tips must be DividerLineTips.
    target.mOldLayout = Utils.findRequiredViewAsType(source, R.id.old_pwd_layout, "field 'mOldLayout'", LinearLayout.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", DisplayPasswordEditText.class);
    target.mTipsOld = Utils.findRequiredViewAsType(source, R.id.tips_old_pwd, "field 'mTipsOld'", DividerLineTips.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", DisplayPasswordEditText.class);
    target.mTipsNew = Utils.findRequiredViewAsType(source, R.id.tips_new_pwd, "field 'mTipsNew'", DividerLineTips.class);
    target.mEtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'", DisplayPasswordEditText.class);
    target.mTipsConfirm = Utils.findRequiredViewAsType(source, R.id.tips_confirm_pwd, "field 'mTipsConfirm'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    AdminPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check instead
    // of nulling the fields twice.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mOldLayout = null;
    target.mEtOldPwd = null;
    target.mTipsOld = null;
    target.mEtNewPwd = null;
    target.mTipsNew = null;
    target.mEtConfirmPwd = null;
    target.mTipsConfirm = null;
    target.mBtnSave = null;
  }
}
