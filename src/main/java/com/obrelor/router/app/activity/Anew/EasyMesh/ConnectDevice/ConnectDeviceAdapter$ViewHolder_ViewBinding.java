/*
 * Connects each row of the connected-device list to its holder's fields by looking up required
 * child views by resource id and casting them to their widget types, then clears those fields
 * again on unbind. The constructor must run against an inflated row layout, and unbind may run
 * only once, since a second call finds no target and throws.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

/**
 * Holds the holder from construction until unbind; null afterwards marks the binding as released.
 */
public class ConnectDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectDeviceAdapter.ViewHolder target;

  public ConnectDeviceAdapter$ViewHolder_ViewBinding(ConnectDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so the layout and these ids must stay in step.
    target.mIvLog = Utils.findRequiredViewAsType(source, R.id.iv_connect_device_item_log, "field 'mIvLog'", ImageView.class);
    target.mIvSelf = Utils.findRequiredViewAsType(source, R.id.iv_connect_device_item_yourself_mac, "field 'mIvSelf'", ImageView.class);
    target.mTvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_other_name, "field 'mTvOtherName'", TextView.class);
    target.mTvAlias = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_alias, "field 'mTvAlias'", TextView.class);
    target.mAccessLayout = Utils.findRequiredViewAsType(source, R.id.connect_device_item_access_layout, "field 'mAccessLayout'", LinearLayout.class);
    target.mTvAccessNode = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_access_node, "field 'mTvAccessNode'", TextView.class);
    target.mTvAccess = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_access_and_time, "field 'mTvAccess'", TextView.class);
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_mac, "field 'mTvMac'", TextView.class);
    target.mSpeedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'mSpeedLayout'", LinearLayout.class);
    target.mUploadRate = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_up, "field 'mUploadRate'", TextView.class);
    target.mDownRate = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_item_down, "field 'mDownRate'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next_step, "field 'mIvNext'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are nulled, so the binding keeps nothing
    // alive.
    this.target = null;

    // Nulling every field lets the child views be freed with the row; the holder must not touch
    // them after this point.
    target.mIvLog = null;
    target.mIvSelf = null;
    target.mTvOtherName = null;
    target.mTvAlias = null;
    target.mAccessLayout = null;
    target.mTvAccessNode = null;
    target.mTvAccess = null;
    target.mTvMac = null;
    target.mSpeedLayout = null;
    target.mUploadRate = null;
    target.mDownRate = null;
    target.mIvNext = null;
    target.mIvDel = null;
  }
}
