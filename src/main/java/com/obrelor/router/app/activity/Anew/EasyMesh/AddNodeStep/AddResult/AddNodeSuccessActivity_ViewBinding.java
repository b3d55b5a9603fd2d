/*
 * Fills and clears the four view fields of AddNodeSuccessActivity. The one-argument constructor
 * searches the window's decor view, which must already hold the inflated layout. Each lookup fails
 * if the id is missing or the view has the wrong type. unbind can be used once: it clears the
 * target and nulls each field.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.AddResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class AddNodeSuccessActivity_ViewBinding implements Unbinder {
  private AddNodeSuccessActivity target;

  public AddNodeSuccessActivity_ViewBinding(AddNodeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNodeSuccessActivity_ViewBinding(AddNodeSuccessActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    // btn_confirm must be a Button in the layout, or the typed lookup fails.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    AddNodeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the null check and throws.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnConfirm = null;
  }
}
