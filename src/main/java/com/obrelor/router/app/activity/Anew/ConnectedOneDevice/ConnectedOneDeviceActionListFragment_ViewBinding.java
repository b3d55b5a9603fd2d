/*
 * Binds the fragment's layout views to its fields and clears them again. The constructor looks up
 * each id in the given root view, casts it and assigns it to the matching field. unbind sets every
 * bound field back to null, and it may be called only once.
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDevice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectedOneDeviceActionListFragment_ViewBinding implements Unbinder {
  private ConnectedOneDeviceActionListFragment target;

  /**
   * Each lookup throws an IllegalStateException naming the field when its id is missing or holds
   * another view type, so the layout must contain all ten views.
   */
  public ConnectedOneDeviceActionListFragment_ViewBinding(ConnectedOneDeviceActionListFragment target,
      View source) {
    this.target = target;

    target.mQosItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_Qos_item, "field 'mQosItem'", RelativeLayout.class);
    target.mParentItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_parent_item, "field 'mParentItem'", RelativeLayout.class);
    target.mOnlineTipItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_online_tip_item, "field 'mOnlineTipItem'", RelativeLayout.class);
    target.mModifyAlias = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_modify_alias_item, "field 'mModifyAlias'", RelativeLayout.class);
    target.mInternetInfoItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_internet_info_item, "field 'mInternetInfoItem'", RelativeLayout.class);
    target.mAddBlacklistItem = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_add_black_list_item, "field 'mAddBlacklistItem'", RelativeLayout.class);
    target.onlineTipSwitch = Utils.findRequiredViewAsType(source, R.id.id_connect_one_device_online_tips_swtich, "field 'onlineTipSwitch'", ToggleButton.class);
    target.pcState = Utils.findRequiredViewAsType(source, R.id.parent_control_state, "field 'pcState'", TextView.class);
    target.spLimitState = Utils.findRequiredViewAsType(source, R.id.speed_limit_state, "field 'spLimitState'", TextView.class);
    target.mLimitRateDisplay = Utils.findRequiredViewAsType(source, R.id.id_device_one_limit_rate_display, "field 'mLimitRateDisplay'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectedOneDeviceActionListFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on these fields, such as the one in setActionEnable,
    // return early.
    target.mQosItem = null;
    target.mParentItem = null;
    target.mOnlineTipItem = null;
    target.mModifyAlias = null;
    target.mInternetInfoItem = null;
    target.mAddBlacklistItem = null;
    target.onlineTipSwitch = null;
    target.pcState = null;
    target.spLimitState = null;
    target.mLimitRateDisplay = null;
  }
}
