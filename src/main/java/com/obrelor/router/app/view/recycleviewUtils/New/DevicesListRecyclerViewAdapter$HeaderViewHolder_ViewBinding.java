/*
 * Connects the four view fields of DevicesListRecyclerViewAdapter.HeaderViewHolder to views found
 * by ID in the header row: the device count, the WAN up and down speeds and the speed layout. The
 * fields are cleared again in unbind.
 */
package com.obrelor.router.app.view.recycleviewUtils.New;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class DevicesListRecyclerViewAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DevicesListRecyclerViewAdapter.HeaderViewHolder target;

  public DevicesListRecyclerViewAdapter$HeaderViewHolder_ViewBinding(
      DevicesListRecyclerViewAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.devicesNumbers = Utils.findRequiredViewAsType(source, R.id.id_connect_devices_number, "field 'devicesNumbers'", TextView.class);
    target.wanUp = Utils.findRequiredViewAsType(source, R.id.id_main_wan_up_speed, "field 'wanUp'", TextView.class);
    target.wanDown = Utils.findRequiredViewAsType(source, R.id.id_main_wan_down_speed, "field 'wanDown'", TextView.class);
    // Like the other three lookups, this throws if the ID is absent or the view is not a
    // LinearLayout.
    target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DevicesListRecyclerViewAdapter.HeaderViewHolder target = this.target;
    // Unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicesNumbers = null;
    target.wanUp = null;
    target.wanDown = null;
    target.speedLayout = null;
  }
}
