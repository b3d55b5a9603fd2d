/*
 * Connects the activity's three header fields to their views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind nulls both the
 * target and its fields, and it throws if it is called twice.
 */
package com.obrelor.old.router.Anew.ConnectedOneDeviceInfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectedOneDeviceInfoActivity_ViewBinding implements Unbinder {
  private ConnectedOneDeviceInfoActivity target;

  public ConnectedOneDeviceInfoActivity_ViewBinding(ConnectedOneDeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectedOneDeviceInfoActivity_ViewBinding(ConnectedOneDeviceInfoActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectedOneDeviceInfoActivity target = this.target;
    // A cleared binding has no target, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvSave = null;
    target.headerTitle = null;
  }
}
