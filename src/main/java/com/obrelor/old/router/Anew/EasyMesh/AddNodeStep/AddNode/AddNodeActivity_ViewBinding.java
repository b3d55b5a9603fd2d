/*
 * Connects AddNodeActivity's view fields to its layout. The constructor looks up each required
 * view by id, checks its type and assigns it, and unbind clears those fields.
 */
package com.obrelor.old.router.Anew.EasyMesh.AddNodeStep.AddNode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.widget.AddNodeView;

public class AddNodeActivity_ViewBinding implements Unbinder {
  private AddNodeActivity target;

  public AddNodeActivity_ViewBinding(AddNodeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddNodeActivity_ViewBinding(AddNodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the string
    // names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mAnimAddingTop = Utils.findRequiredViewAsType(source, R.id.anim_adding_top, "field 'mAnimAddingTop'", AddNodeView.class);
    target.mAniaAddingBottom = Utils.findRequiredViewAsType(source, R.id.anim_adding_bottom, "field 'mAniaAddingBottom'", AddNodeView.class);
  }

  @Override
  public void unbind() {
    AddNodeActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mAnimAddingTop = null;
    target.mAniaAddingBottom = null;
  }
}
