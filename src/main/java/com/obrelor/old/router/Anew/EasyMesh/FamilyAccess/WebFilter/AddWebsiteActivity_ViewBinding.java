/*
 * Binds the back icon, title, menu text and RecyclerView of AddWebsiteActivity to views found by
 * id, and releases all four on unbind.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AddWebsiteActivity_ViewBinding implements Unbinder {
  private AddWebsiteActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public AddWebsiteActivity_ViewBinding(AddWebsiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWebsiteActivity_ViewBinding(AddWebsiteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mRvAdd = Utils.findRequiredViewAsType(source, R.id.rv_add, "field 'mRvAdd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddWebsiteActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mRvAdd = null;
  }
}
