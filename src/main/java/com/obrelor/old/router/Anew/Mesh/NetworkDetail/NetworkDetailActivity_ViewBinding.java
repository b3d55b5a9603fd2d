/*
 * Copies views from an inflated layout into the view fields of a NetworkDetailActivity and later
 * clears them, following the ButterKnife Unbinder contract. The constructor looks up every
 * resource ID in the source view, checks the view's class, and assigns it to the matching activity
 * field, so the activity can use those fields only after construction has finished. unbind()
 * reverses this by nulling the same fields and the stored target, and it can run only once per
 * binding.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

/**
 * Binding state lives in target: it is non-null from construction until unbind(), and null
 * afterwards, which is how a second unbind() is detected.
 */
public class NetworkDetailActivity_ViewBinding implements Unbinder {
    private NetworkDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs; otherwise the required lookups below find nothing and fail.
     */
    public NetworkDetailActivity_ViewBinding(NetworkDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every ID below is searched under source, so all of them must exist within that subtree.
     */
    public NetworkDetailActivity_ViewBinding(NetworkDetailActivity target, View source) {
        // Stored before the lookups so that unbind() has the instance whose fields it must clear.
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view is not of the given
        // class; the quoted field name is the text used in that error, so it should match the
        // field assigned on the left.
        target.ivGrayBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'ivGrayBack'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivBarMenu = Utils.findRequiredViewAsType(source, R.id.iv_bar_menu, "field 'ivBarMenu'", ImageView.class);
        // Field names and IDs do not always match, as here and for several WAN1 rows further down,
        // so a layout change must be made against the ID in R.id, not the field name.
        target.layoutWanType = Utils.findRequiredViewAsType(source, R.id.wan_type_layout, "field 'layoutWanType'", LinearLayout.class);
        target.tvConnTitle = Utils.findRequiredViewAsType(source, R.id.tv_connect_status_title, "field 'tvConnTitle'", TextView.class);
        target.tvWAN1Status = Utils.findRequiredViewAsType(source, R.id.tv_wan_status, "field 'tvWAN1Status'", TextView.class);
        target.tvWAN2Status = Utils.findRequiredViewAsType(source, R.id.tv_wan2_status, "field 'tvWAN2Status'", TextView.class);
        target.layoutWAN2Status = Utils.findRequiredViewAsType(source, R.id.wan2_status_layout, "field 'layoutWAN2Status'", RelativeLayout.class);
        // The old and the new speed layouts are both required lookups, so both must be present in
        // the layout at the same time.
        target.layoutOldSpeed = Utils.findRequiredViewAsType(source, R.id.old_speed_layout, "field 'layoutOldSpeed'", RelativeLayout.class);
        target.tvWAN1Upspeed = Utils.findRequiredViewAsType(source, R.id.tv_wan1_upspeed, "field 'tvWAN1Upspeed'", TextView.class);
        target.tvWAN1Downspeed = Utils.findRequiredViewAsType(source, R.id.tv_wan1_downspeed, "field 'tvWAN1Downspeed'", TextView.class);
        target.tvWAN2Upspeed = Utils.findRequiredViewAsType(source, R.id.tv_wan2_upspeed, "field 'tvWAN2Upspeed'", TextView.class);
        target.tvWAN2Downspeed = Utils.findRequiredViewAsType(source, R.id.tv_wan2_downspeed, "field 'tvWAN2Downspeed'", TextView.class);
        target.layoutNewSpeed = Utils.findRequiredViewAsType(source, R.id.new_speed_layout, "field 'layoutNewSpeed'", LinearLayout.class);
        target.tvWAN2NetType = Utils.findRequiredViewAsType(source, R.id.tv_wan2_net_type, "field 'tvWAN2NetType'", TextView.class);
        // Each WAN2 row is bound twice, once as its value TextView and once as its RelativeLayout
        // container, giving the activity separate handles for the text and for the whole row.
        target.layoutWAN2NetType = Utils.findRequiredViewAsType(source, R.id.wan2_net_type_layout, "field 'layoutWAN2NetType'", RelativeLayout.class);
        target.tvWAN2IP = Utils.findRequiredViewAsType(source, R.id.tv_wan2_ip, "field 'tvWAN2IP'", TextView.class);
        target.layoutWAN2IP = Utils.findRequiredViewAsType(source, R.id.wan2_ip_layout, "field 'layoutWAN2IP'", RelativeLayout.class);
        target.tvWAN2Mask = Utils.findRequiredViewAsType(source, R.id.tv_wan2_mask, "field 'tvWAN2Mask'", TextView.class);
        target.layoutWAN2Mask = Utils.findRequiredViewAsType(source, R.id.wan2_mask_layout, "field 'layoutWAN2Mask'", RelativeLayout.class);
        target.tvWAN2Gateway = Utils.findRequiredViewAsType(source, R.id.tv_wan2_gateway, "field 'tvWAN2Gateway'", TextView.class);
        target.layoutWAN2Gateway = Utils.findRequiredViewAsType(source, R.id.wan2_gateway_layout, "field 'layoutWAN2Gateway'", RelativeLayout.class);
        target.tvWAN2Dns1 = Utils.findRequiredViewAsType(source, R.id.tv_wan2_dns1, "field 'tvWAN2Dns1'", TextView.class);
        target.layoutWAN2Dns1 = Utils.findRequiredViewAsType(source, R.id.wan2_dns1_layout, "field 'layoutWAN2Dns1'", RelativeLayout.class);
        target.tvWAN2Dns2 = Utils.findRequiredViewAsType(source, R.id.tv_wan2_dns2, "field 'tvWAN2Dns2'", TextView.class);
        target.layoutWAN2Dns2 = Utils.findRequiredViewAsType(source, R.id.wan2_dns2_layout, "field 'layoutWAN2Dns2'", RelativeLayout.class);
        target.tvUploadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_upload_speed, "field 'tvUploadSpeed'", TextView.class);
        target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
        // For the WAN1 rows only the TextViews are bound; unlike the WAN2 and IPv6 rows, no
        // container layout is bound for them.
        target.tvWan1NetType = Utils.findRequiredViewAsType(source, R.id.tv_wan1_net_type, "field 'tvWan1NetType'", TextView.class);
        target.tvWan1Ip = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip, "field 'tvWan1Ip'", TextView.class);
        target.tvWan1Mask = Utils.findRequiredViewAsType(source, R.id.tv_wan_mask, "field 'tvWan1Mask'", TextView.class);
        target.tvWan1Gateway = Utils.findRequiredViewAsType(source, R.id.tv_wan_gateway, "field 'tvWan1Gateway'", TextView.class);
        target.tvWan1Dns1 = Utils.findRequiredViewAsType(source, R.id.tv_wan_dns1, "field 'tvWan1Dns1'", TextView.class);
        target.tvWan1Dns2 = Utils.findRequiredViewAsType(source, R.id.tv_wan_dns2, "field 'tvWan1Dns2'", TextView.class);
        // IPv6 rows pair a TextView with a LinearLayout container, unlike the RelativeLayout
        // containers bound for the WAN2 rows.
        target.textIpv6Type = Utils.findRequiredViewAsType(source, R.id.text_ipv6_type, "field 'textIpv6Type'", TextView.class);
        target.ipv6TypeLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_type_layout, "field 'ipv6TypeLayout'", LinearLayout.class);
        target.textIpv6Wan = Utils.findRequiredViewAsType(source, R.id.text_ipv6_wan, "field 'textIpv6Wan'", TextView.class);
        target.ipv6WanLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_wan_layout, "field 'ipv6WanLayout'", LinearLayout.class);
        target.textIpv6Gateway = Utils.findRequiredViewAsType(source, R.id.text_ipv6_gateway, "field 'textIpv6Gateway'", TextView.class);
        target.ipv6GatewayLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_gateway_layout, "field 'ipv6GatewayLayout'", LinearLayout.class);
        target.textIpv6Lan = Utils.findRequiredViewAsType(source, R.id.text_ipv6_lan, "field 'textIpv6Lan'", TextView.class);
        target.ipv6LanLayout = Utils.findRequiredViewAsType(source, R.id.ipv6_lan_layout, "field 'ipv6LanLayout'", LinearLayout.class);
        target.textIpv6Dns1 = Utils.findRequiredViewAsType(source, R.id.text_ipv6_dns1, "field 'textIpv6Dns1'", TextView.class);
        target.ipv6Dns1Layout = Utils.findRequiredViewAsType(source, R.id.ipv6_dns1_layout, "field 'ipv6Dns1Layout'", LinearLayout.class);
        target.textIpv6Dns2 = Utils.findRequiredViewAsType(source, R.id.text_ipv6_dns2, "field 'textIpv6Dns2'", TextView.class);
        target.ipv6Dns2Layout = Utils.findRequiredViewAsType(source, R.id.ipv6_dns2_layout, "field 'ipv6Dns2Layout'", LinearLayout.class);
    }

    /**
     * Each binding can be released only once; a second call throws instead of doing nothing.
     */
    @Override
    public void unbind() {
        NetworkDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches any later call, and so that
        // this binding no longer refers to the activity.
        this.target = null;

        // Nulling every field drops the activity's references to the view tree; after this,
        // activity code that reads these fields without a null check will fail.
        target.ivGrayBack = null;
        target.tvTitleName = null;
        target.ivBarMenu = null;
        target.layoutWanType = null;
        target.tvConnTitle = null;
        target.tvWAN1Status = null;
        target.tvWAN2Status = null;
        target.layoutWAN2Status = null;
        target.layoutOldSpeed = null;
        target.tvWAN1Upspeed = null;
        target.tvWAN1Downspeed = null;
        target.tvWAN2Upspeed = null;
        target.tvWAN2Downspeed = null;
        target.layoutNewSpeed = null;
        target.tvWAN2NetType = null;
        target.layoutWAN2NetType = null;
        target.tvWAN2IP = null;
        target.layoutWAN2IP = null;
        target.tvWAN2Mask = null;
        target.layoutWAN2Mask = null;
        target.tvWAN2Gateway = null;
        target.layoutWAN2Gateway = null;
        target.tvWAN2Dns1 = null;
        target.layoutWAN2Dns1 = null;
        target.tvWAN2Dns2 = null;
        target.layoutWAN2Dns2 = null;
        target.tvUploadSpeed = null;
        target.tvDownloadSpeed = null;
        target.tvWan1NetType = null;
        target.tvWan1Ip = null;
        target.tvWan1Mask = null;
        target.tvWan1Gateway = null;
        target.tvWan1Dns1 = null;
        target.tvWan1Dns2 = null;
        target.textIpv6Type = null;
        target.ipv6TypeLayout = null;
        target.textIpv6Wan = null;
        target.ipv6WanLayout = null;
        target.textIpv6Gateway = null;
        target.ipv6GatewayLayout = null;
        target.textIpv6Lan = null;
        target.ipv6LanLayout = null;
        target.textIpv6Dns1 = null;
        target.ipv6Dns1Layout = null;
        target.textIpv6Dns2 = null;
        target.ipv6Dns2Layout = null;
    }
}
