/*
 * Binds fourteen views of InternetBaseInfoActivity by id under a root view: a list, the header
 * controls, a divider line, a version row, and an IPv6 block made of a layout and six text views.
 * unbind sets every one of them back to null.
 */
package com.obrelor.old.router.Anew;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class InternetBaseInfoActivity_ViewBinding implements Unbinder {
    private InternetBaseInfoActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's layout must be set first.
     */
    public InternetBaseInfoActivity_ViewBinding(InternetBaseInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws an exception
     * naming the field.
     */
    public InternetBaseInfoActivity_ViewBinding(InternetBaseInfoActivity target, View source) {
        this.target = target;

        target.baseInfoList = Utils.findRequiredViewAsType(source, R.id.id_internet_base_info_list, "field 'baseInfoList'", RecyclerView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        // viewLine is fetched as a plain View, with no type check, unlike the other fields.
        target.viewLine = Utils.findRequiredView(source, R.id.id_title_line, "field 'viewLine'");
        target.versionLayout = Utils.findRequiredViewAsType(source, R.id.router_version_layout, "field 'versionLayout'", RelativeLayout.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.internet_info_soft_version_name, "field 'versionName'", TextView.class);
        // The IPv6 group: its LinearLayoutCompat container, then text views for the type, WAN,
        // gateway, two DNS servers and LAN.
        target.layoutIpv6 = Utils.findRequiredViewAsType(source, R.id.layout_ipv6, "field 'layoutIpv6'", LinearLayoutCompat.class);
        target.mTvNetTypev6 = Utils.findRequiredViewAsType(source, R.id.tv_net_type_v6, "field 'mTvNetTypev6'", TextView.class);
        target.mTvNetWanv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_wan_v6, "field 'mTvNetWanv6'", TextView.class);
        target.mTvNetGatewayv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_gateway_v6, "field 'mTvNetGatewayv6'", TextView.class);
        target.mTvNetDns1v6 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns1_v6, "field 'mTvNetDns1v6'", TextView.class);
        target.mTvNetDns2v6 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns2_v6, "field 'mTvNetDns2v6'", TextView.class);
        target.mTvNetLanv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_lan_v6, "field 'mTvNetLanv6'", TextView.class);
    }

    @Override
    public void unbind() {
        InternetBaseInfoActivity target = this.target;
        // Guards against a double unbind: target is set to null before the fields, so a second
        // call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once the binding is
        // released.
        target.baseInfoList = null;
        target.btnBack = null;
        target.tvSave = null;
        target.headerTitle = null;
        target.viewLine = null;
        target.versionLayout = null;
        target.versionName = null;
        target.layoutIpv6 = null;
        target.mTvNetTypev6 = null;
        target.mTvNetWanv6 = null;
        target.mTvNetGatewayv6 = null;
        target.mTvNetDns1v6 = null;
        target.mTvNetDns2v6 = null;
        target.mTvNetLanv6 = null;
    }
}
