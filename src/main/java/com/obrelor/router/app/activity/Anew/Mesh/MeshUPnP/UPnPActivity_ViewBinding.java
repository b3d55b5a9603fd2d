/*
 * Connects UPnPActivity's four annotated fields to views in the inflated layout, looking each one
 * up by id and checking its type. unbind nulls those fields and may run only once. No click
 * listeners are set here, because the activity attaches them itself in initView.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshUPnP;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UPnPActivity_ViewBinding implements Unbinder {
  private UPnPActivity target;

  public UPnPActivity_ViewBinding(UPnPActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UPnPActivity_ViewBinding(UPnPActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.upnpSwtich = Utils.findRequiredViewAsType(source, R.id.mesh_upnp_switch, "field 'upnpSwtich'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    UPnPActivity target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
    target.upnpSwtich = null;
  }
}
