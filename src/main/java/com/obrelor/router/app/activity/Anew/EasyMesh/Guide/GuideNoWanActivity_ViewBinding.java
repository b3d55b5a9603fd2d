/*
 * Binds the four views of the no-WAN guide screen into GuideNoWanActivity's fields by id and
 * clears them on unbind. A missing view, or one of the wrong type, makes the constructor throw
 * IllegalStateException.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuideNoWanActivity_ViewBinding implements Unbinder {
  private GuideNoWanActivity target;

  public GuideNoWanActivity_ViewBinding(GuideNoWanActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuideNoWanActivity_ViewBinding(GuideNoWanActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mIvWan = Utils.findRequiredViewAsType(source, R.id.iv_wan, "field 'mIvWan'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideNoWanActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mIvWan = null;
  }
}
