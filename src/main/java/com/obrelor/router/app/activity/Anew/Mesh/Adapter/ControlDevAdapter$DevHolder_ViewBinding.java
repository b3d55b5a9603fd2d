/*
 * Locates the icon and name views of one control-device row in the given view and stores them on
 * the holder. unbind nulls them again and throws if called a second time.
 */
package com.obrelor.router.app.activity.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ControlDevAdapter$DevHolder_ViewBinding implements Unbinder {
  private ControlDevAdapter.DevHolder target;

  @UiThread
  public ControlDevAdapter$DevHolder_ViewBinding(ControlDevAdapter.DevHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different class.
    target.mDevIcon = Utils.findRequiredViewAsType(source, R.id.control_dev_icon, "field 'mDevIcon'", ImageView.class);
    target.mDevName = Utils.findRequiredViewAsType(source, R.id.control_dev_name, "field 'mDevName'", TextView.class);
  }

  @Override
  public void unbind() {
    ControlDevAdapter.DevHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevIcon = null;
    target.mDevName = null;
  }
}
