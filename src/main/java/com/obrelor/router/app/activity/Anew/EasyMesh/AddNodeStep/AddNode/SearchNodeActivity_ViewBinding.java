/*
 * Connects SearchNodeActivity's back icon, title, menu and search animation fields to views in its
 * layout, and nulls them on unbind. Each lookup is required and type-checked against the field's
 * class.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.AddNodeStep.AddNode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.SearchView;

public class SearchNodeActivity_ViewBinding
  implements Unbinder
{
  private SearchNodeActivity target;

  public SearchNodeActivity_ViewBinding(SearchNodeActivity target)
  {
    // Uses the activity window's decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchNodeActivity_ViewBinding(SearchNodeActivity target, View source)
  {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.anim_view, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind()
  {
    SearchNodeActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mSearchView = null;
  }
}
