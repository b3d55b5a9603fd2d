/*
 * Looks up twenty views of a MasterDeviceActivity by resource id and assigns them to the
 * activity's fields, then sets every one of those fields back to null on unbind. Binding happens
 * once, in the constructor, and unbind may be called only once afterwards.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class MasterDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what marks the bindings as cleared.
   */
  private MasterDeviceActivity target;

  public MasterDeviceActivity_ViewBinding(MasterDeviceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MasterDeviceActivity_ViewBinding(MasterDeviceActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the given class. The quoted field text is used in that error message.
    target.mDeviceStatus = Utils.findRequiredViewAsType(source, R.id.master_device_tv_status, "field 'mDeviceStatus'", TextView.class);
    target.tvOfflineInfo = Utils.findRequiredViewAsType(source, R.id.tv_offline_info, "field 'tvOfflineInfo'", TextView.class);
    target.mConnecDetails = Utils.findRequiredViewAsType(source, R.id.master_device_tv_connec_details, "field 'mConnecDetails'", TextView.class);
    target.ivConnecDetail = Utils.findRequiredViewAsType(source, R.id.iv_connec_detail, "field 'ivConnecDetail'", ImageView.class);
    target.mSerialNum = Utils.findRequiredViewAsType(source, R.id.master_device_tv_serial_num, "field 'mSerialNum'", TextView.class);
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvSetLocation = Utils.findRequiredViewAsType(source, R.id.tv_set_location, "field 'tvSetLocation'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.device_location_layout, "field 'locationLayout'", RelativeLayout.class);
    target.tvSetSwitch = Utils.findRequiredViewAsType(source, R.id.tv_set_switch, "field 'tvSetSwitch'", TextView.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", RelativeLayout.class);
    target.moreInfoLayout = Utils.findRequiredViewAsType(source, R.id.more_info_layout, "field 'moreInfoLayout'", RelativeLayout.class);
    target.tvGateWay = Utils.findRequiredViewAsType(source, R.id.tv_gate_way, "field 'tvGateWay'", TextView.class);
    target.tvHelpInfo = Utils.findRequiredViewAsType(source, R.id.tv_help_info, "field 'tvHelpInfo'", TextView.class);
    target.textDevNum = Utils.findRequiredViewAsType(source, R.id.text_dev_num, "field 'textDevNum'", TextView.class);
    target.tvConnectedDevNum = Utils.findRequiredViewAsType(source, R.id.tv_connected_dev_num, "field 'tvConnectedDevNum'", TextView.class);
    target.devNumLayout = Utils.findRequiredViewAsType(source, R.id.dev_num_layout, "field 'devNumLayout'", RelativeLayout.class);
    target.connectedDevLayout = Utils.findRequiredViewAsType(source, R.id.connected_dev_layout, "field 'connectedDevLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MasterDeviceActivity target = this.target;
    // A second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so any later call sees the bindings as
    // gone.
    this.target = null;

    // After this, every bound field of the activity reads null, so the activity must not touch
    // these views once unbound.
    target.mDeviceStatus = null;
    target.tvOfflineInfo = null;
    target.mConnecDetails = null;
    target.ivConnecDetail = null;
    target.mSerialNum = null;
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.ivBarMenu = null;
    target.groupLayout = null;
    target.tvSetLocation = null;
    target.locationLayout = null;
    target.tvSetSwitch = null;
    target.switchLayout = null;
    target.moreInfoLayout = null;
    target.tvGateWay = null;
    target.tvHelpInfo = null;
    target.textDevNum = null;
    target.tvConnectedDevNum = null;
    target.devNumLayout = null;
    target.connectedDevLayout = null;
  }
}
