/*
 * Connects the seven view fields of DevicesListRecyclerViewAdapter.DevicesListViewHolder to the
 * child views of one device row, found by ID in the given source view. The constructor fills every
 * field and unbind clears them again; the binding holds its holder only until unbind.
 */
package com.obrelor.router.app.view.recycleviewUtils.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class DevicesListRecyclerViewAdapter$DevicesListViewHolder_ViewBinding implements Unbinder {
  private DevicesListRecyclerViewAdapter.DevicesListViewHolder target;

  public DevicesListRecyclerViewAdapter$DevicesListViewHolder_ViewBinding(
      DevicesListRecyclerViewAdapter.DevicesListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the ID is missing or the view has
    // another type, so the row layout must contain all seven views.
    target.deviceLogo = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_log, "field 'deviceLogo'", ImageView.class);
    target.otherName = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_other_name, "field 'otherName'", TextView.class);
    target.netAccessType = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_connect_type, "field 'netAccessType'", TextView.class);
    target.lastConnectTime = Utils.findRequiredViewAsType(source, R.id.id_item_devices_list_last_connected_time, "field 'lastConnectTime'", TextView.class);
    target.downSpeed = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_down_rate, "field 'downSpeed'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_alias, "field 'deviceName'", TextView.class);
    target.yoursafeMac = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_yourself_mac, "field 'yoursafeMac'", ImageView.class);
  }

  @Override
  public void unbind() {
    DevicesListRecyclerViewAdapter.DevicesListViewHolder target = this.target;
    // A binding can be unbound only once; a second call finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceLogo = null;
    target.otherName = null;
    target.netAccessType = null;
    target.lastConnectTime = null;
    target.downSpeed = null;
    target.deviceName = null;
    target.yoursafeMac = null;
  }
}
