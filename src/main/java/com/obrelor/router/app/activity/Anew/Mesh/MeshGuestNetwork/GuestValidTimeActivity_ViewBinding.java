/*
 * Connects the three title-bar fields of GuestValidTimeActivity to their views and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup uses
 * ButterKnife's required-view check, so a missing id or a wrong view type fails at bind time.
 * unbind nulls the fields and throws IllegalStateException when called a second time.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuestNetwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class GuestValidTimeActivity_ViewBinding implements Unbinder {
  private GuestValidTimeActivity target;

  public GuestValidTimeActivity_ViewBinding(GuestValidTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuestValidTimeActivity_ViewBinding(GuestValidTimeActivity target, View source) {
    this.target = target;

    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuestValidTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
  }
}
