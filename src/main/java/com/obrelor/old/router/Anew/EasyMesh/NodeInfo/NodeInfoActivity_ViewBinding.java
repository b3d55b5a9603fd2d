/*
 * Binds the node info screen's views into the fields of a NodeInfoActivity and releases them
 * again, using ButterKnife's Unbinder contract. A constructor looks up each view by resource id
 * under a source view and assigns it, cast to its widget type, to the matching field of the
 * target. unbind later sets the same fields back to null. The target reference doubles as the
 * bound state: construction sets it and the first unbind clears it, so an instance binds once and
 * unbinds once.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class NodeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, and that is what the
   * guard in unbind checks.
   */
  private NodeInfoActivity target;

  /**
   * Convenience form that searches the activity's whole window, using its decor view as the
   * source, so the layout must already be in the window or the required lookups fail.
   */
  public NodeInfoActivity_ViewBinding(NodeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source by id and casts to the given class; the quoted text names
   * the field so that a missing or wrongly typed view produces an error pointing at it. All 22
   * fields are required, so any id absent from the layout stops the binding with an exception.
   */
  public NodeInfoActivity_ViewBinding(NodeInfoActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mIvMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'mIvMenu'", ImageView.class);
    target.mTvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_node_connect_num, "field 'mTvConnectNum'", TextView.class);
    target.mNetPortStatusLayout = Utils.findRequiredViewAsType(source, R.id.net_port_status_layout, "field 'mNetPortStatusLayout'", LinearLayout.class);
    target.mNetPortExampleLayout = Utils.findRequiredViewAsType(source, R.id.net_port_example_layout, "field 'mNetPortExampleLayout'", RelativeLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_node_status, "field 'mTvStatus'", TextView.class);
    target.mTvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline_info, "field 'mTvOffline'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_node_sign, "field 'mTvSign'", TextView.class);
    target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_node_sign, "field 'mIvSign'", ImageView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help_info, "field 'mTvHelp'", TextView.class);
    target.mTvSN = Utils.findRequiredViewAsType(source, R.id.tv_node_sn, "field 'mTvSN'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.device_location_layout, "field 'mLocationLayout'", RelativeLayout.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_node_location, "field 'mTvLocation'", TextView.class);
    target.mTvGateway = Utils.findRequiredViewAsType(source, R.id.tv_gate_way, "field 'mTvGateway'", TextView.class);
    target.mLedLayout = Utils.findRequiredViewAsType(source, R.id.device_led_layout, "field 'mLedLayout'", RelativeLayout.class);
    target.mTvLed = Utils.findRequiredViewAsType(source, R.id.tv_node_led, "field 'mTvLed'", TextView.class);
    target.mTvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_node_more_info, "field 'mTvMoreInfo'", TextView.class);
    target.mTvPort1 = Utils.findRequiredViewAsType(source, R.id.tv_port1_status, "field 'mTvPort1'", TextView.class);
    target.mTvPort2 = Utils.findRequiredViewAsType(source, R.id.tv_port2_status, "field 'mTvPort2'", TextView.class);
    target.mTvPort3 = Utils.findRequiredViewAsType(source, R.id.tv_port3_status, "field 'mTvPort3'", TextView.class);
    target.mTvPort4 = Utils.findRequiredViewAsType(source, R.id.tv_port4_status, "field 'mTvPort4'", TextView.class);
  }

  @Override
  public void unbind() {
    NodeInfoActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields marks the binding as spent; the views are then
    // released through the local copy.
    this.target = null;

    // Dropping each view reference lets the activity stop holding the layout after unbinding, so
    // these fields must not be read after this point.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvMenu = null;
    target.mTvConnectNum = null;
    target.mNetPortStatusLayout = null;
    target.mNetPortExampleLayout = null;
    target.mTvStatus = null;
    target.mTvOffline = null;
    target.mTvSign = null;
    target.mIvSign = null;
    target.mTvHelp = null;
    target.mTvSN = null;
    target.mLocationLayout = null;
    target.mTvLocation = null;
    target.mTvGateway = null;
    target.mLedLayout = null;
    target.mTvLed = null;
    target.mTvMoreInfo = null;
    target.mTvPort1 = null;
    target.mTvPort2 = null;
    target.mTvPort3 = null;
    target.mTvPort4 = null;
  }
}
