/*
 * Connects NetDetailsActivity's view fields to their layout views and later releases them. Each
 * constructor looks up every id once and assigns the result to the matching field of the target.
 * unbind sets those fields back to null and drops the target reference. A binding can be unbound
 * only once; any later unbind call throws.
 */
package com.obrelor.old.router.Anew.EasyMesh.NetworkDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class NetDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private NetDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public NetDetailsActivity_ViewBinding(NetDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and checks the view's class. ButterKnife's
   * findRequiredViewAsType throws if a view is missing or of another type. A layout without any of
   * these ids therefore fails when binding, instead of leaving a null field to fail later.
   */
  public NetDetailsActivity_ViewBinding(NetDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
    target.mMasterLayout = Utils.findRequiredViewAsType(source, R.id.master_wan_speed_layout, "field 'mMasterLayout'", LinearLayout.class);
    target.mTvUpRate = Utils.findRequiredViewAsType(source, R.id.tv_up_rate, "field 'mTvUpRate'", TextView.class);
    target.mTvUpUnit = Utils.findRequiredViewAsType(source, R.id.tv_up_unit, "field 'mTvUpUnit'", TextView.class);
    target.mTvDownRate = Utils.findRequiredViewAsType(source, R.id.tv_down_rate, "field 'mTvDownRate'", TextView.class);
    target.mTvDownUnit = Utils.findRequiredViewAsType(source, R.id.tv_down_unit, "field 'mTvDownUnit'", TextView.class);
    target.mWanTypeLayout = Utils.findRequiredViewAsType(source, R.id.wan_type_layout, "field 'mWanTypeLayout'", LinearLayout.class);
    target.mTvWanStatus = Utils.findRequiredViewAsType(source, R.id.tv_wan_status, "field 'mTvWanStatus'", TextView.class);
    target.mTvWanType = Utils.findRequiredViewAsType(source, R.id.tv_wan_type, "field 'mTvWanType'", TextView.class);
    target.mTvWanIP = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip, "field 'mTvWanIP'", TextView.class);
    target.mTvWanMask = Utils.findRequiredViewAsType(source, R.id.tv_wan_mask, "field 'mTvWanMask'", TextView.class);
    target.mTvWanGateway = Utils.findRequiredViewAsType(source, R.id.tv_wan_gateway, "field 'mTvWanGateway'", TextView.class);
    target.mTvWanDns1 = Utils.findRequiredViewAsType(source, R.id.tv_wan_dns1, "field 'mTvWanDns1'", TextView.class);
    target.mTvWanDns2 = Utils.findRequiredViewAsType(source, R.id.tv_wan_dns2, "field 'mTvWanDns2'", TextView.class);
    target.mIpv6Layout = Utils.findRequiredViewAsType(source, R.id.ipv6_layout, "field 'mIpv6Layout'", LinearLayout.class);
    target.mIpv6TypeLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_type_layout, "field 'mIpv6TypeLayout'", LinearLayout.class);
    target.mTvNetTypev6 = Utils.findRequiredViewAsType(source, R.id.tv_net_type_v6, "field 'mTvNetTypev6'", TextView.class);
    target.mIpv6IPLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_ip_layout, "field 'mIpv6IPLayout'", LinearLayout.class);
    target.mTvNetIPv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_ip_v6, "field 'mTvNetIPv6'", TextView.class);
    target.mIpv6WanLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_wan_layout, "field 'mIpv6WanLayout'", LinearLayout.class);
    target.mTvNetWanv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_wan_v6, "field 'mTvNetWanv6'", TextView.class);
    target.mIpv6GatewayLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_gateway_layout, "field 'mIpv6GatewayLayout'", LinearLayout.class);
    target.mTvNetGatewayv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_gateway_v6, "field 'mTvNetGatewayv6'", TextView.class);
    target.mIpv6Dns1Layout = Utils.findRequiredViewAsType(source, R.id.ipv6_dns1_layout, "field 'mIpv6Dns1Layout'", LinearLayout.class);
    target.mTvNetDns1v6 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns1_v6, "field 'mTvNetDns1v6'", TextView.class);
    target.mIpv6Dns2Layout = Utils.findRequiredViewAsType(source, R.id.ipv6_dns2_layout, "field 'mIpv6Dns2Layout'", LinearLayout.class);
    target.mTvNetDns2v6 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns2_v6, "field 'mTvNetDns2v6'", TextView.class);
    target.mIpv6LanLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_lan_layout, "field 'mIpv6LanLayout'", LinearLayout.class);
    target.mTvNetLanv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_lan_v6, "field 'mTvNetLanv6'", TextView.class);
  }

  @Override
  public void unbind() {
    NetDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above catches any repeated call.
    this.target = null;

    // Every bound field is set to null, so the activity must not touch its views after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mMasterLayout = null;
    target.mTvUpRate = null;
    target.mTvUpUnit = null;
    target.mTvDownRate = null;
    target.mTvDownUnit = null;
    target.mWanTypeLayout = null;
    target.mTvWanStatus = null;
    target.mTvWanType = null;
    target.mTvWanIP = null;
    target.mTvWanMask = null;
    target.mTvWanGateway = null;
    target.mTvWanDns1 = null;
    target.mTvWanDns2 = null;
    target.mIpv6Layout = null;
    target.mIpv6TypeLayout = null;
    target.mTvNetTypev6 = null;
    target.mIpv6IPLayout = null;
    target.mTvNetIPv6 = null;
    target.mIpv6WanLayout = null;
    target.mTvNetWanv6 = null;
    target.mIpv6GatewayLayout = null;
    target.mTvNetGatewayv6 = null;
    target.mIpv6Dns1Layout = null;
    target.mTvNetDns1v6 = null;
    target.mIpv6Dns2Layout = null;
    target.mTvNetDns2v6 = null;
    target.mIpv6LanLayout = null;
    target.mTvNetLanv6 = null;
  }
}
