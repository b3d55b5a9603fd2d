/*
 * Fills and clears the five view fields of NotFoundNodeActivity. The one-argument constructor
 * searches the window's decor view, so the layout must already be inflated. Each lookup fails if
 * the id is missing or the view is of the wrong type. unbind nulls the target and then every field
 * so the views are released, and it may be called only once.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddResult;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class NotFoundNodeActivity_ViewBinding implements Unbinder {
  private NotFoundNodeActivity target;

  public NotFoundNodeActivity_ViewBinding(NotFoundNodeActivity target) {
    // Uses the decor view so the lookups cover every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public NotFoundNodeActivity_ViewBinding(NotFoundNodeActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mBtnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", Button.class);
  }

  @Override
  public void unbind() {
    NotFoundNodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mBtnRetry = null;
    target.mBtnBack = null;
  }
}
