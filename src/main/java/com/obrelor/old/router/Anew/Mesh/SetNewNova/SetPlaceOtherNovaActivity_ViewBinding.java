/*
 * Fills SetPlaceOtherNovaActivity's four annotated view fields from a view tree and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of another type fails at
 * bind time rather than leaving a null field. The single-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.obrelor.old.router.Anew.Mesh.SetNewNova;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SetPlaceOtherNovaActivity_ViewBinding implements Unbinder {
  private SetPlaceOtherNovaActivity target;

  public SetPlaceOtherNovaActivity_ViewBinding(SetPlaceOtherNovaActivity target) {
    // The decor view is the root of the whole window, so it contains whatever setContentView
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SetPlaceOtherNovaActivity_ViewBinding(SetPlaceOtherNovaActivity target, View source) {
    this.target = target;

    target.setPlaceNovaNext = Utils.findRequiredViewAsType(source, R.id.set_place_nova_next, "field 'setPlaceNovaNext'", Button.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPlaceOtherNovaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding itself no longer holds the
    // activity.
    this.target = null;

    target.setPlaceNovaNext = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
  }
}
