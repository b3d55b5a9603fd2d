/*
 * Binds the connection-detail activity's widgets to its fields and releases them again. The
 * constructor looks up each view by resource id in the given root and assigns the cast result to
 * the matching activity field; unbind then nulls the same fields. Every lookup is required, so the
 * root must already contain all these views when the binding is built.
 */
package com.obrelor.router.app.activity.Anew.G0.ConnectDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.router.app.R;

public class ConnectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ConnectDetailActivity target;

  public ConnectDetailActivity_ViewBinding(ConnectDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDetailActivity_ViewBinding(ConnectDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an IllegalStateException that names the
    // quoted field.
    target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvBarMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'tvBarMenu'", TextView.class);
    target.mNetWanLayout = Utils.findRequiredViewAsType(source, R.id.net_info_wan_layout, "field 'mNetWanLayout'", LinearLayout.class);
    // Four identical groups follow, one per WAN port: the row layout, up and down rate texts, and
    // a state text.
    target.llWan1 = Utils.findRequiredViewAsType(source, R.id.ll_wan1, "field 'llWan1'", LinearLayout.class);
    target.tvUp1 = Utils.findRequiredViewAsType(source, R.id.tv_up1, "field 'tvUp1'", TextView.class);
    target.tvDown1 = Utils.findRequiredViewAsType(source, R.id.tv_down1, "field 'tvDown1'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.llWan2 = Utils.findRequiredViewAsType(source, R.id.ll_wan2, "field 'llWan2'", LinearLayout.class);
    target.tvUp2 = Utils.findRequiredViewAsType(source, R.id.tv_up2, "field 'tvUp2'", TextView.class);
    target.tvDown2 = Utils.findRequiredViewAsType(source, R.id.tv_down2, "field 'tvDown2'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.llWan3 = Utils.findRequiredViewAsType(source, R.id.ll_wan3, "field 'llWan3'", LinearLayout.class);
    target.tvUp3 = Utils.findRequiredViewAsType(source, R.id.tv_up3, "field 'tvUp3'", TextView.class);
    target.tvDown3 = Utils.findRequiredViewAsType(source, R.id.tv_down3, "field 'tvDown3'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.llWan4 = Utils.findRequiredViewAsType(source, R.id.ll_wan4, "field 'llWan4'", LinearLayout.class);
    target.tvUp4 = Utils.findRequiredViewAsType(source, R.id.tv_up4, "field 'tvUp4'", TextView.class);
    target.tvDown4 = Utils.findRequiredViewAsType(source, R.id.tv_down4, "field 'tvDown4'", TextView.class);
    target.tvState4 = Utils.findRequiredViewAsType(source, R.id.tv_state4, "field 'tvState4'", TextView.class);
    // The remaining views are the scroll view and the detail texts: access, IP, mask, gateway, two
    // DNS entries and a WAN status text.
    target.svOneWan = Utils.findRequiredViewAsType(source, R.id.sv_one_wan, "field 'svOneWan'", ScrollView.class);
    target.netDetailInterAccess = Utils.findRequiredViewAsType(source, R.id.net_detail_inter_access, "field 'netDetailInterAccess'", TextView.class);
    target.mIp = Utils.findRequiredViewAsType(source, R.id.net_detail_inter_ip, "field 'mIp'", TextView.class);
    target.netDetailMask = Utils.findRequiredViewAsType(source, R.id.net_detail_mask, "field 'netDetailMask'", TextView.class);
    target.netDetailGateway = Utils.findRequiredViewAsType(source, R.id.net_detail_gateway, "field 'netDetailGateway'", TextView.class);
    target.netDetailDns1 = Utils.findRequiredViewAsType(source, R.id.net_detail_dns1, "field 'netDetailDns1'", TextView.class);
    target.netDetailDns2 = Utils.findRequiredViewAsType(source, R.id.net_detail_dns2, "field 'netDetailDns2'", TextView.class);
    target.mNetStatus1 = Utils.findRequiredViewAsType(source, R.id.net_wan1_status, "field 'mNetStatus1'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectDetailActivity target = this.target;
    // A second unbind call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the activity, while the local copy is used
    // for the nulling below.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds its views
    // after unbind. A field added to the constructor needs a matching line here.
    target.ivGrayBack = null;
    target.tvTitleName = null;
    target.tvBarMenu = null;
    target.mNetWanLayout = null;
    target.llWan1 = null;
    target.tvUp1 = null;
    target.tvDown1 = null;
    target.tvState1 = null;
    target.llWan2 = null;
    target.tvUp2 = null;
    target.tvDown2 = null;
    target.tvState2 = null;
    target.llWan3 = null;
    target.tvUp3 = null;
    target.tvDown3 = null;
    target.tvState3 = null;
    target.llWan4 = null;
    target.tvUp4 = null;
    target.tvDown4 = null;
    target.tvState4 = null;
    target.svOneWan = null;
    target.netDetailInterAccess = null;
    target.mIp = null;
    target.netDetailMask = null;
    target.netDetailGateway = null;
    target.netDetailDns1 = null;
    target.netDetailDns2 = null;
    target.mNetStatus1 = null;
  }
}
