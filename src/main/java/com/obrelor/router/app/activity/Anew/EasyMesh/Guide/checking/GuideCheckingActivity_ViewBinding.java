/*
 * Binds the activity's five view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root it is given.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.SearchView;

public class GuideCheckingActivity_ViewBinding implements Unbinder {
  private GuideCheckingActivity target;

  public GuideCheckingActivity_ViewBinding(GuideCheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideCheckingActivity_ViewBinding(GuideCheckingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field if the id is missing or the view has
    // another type, so every id must exist in the layout that onCreate sets.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'mView'", SearchView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideCheckingActivity target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mView = null;
    target.mTvSkip = null;
  }
}
