/*
 * Fills SetPlugInNovaActivity's four view fields from a view tree and nulls them on unbind. Each
 * lookup is required and typed, so a missing or mistyped view fails at bind time. Binding through
 * the single-argument constructor needs the activity's content view already set, since it searches
 * the decor view.
 */
package com.obrelor.old.router.Anew.Mesh.SetNewNova;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class SetPlugInNovaActivity_ViewBinding implements Unbinder {
  private SetPlugInNovaActivity target;

  public SetPlugInNovaActivity_ViewBinding(SetPlugInNovaActivity target) {
    // Searches from the window root, which holds the layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SetPlugInNovaActivity_ViewBinding(SetPlugInNovaActivity target, View source) {
    this.target = target;

    target.plugInNext = Utils.findRequiredViewAsType(source, R.id.plug_in_next, "field 'plugInNext'", Button.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPlugInNovaActivity target = this.target;
    // Unbinding twice throws, which exposes a repeated teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference before clearing the activity's fields.
    this.target = null;

    target.plugInNext = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
  }
}
