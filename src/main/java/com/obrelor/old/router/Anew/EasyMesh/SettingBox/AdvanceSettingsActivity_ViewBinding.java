/*
 * Connects AdvanceSettingsActivity's fields to views in its layout and routes clicks to the
 * activity. The constructor looks up each required view by id and assigns it to the activity's
 * field. For the eleven menu layouts it also installs a DebouncingOnClickListener that forwards to
 * target.onClick and keeps the view so it can be detached later. unbind reverses this, clearing
 * the activity's fields and removing every listener. It can run only once, because target is
 * nulled on the first call and a second call throws.
 */
package com.obrelor.old.router.Anew.EasyMesh.SettingBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrelor.old.router.R;

public class AdvanceSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and it serves as the "already unbound"
     * marker.
     */
    private AdvanceSettingsActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the activity's own
     * fields have been nulled.
     */
    private View operationLayoutView;
    private View ipv6LayoutView;
    private View lanLayoutView;
    private View dhcpLayoutView;
    private View staticIpLayoutView;
    private View dnsLayoutView;
    private View iptvLayoutView;
    private View meshButtonLayoutView;
    private View wpsLayoutView;
    private View portLayoutView;
    private View upnpLayoutView;

    /**
     * Uses the window's decor view as the search root, so views are found anywhere in the
     * activity's window. It therefore needs setContentView to have run first.
     */
    public AdvanceSettingsActivity_ViewBinding(AdvanceSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdvanceSettingsActivity_ViewBinding(final AdvanceSettingsActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type makes ButterKnife throw an exception whose
        // message includes the quoted field description.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_gray_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mTvMenu = Utils.findRequiredViewAsType(source, R.id.tv_bar_menu, "field 'mTvMenu'", TextView.class);
        // The local view variable is reused for each clickable layout. It is first looked up
        // untyped so it can both be cast into the field and get a listener.
        view = Utils.findRequiredView(source, R.id.operation_layout, "field 'mOperationLayout' and method 'onClick'");
        target.mOperationLayout = Utils.castView(view, R.id.operation_layout, "field 'mOperationLayout'", LinearLayout.class);
        operationLayoutView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // click's reset has run, so a quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, because onClick picks the destination
                // screen by view id.
                target.onClick(p0);
            }
        });
        // The IPv6, LAN, DHCP, static IP, DNS, IPTV, port and UPnP layouts follow the same steps.
        // The activity may set them to GONE, and a GONE view receives no clicks.
        view = Utils.findRequiredView(source, R.id.ipv6_layout, "field 'mIpv6Layout' and method 'onClick'");
        target.mIpv6Layout = Utils.castView(view, R.id.ipv6_layout, "field 'mIpv6Layout'", LinearLayout.class);
        ipv6LayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lan_layout, "field 'mLanLayout' and method 'onClick'");
        target.mLanLayout = Utils.castView(view, R.id.lan_layout, "field 'mLanLayout'", LinearLayout.class);
        lanLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dhcp_layout, "field 'mDhcpLayout' and method 'onClick'");
        target.mDhcpLayout = Utils.castView(view, R.id.dhcp_layout, "field 'mDhcpLayout'", LinearLayout.class);
        dhcpLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.static_ip_layout, "field 'mStaticIPLayout' and method 'onClick'");
        target.mStaticIPLayout = Utils.castView(view, R.id.static_ip_layout, "field 'mStaticIPLayout'", LinearLayout.class);
        staticIpLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dns_layout, "field 'mDnsLayout' and method 'onClick'");
        target.mDnsLayout = Utils.castView(view, R.id.dns_layout, "field 'mDnsLayout'", LinearLayout.class);
        dnsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iptv_layout, "field 'mIptvLayout' and method 'onClick'");
        target.mIptvLayout = Utils.castView(view, R.id.iptv_layout, "field 'mIptvLayout'", LinearLayout.class);
        iptvLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The mesh button layout is shown or hidden in refreshLayout by its command code alone,
        // without regard to bridge mode.
        view = Utils.findRequiredView(source, R.id.mesh_button_layout, "field 'mMeshBtnLayout' and method 'onClick'");
        target.mMeshBtnLayout = Utils.castView(view, R.id.mesh_button_layout, "field 'mMeshBtnLayout'", LinearLayout.class);
        meshButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The WPS layout, like the operation layout, is never hidden by the activity, so it is
        // always reachable.
        view = Utils.findRequiredView(source, R.id.wps_layout, "field 'mWpsLayout' and method 'onClick'");
        target.mWpsLayout = Utils.castView(view, R.id.wps_layout, "field 'mWpsLayout'", LinearLayout.class);
        wpsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.port_layout, "field 'mPortLayout' and method 'onClick'");
        target.mPortLayout = Utils.castView(view, R.id.port_layout, "field 'mPortLayout'", LinearLayout.class);
        portLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // UPnP is the last clickable layout. The eleven ids bound here must match the ids listed
        // in the activity's @OnClick annotation and its switch.
        view = Utils.findRequiredView(source, R.id.upnp_layout, "field 'mUpnpLayout' and method 'onClick'");
        target.mUpnpLayout = Utils.castView(view, R.id.upnp_layout, "field 'mUpnpLayout'", LinearLayout.class);
        upnpLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first, then the activity's fields, then detaches the listeners. The activity
     * must not use any bound field after this runs.
     */
    @Override
    public void unbind() {
        AdvanceSettingsActivity target = this.target;
        // A second unbind hits this check, since target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvMenu = null;
        target.mOperationLayout = null;
        target.mIpv6Layout = null;
        target.mLanLayout = null;
        target.mDhcpLayout = null;
        target.mStaticIPLayout = null;
        target.mDnsLayout = null;
        target.mIptvLayout = null;
        target.mMeshBtnLayout = null;
        target.mWpsLayout = null;
        target.mPortLayout = null;
        target.mUpnpLayout = null;

        // Removing each listener drops the view's reference to the anonymous listener, which
        // itself holds target. Clearing the stored view then releases the view from this binding.
        operationLayoutView.setOnClickListener(null);
        operationLayoutView = null;
        ipv6LayoutView.setOnClickListener(null);
        ipv6LayoutView = null;
        lanLayoutView.setOnClickListener(null);
        lanLayoutView = null;
        dhcpLayoutView.setOnClickListener(null);
        dhcpLayoutView = null;
        staticIpLayoutView.setOnClickListener(null);
        staticIpLayoutView = null;
        dnsLayoutView.setOnClickListener(null);
        dnsLayoutView = null;
        iptvLayoutView.setOnClickListener(null);
        iptvLayoutView = null;
        meshButtonLayoutView.setOnClickListener(null);
        meshButtonLayoutView = null;
        wpsLayoutView.setOnClickListener(null);
        wpsLayoutView = null;
        portLayoutView.setOnClickListener(null);
        portLayoutView = null;
        upnpLayoutView.setOnClickListener(null);
        upnpLayoutView = null;
    }
}
