/*
 * Wires the eleven views of one connected-device row into the fields of a
 * ConnectDeviceListAdapter.DeviceListHolder, and clears them again on unbind. The constructor
 * looks up each view by id in the row layout and casts it to the field's type. unbind nulls every
 * field so the holder stops referencing the views.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class ConnectDeviceListAdapter$DeviceListHolder_ViewBinding implements Unbinder {
  private ConnectDeviceListAdapter.DeviceListHolder target;

  @UiThread
  public ConnectDeviceListAdapter$DeviceListHolder_ViewBinding(
      ConnectDeviceListAdapter.DeviceListHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row layout or the view is not of the
    // requested class, so all eleven ids must exist in the inflated layout.
    target.mLog = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_log, "field 'mLog'", ImageView.class);
    target.mDevName = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_devices_alias, "field 'mDevName'", TextView.class);
    target.mConnectType = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_type, "field 'mConnectType'", TextView.class);
    target.mConnectTime = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_time, "field 'mConnectTime'", TextView.class);
    target.mAccessNodeTv = Utils.findRequiredViewAsType(source, R.id.access_node_tv, "field 'mAccessNodeTv'", TextView.class);
    target.mUploadRate = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_upload_rate, "field 'mUploadRate'", TextView.class);
    target.mDownRate = Utils.findRequiredViewAsType(source, R.id.ms_dev_connect_item_download_rate, "field 'mDownRate'", TextView.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_other_name, "field 'mOtherName'", TextView.class);
    target.macImg = Utils.findRequiredViewAsType(source, R.id.id_item_connect_devices_yourself_mac, "field 'macImg'", ImageView.class);
    target.ivNextStep = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'ivNextStep'", ImageView.class);
    target.accessDevLayout = Utils.findRequiredViewAsType(source, R.id.layout_access_dev, "field 'accessDevLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so the holder's fields can still be cleared after
    // this.target is nulled.
    ConnectDeviceListAdapter.DeviceListHolder target = this.target;
    // Only one unbind is allowed: the first call nulls target, and any later call fails here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLog = null;
    target.mDevName = null;
    target.mConnectType = null;
    target.mConnectTime = null;
    target.mAccessNodeTv = null;
    target.mUploadRate = null;
    target.mDownRate = null;
    target.mOtherName = null;
    target.macImg = null;
    target.ivNextStep = null;
    target.accessDevLayout = null;
  }
}
