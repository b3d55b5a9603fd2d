/*
 * Wires FamilyNewGroupActivity to its layout: each annotated field is filled from the source view,
 * and the name field gets a TextWatcher whose afterTextChanged forwards to the activity's
 * afterTextChanged while the other two callbacks do nothing. The field view and the watcher are
 * kept so unbind can detach the listener; unbind nulls every bound field and the target, so
 * calling it twice throws IllegalStateException.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import android.text.Editable;
import android.text.TextWatcher;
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

  private View etNewGroupView;
  private TextWatcher etNewGroupTextWatcher;

  public FamilyNewGroupActivity_ViewBinding(FamilyNewGroupActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyNewGroupActivity_ViewBinding(final FamilyNewGroupActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    // findRequiredView is used instead of the typed lookup because the raw view is also needed to
    // attach the watcher; castView then checks that it is a CleanableEditText.
    etNewGroupView = Utils.findRequiredView(
        source, R.id.et_new_group_name, "field 'mEtNewGroup' and method 'afterTextChanged'");
    target.mEtNewGroup = Utils.castView(etNewGroupView, R.id.et_new_group_name, "field 'mEtNewGroup'", CleanableEditText.class);
    etNewGroupTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) etNewGroupView).addTextChangedListener(etNewGroupTextWatcher);
    target.mTipsName = Utils.findRequiredViewAsType(source, R.id.tips_group_name, "field 'mTipsName'", DividerLineTips.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
  }

  @Override
  public void unbind() {
    FamilyNewGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of touching a
    // released activity.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtNewGroup = null;
    target.mTipsName = null;
    target.mBtnSave = null;

    ((TextView) etNewGroupView).removeTextChangedListener(etNewGroupTextWatcher);
    etNewGroupTextWatcher = null;
    etNewGroupView = null;
  }
}
