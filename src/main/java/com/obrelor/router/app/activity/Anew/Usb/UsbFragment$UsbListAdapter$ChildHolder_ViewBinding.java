/*
 * Fills the four view fields of a UsbFragment child-row holder from a row view, and clears them
 * again on unbind so the holder no longer points at that row's views.
 */
package com.obrelor.router.app.activity.Anew.Usb;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UsbFragment$UsbListAdapter$ChildHolder_ViewBinding implements Unbinder {
  private UsbFragment.UsbListAdapter.ChildHolder target;

  public UsbFragment$UsbListAdapter$ChildHolder_ViewBinding(
      UsbFragment.UsbListAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with this id or the view has a different
    // type. The quoted text names the field in that message.
    target.checkIcon = Utils.findRequiredViewAsType(source, R.id.item_usb_header_popup_child_iv_check, "field 'checkIcon'", ImageView.class);
    target.partSize = Utils.findRequiredViewAsType(source, R.id.item_usb_header_popup_child_tv_part_size, "field 'partSize'", TextView.class);
    target.partName = Utils.findRequiredViewAsType(source, R.id.item_usb_header_popup_child_tv_part_name, "field 'partName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.item_usb_header_child_progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UsbFragment.UsbListAdapter.ChildHolder target = this.target;
    // A second unbind on the same binding throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkIcon = null;
    target.partSize = null;
    target.partName = null;
    target.progressbar = null;
  }
}
