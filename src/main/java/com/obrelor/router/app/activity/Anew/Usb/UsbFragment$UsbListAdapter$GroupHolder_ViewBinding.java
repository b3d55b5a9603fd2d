/*
 * Connects the device-name label and remove button of a UsbFragment group-row holder to views
 * found in a row, and clears both on unbind.
 */
package com.obrelor.router.app.activity.Anew.Usb;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class UsbFragment$UsbListAdapter$GroupHolder_ViewBinding implements Unbinder {
  private UsbFragment.UsbListAdapter.GroupHolder target;

  public UsbFragment$UsbListAdapter$GroupHolder_ViewBinding(
      UsbFragment.UsbListAdapter.GroupHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.removeBtn = Utils.findRequiredViewAsType(source, R.id.usb_header_popup_item_btn_remove, "field 'removeBtn'", Button.class);
    target.usbName = Utils.findRequiredViewAsType(source, R.id.usb_header_popup_item_tv_usb_name, "field 'usbName'", TextView.class);
  }

  @Override
  public void unbind() {
    UsbFragment.UsbListAdapter.GroupHolder target = this.target;
    // Throws when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeBtn = null;
    target.usbName = null;
  }
}
