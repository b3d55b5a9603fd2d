/*
 * Attaches the fragment's seven view fields by id under a given root view and clears them on
 * unbind. After unbind nulls these fields, the fragment's setters find the null views and return
 * without touching the UI, which matters because the presenter's replies can arrive after the
 * views are gone. A binding can be cleared only once.
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDeviceInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectedOneDeviceInfoFragment_ViewBinding implements Unbinder {
  private ConnectedOneDeviceInfoFragment target;

  public ConnectedOneDeviceInfoFragment_ViewBinding(ConnectedOneDeviceInfoFragment target,
      View source) {
    this.target = target;

    // Each required lookup fails when its id is missing from the source view or has a different
    // type, and the quoted text names the field in the error.
    target.mConnectType = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_connect_type, "field 'mConnectType'", TextView.class);
    target.mOnlineTime = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_online_time, "field 'mOnlineTime'", TextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_mac, "field 'deviceMac'", TextView.class);
    target.deviceIP = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_ip, "field 'deviceIP'", TextView.class);
    target.onlineTimeItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_online_time_item, "field 'onlineTimeItem'", RelativeLayout.class);
    target.ipItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_ip_item, "field 'ipItem'", RelativeLayout.class);
    target.timeDes = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_info_online_time_text, "field 'timeDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectedOneDeviceInfoFragment target = this.target;
    // A second unbind throws, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the fragment's null guards skip late updates.
    target.mConnectType = null;
    target.mOnlineTime = null;
    target.deviceMac = null;
    target.deviceIP = null;
    target.onlineTimeItem = null;
    target.ipItem = null;
    target.timeDes = null;
  }
}
