/*
 * Fills the seven view fields of a DeviceListHolder from one item view, looking each one up by
 * resource id, and sets them back to null on unbind.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectUserListAdapter$DeviceListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind. Null here means the bindings were already cleared.
   */
  private ConnectUserListAdapter.DeviceListHolder target;

  public ConnectUserListAdapter$DeviceListHolder_ViewBinding(ConnectUserListAdapter.DeviceListHolder target, View source) {
    this.target = target;

    // The quoted field name only goes into the exception thrown when the id is missing from the
    // layout or the view has another type.
    target.mLog = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_log, "field 'mLog'", ImageView.class);
    target.mDevName = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_devices_alias, "field 'mDevName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvType'", TextView.class);
    target.tvUprate = Utils.findRequiredViewAsType(source, R.id.tv_uprate, "field 'tvUprate'", TextView.class);
    target.tvDownrate = Utils.findRequiredViewAsType(source, R.id.tv_downrate, "field 'tvDownrate'", TextView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.rw = Utils.findRequiredViewAsType(source, R.id.right_widgt, "field 'rw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConnectUserListAdapter.DeviceListHolder target = this.target;
    // A second unbind throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mLog = null;
    target.mDevName = null;
    target.tvType = null;
    target.tvUprate = null;
    target.tvDownrate = null;
    target.llRate = null;
    target.rw = null;
  }
}
