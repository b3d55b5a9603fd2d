/*
 * Wraps the view tree of the ms_fragment_setting_box_layout resource and gives typed, named access
 * to its RelativeLayout items, their ImageView and TextView children, a nested toolbar binding and
 * one AppCompatTextView. Control runs from either inflate overload, which inflates the resource
 * and may attach it to a parent, into bind. bind looks up each required child by id and, once all
 * are found, hands them to the private constructor. A caller can also call bind directly on a tree
 * it inflated some other way. The outcome is either a binding whose view references have all been
 * found, or an exception; no half-filled binding is ever returned.
 */
package com.obrelor.old.router.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrelor.old.router.R;

/**
 * Instances come only from bind, since the constructor is private, so no caller can build one from
 * a partial set of views. The class is final and holds no state beyond the references fixed at
 * construction. No shown method changes the views or listens to them; all work on the views is
 * left to the code holding the binding.
 */
public final class MsFragmentSettingBoxLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree as passed to bind and cast to LinearLayout there. It is private
     * and read only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout accountShareLayout;

    @NonNull
    public final RelativeLayout addNovaLayout;

    @NonNull
    public final RelativeLayout dhcpServerLayout;

    @NonNull
    public final RelativeLayout dnsLayout;

    @NonNull
    public final RelativeLayout elinkLayout;

    @NonNull
    public final RelativeLayout familyAccessLayout;

    @NonNull
    public final RelativeLayout guessAccessLayout;

    /**
     * Holds a nested binding built by GeneralToolbarLayoutBinding.bind over the view with id
     * header, not that view itself, so the toolbar's own children are reached through this object.
     * Whether it can be null rests on what that bind call returns.
     */
    @NonNull
    public final GeneralToolbarLayoutBinding header;

    @NonNull
    public final RelativeLayout highDeviceLayout;

    /**
     * Field names do not all follow the iv and tv prefixes: the ipv6 ImageView and TextView are
     * imageIpv6 and textIpv6, and the wifi fields are ivWifiSet and tvWifiSetting. A search by
     * prefix therefore misses some. The id each field gets is set only by its lookup in bind.
     */
    @NonNull
    public final ImageView imageIpv6;

    @NonNull
    public final RelativeLayout internetConnecLayout;

    @NonNull
    public final RelativeLayout iptvLayout;

    @NonNull
    public final RelativeLayout ipv6Layout;

    /**
     * itemTimezone and itemWps are RelativeLayouts like the fields ending in Layout, found under
     * the ids item_timezone and item_wps.
     */
    @NonNull
    public final RelativeLayout itemTimezone;

    @NonNull
    public final RelativeLayout itemWps;

    @NonNull
    public final ImageView ivAccountShare;

    @NonNull
    public final ImageView ivAddNova;

    @NonNull
    public final ImageView ivDhcpServer;

    @NonNull
    public final ImageView ivDns;

    @NonNull
    public final ImageView ivElinkLayout;

    @NonNull
    public final ImageView ivFamilyAccess;

    @NonNull
    public final ImageView ivGuessAccess;

    @NonNull
    public final ImageView ivHighDevice;

    @NonNull
    public final ImageView ivInternetConnec;

    @NonNull
    public final ImageView ivIptv;

    /**
     * No RelativeLayout or TextView field shares this name, yet bind requires it as strictly as
     * any other view.
     */
    @NonNull
    public final ImageView ivNextStep;

    @NonNull
    public final ImageView ivNoopsHelper;

    @NonNull
    public final ImageView ivNoopsyche;

    @NonNull
    public final ImageView ivPortForwarding;

    @NonNull
    public final ImageView ivRoaming;

    @NonNull
    public final ImageView ivSystemMain;

    @NonNull
    public final ImageView ivSystemTime;

    @NonNull
    public final ImageView ivTimezone;

    @NonNull
    public final ImageView ivTr069Info;

    @NonNull
    public final ImageView ivUpGrade;

    @NonNull
    public final ImageView ivUpnp;

    @NonNull
    public final ImageView ivWifiSet;

    @NonNull
    public final ImageView ivWps;

    @NonNull
    public final RelativeLayout noopsHelperLayout;

    @NonNull
    public final RelativeLayout noopsycheLayout;

    @NonNull
    public final RelativeLayout portForwardingLayout;

    @NonNull
    public final RelativeLayout roamingLayout;

    @NonNull
    public final RelativeLayout settingLayout;

    @NonNull
    public final RelativeLayout systemMainLayout;

    @NonNull
    public final RelativeLayout systemTimeLayout;

    @NonNull
    public final TextView textIpv6;

    @NonNull
    public final RelativeLayout tr069InfoLayout;

    @NonNull
    public final TextView tvAccountShare;

    @NonNull
    public final TextView tvAddNova;

    @NonNull
    public final TextView tvDhcpServer;

    @NonNull
    public final TextView tvDns;

    @NonNull
    public final TextView tvElinkLayout;

    @NonNull
    public final TextView tvFamilyAccess;

    @NonNull
    public final TextView tvGuessAccess;

    @NonNull
    public final TextView tvHighDevice;

    @NonNull
    public final TextView tvInternetConnec;

    @NonNull
    public final TextView tvIptv;

    /**
     * Typed as AppCompatTextView, not TextView. The view under tv_more_function_help must
     * therefore be an AppCompatTextView or a subclass of it, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvMoreFunctionHelp;

    @NonNull
    public final TextView tvNoopsHelper;

    @NonNull
    public final TextView tvNoopsyche;

    @NonNull
    public final TextView tvPortForwarding;

    @NonNull
    public final TextView tvRoaming;

    @NonNull
    public final TextView tvSystemMain;

    @NonNull
    public final TextView tvSystemTime;

    @NonNull
    public final TextView tvTimezone;

    @NonNull
    public final TextView tvTr069Info;

    @NonNull
    public final TextView tvUpGrade;

    @NonNull
    public final TextView tvUpnp;

    @NonNull
    public final TextView tvWifiSetting;

    @NonNull
    public final TextView tvWps;

    @NonNull
    public final RelativeLayout upGradeLayout;

    @NonNull
    public final RelativeLayout upnpLayout;

    /**
     * Stores each argument in the field of the same name. Many parameters share a type, so the
     * argument order in bind must match this parameter order exactly. Swapping two RelativeLayout,
     * ImageView or TextView arguments still compiles, but it wires a field to the wrong view and
     * raises no error at run time.
     */
    private MsFragmentSettingBoxLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout accountShareLayout, @NonNull RelativeLayout addNovaLayout,
            @NonNull RelativeLayout dhcpServerLayout, @NonNull RelativeLayout dnsLayout,
            @NonNull RelativeLayout elinkLayout, @NonNull RelativeLayout familyAccessLayout,
            @NonNull RelativeLayout guessAccessLayout, @NonNull GeneralToolbarLayoutBinding header,
            @NonNull RelativeLayout highDeviceLayout, @NonNull ImageView imageIpv6,
            @NonNull RelativeLayout internetConnecLayout, @NonNull RelativeLayout iptvLayout,
            @NonNull RelativeLayout ipv6Layout, @NonNull RelativeLayout itemTimezone,
            @NonNull RelativeLayout itemWps, @NonNull ImageView ivAccountShare,
            @NonNull ImageView ivAddNova, @NonNull ImageView ivDhcpServer, @NonNull ImageView ivDns,
            @NonNull ImageView ivElinkLayout, @NonNull ImageView ivFamilyAccess,
            @NonNull ImageView ivGuessAccess, @NonNull ImageView ivHighDevice,
            @NonNull ImageView ivInternetConnec, @NonNull ImageView ivIptv,
            @NonNull ImageView ivNextStep, @NonNull ImageView ivNoopsHelper,
            @NonNull ImageView ivNoopsyche, @NonNull ImageView ivPortForwarding,
            @NonNull ImageView ivRoaming, @NonNull ImageView ivSystemMain,
            @NonNull ImageView ivSystemTime, @NonNull ImageView ivTimezone,
            @NonNull ImageView ivTr069Info, @NonNull ImageView ivUpGrade, @NonNull ImageView ivUpnp,
            @NonNull ImageView ivWifiSet, @NonNull ImageView ivWps,
            @NonNull RelativeLayout noopsHelperLayout, @NonNull RelativeLayout noopsycheLayout,
            @NonNull RelativeLayout portForwardingLayout, @NonNull RelativeLayout roamingLayout,
            @NonNull RelativeLayout settingLayout, @NonNull RelativeLayout systemMainLayout,
            @NonNull RelativeLayout systemTimeLayout, @NonNull TextView textIpv6,
            @NonNull RelativeLayout tr069InfoLayout, @NonNull TextView tvAccountShare,
            @NonNull TextView tvAddNova, @NonNull TextView tvDhcpServer, @NonNull TextView tvDns,
            @NonNull TextView tvElinkLayout, @NonNull TextView tvFamilyAccess,
            @NonNull TextView tvGuessAccess, @NonNull TextView tvHighDevice,
            @NonNull TextView tvInternetConnec, @NonNull TextView tvIptv,
            @NonNull AppCompatTextView tvMoreFunctionHelp, @NonNull TextView tvNoopsHelper,
            @NonNull TextView tvNoopsyche, @NonNull TextView tvPortForwarding,
            @NonNull TextView tvRoaming, @NonNull TextView tvSystemMain,
            @NonNull TextView tvSystemTime, @NonNull TextView tvTimezone,
            @NonNull TextView tvTr069Info, @NonNull TextView tvUpGrade, @NonNull TextView tvUpnp,
            @NonNull TextView tvWifiSetting, @NonNull TextView tvWps,
            @NonNull RelativeLayout upGradeLayout, @NonNull RelativeLayout upnpLayout) {
        this.rootView = rootView;
        this.accountShareLayout = accountShareLayout;
        this.addNovaLayout = addNovaLayout;
        this.dhcpServerLayout = dhcpServerLayout;
        this.dnsLayout = dnsLayout;
        this.elinkLayout = elinkLayout;
        this.familyAccessLayout = familyAccessLayout;
        this.guessAccessLayout = guessAccessLayout;
        this.header = header;
        this.highDeviceLayout = highDeviceLayout;
        this.imageIpv6 = imageIpv6;
        this.internetConnecLayout = internetConnecLayout;
        this.iptvLayout = iptvLayout;
        this.ipv6Layout = ipv6Layout;
        this.itemTimezone = itemTimezone;
        this.itemWps = itemWps;
        this.ivAccountShare = ivAccountShare;
        this.ivAddNova = ivAddNova;
        this.ivDhcpServer = ivDhcpServer;
        this.ivDns = ivDns;
        this.ivElinkLayout = ivElinkLayout;
        this.ivFamilyAccess = ivFamilyAccess;
        this.ivGuessAccess = ivGuessAccess;
        this.ivHighDevice = ivHighDevice;
        this.ivInternetConnec = ivInternetConnec;
        this.ivIptv = ivIptv;
        this.ivNextStep = ivNextStep;
        this.ivNoopsHelper = ivNoopsHelper;
        this.ivNoopsyche = ivNoopsyche;
        this.ivPortForwarding = ivPortForwarding;
        this.ivRoaming = ivRoaming;
        this.ivSystemMain = ivSystemMain;
        this.ivSystemTime = ivSystemTime;
        this.ivTimezone = ivTimezone;
        this.ivTr069Info = ivTr069Info;
        this.ivUpGrade = ivUpGrade;
        this.ivUpnp = ivUpnp;
        this.ivWifiSet = ivWifiSet;
        this.ivWps = ivWps;
        this.noopsHelperLayout = noopsHelperLayout;
        this.noopsycheLayout = noopsycheLayout;
        this.portForwardingLayout = portForwardingLayout;
        this.roamingLayout = roamingLayout;
        this.settingLayout = settingLayout;
        this.systemMainLayout = systemMainLayout;
        this.systemTimeLayout = systemTimeLayout;
        this.textIpv6 = textIpv6;
        this.tr069InfoLayout = tr069InfoLayout;
        this.tvAccountShare = tvAccountShare;
        this.tvAddNova = tvAddNova;
        this.tvDhcpServer = tvDhcpServer;
        this.tvDns = tvDns;
        this.tvElinkLayout = tvElinkLayout;
        this.tvFamilyAccess = tvFamilyAccess;
        this.tvGuessAccess = tvGuessAccess;
        this.tvHighDevice = tvHighDevice;
        this.tvInternetConnec = tvInternetConnec;
        this.tvIptv = tvIptv;
        this.tvMoreFunctionHelp = tvMoreFunctionHelp;
        this.tvNoopsHelper = tvNoopsHelper;
        this.tvNoopsyche = tvNoopsyche;
        this.tvPortForwarding = tvPortForwarding;
        this.tvRoaming = tvRoaming;
        this.tvSystemMain = tvSystemMain;
        this.tvSystemTime = tvSystemTime;
        this.tvTimezone = tvTimezone;
        this.tvTr069Info = tvTr069Info;
        this.tvUpGrade = tvUpGrade;
        this.tvUpnp = tvUpnp;
        this.tvWifiSetting = tvWifiSetting;
        this.tvWps = tvWps;
        this.upGradeLayout = upGradeLayout;
        this.upnpLayout = upnpLayout;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower return type LinearLayout, which Java's
     * covariant returns allow. It returns the same object that bind received, which is the view
     * inflater.inflate produced when the binding came from an inflate overload.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater creates no layout params for the root, so the root's own
     * layout_ attributes in the resource are not applied. A later addView into a container gives
     * it that container's default params instead.
     */
    @NonNull
    public static MsFragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the parent.addView branch below
        // is never reached from here.
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to LayoutInflater with attachToRoot false. LayoutInflater still builds the
     * root's layout params from parent but does not add the root to it; this method adds it itself
     * when attachToParent is true. Passing true with a null parent throws NullPointerException at
     * parent.addView.
     */
    @NonNull
    public static MsFragmentSettingBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, LayoutInflater would return parent rather than the inflated
        // view. Keeping false here means root is always the inflated view, which bind needs as the
        // root of the tree.
        View root = inflater.inflate(R.layout.ms_fragment_setting_box_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is attached before bind runs. If bind throws, no binding is returned, but when
        // attachToParent was true the root stays a child of parent.
        return bind(root);
    }

    /**
     * Works on any view, not only one from inflate, as long as the tree holds every required id
     * and its root is a LinearLayout. Lookups run in alphabetical order of id name, which decides
     * which id a failure reports when several are missing. Adding a lookup anywhere changes only
     * that reporting order, but the new view must also be passed to the constructor in its
     * parameter position.
     */
    @NonNull
    public static MsFragmentSettingBoxLayoutBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one ends in the exception below.
        int id;
        // The labeled block lets every failed check leave by break missingId, which skips the
        // return and lands on the code after the block. id is declared outside the block, so it
        // still holds the id of the check that failed. For example, if account_share_layout and
        // add_nova_layout are found but dhcp_server_layout is not, id equals
        // R.id.dhcp_server_layout at the break.
        missingId: {
            id = R.id.account_share_layout;
            // findChildViewById is generic, and the result is cast to the variable's declared type
            // at this assignment. A view that has this id but is of another class therefore throws
            // ClassCastException here instead of reaching the missing-view message. The same holds
            // for every typed lookup below.
            RelativeLayout accountShareLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountShareLayout == null) {
                break missingId;
            }

            id = R.id.add_nova_layout;
            RelativeLayout addNovaLayout = ViewBindings.findChildViewById(rootView, id);
            if (addNovaLayout == null) {
                break missingId;
            }

            id = R.id.dhcp_server_layout;
            RelativeLayout dhcpServerLayout = ViewBindings.findChildViewById(rootView, id);
            if (dhcpServerLayout == null) {
                break missingId;
            }

            id = R.id.dns_layout;
            RelativeLayout dnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (dnsLayout == null) {
                break missingId;
            }

            id = R.id.elink_layout;
            RelativeLayout elinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (elinkLayout == null) {
                break missingId;
            }

            id = R.id.family_access_layout;
            RelativeLayout familyAccessLayout = ViewBindings.findChildViewById(rootView, id);
            if (familyAccessLayout == null) {
                break missingId;
            }

            id = R.id.guess_access_layout;
            RelativeLayout guessAccessLayout = ViewBindings.findChildViewById(rootView, id);
            if (guessAccessLayout == null) {
                break missingId;
            }

            id = R.id.header;
            // Fetched as a plain View because it is only handed on to
            // GeneralToolbarLayoutBinding.bind; only its presence is checked here.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested binding is built in the middle of the lookups, so if a later lookup
            // fails, this object is dropped along with the rest. Any exception from
            // GeneralToolbarLayoutBinding.bind leaves this method directly and never goes through
            // the missing-view message below.
            GeneralToolbarLayoutBinding binding_header = GeneralToolbarLayoutBinding.bind(header);

            id = R.id.high_device_layout;
            RelativeLayout highDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (highDeviceLayout == null) {
                break missingId;
            }

            id = R.id.image_ipv6;
            ImageView imageIpv6 = ViewBindings.findChildViewById(rootView, id);
            if (imageIpv6 == null) {
                break missingId;
            }

            id = R.id.internet_connec_layout;
            RelativeLayout internetConnecLayout = ViewBindings.findChildViewById(rootView, id);
            if (internetConnecLayout == null) {
                break missingId;
            }

            id = R.id.iptv_layout;
            RelativeLayout iptvLayout = ViewBindings.findChildViewById(rootView, id);
            if (iptvLayout == null) {
                break missingId;
            }

            id = R.id.ipv6_layout;
            RelativeLayout ipv6Layout = ViewBindings.findChildViewById(rootView, id);
            if (ipv6Layout == null) {
                break missingId;
            }

            id = R.id.item_timezone;
            RelativeLayout itemTimezone = ViewBindings.findChildViewById(rootView, id);
            if (itemTimezone == null) {
                break missingId;
            }

            id = R.id.item_wps;
            RelativeLayout itemWps = ViewBindings.findChildViewById(rootView, id);
            if (itemWps == null) {
                break missingId;
            }

            // The iv_ ids are looked up as one run, each bound to an ImageView. The first absent
            // one is the one reported, even when later ones are also absent.
            id = R.id.iv_account_share;
            ImageView ivAccountShare = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountShare == null) {
                break missingId;
            }

            id = R.id.iv_add_nova;
            ImageView ivAddNova = ViewBindings.findChildViewById(rootView, id);
            if (ivAddNova == null) {
                break missingId;
            }

            id = R.id.iv_dhcp_server;
            ImageView ivDhcpServer = ViewBindings.findChildViewById(rootView, id);
            if (ivDhcpServer == null) {
                break missingId;
            }

            id = R.id.iv_dns;
            ImageView ivDns = ViewBindings.findChildViewById(rootView, id);
            if (ivDns == null) {
                break missingId;
            }

            id = R.id.iv_elink_layout;
            ImageView ivElinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivElinkLayout == null) {
                break missingId;
            }

            id = R.id.iv_family_access;
            ImageView ivFamilyAccess = ViewBindings.findChildViewById(rootView, id);
            if (ivFamilyAccess == null) {
                break missingId;
            }

            id = R.id.iv_guess_access;
            ImageView ivGuessAccess = ViewBindings.findChildViewById(rootView, id);
            if (ivGuessAccess == null) {
                break missingId;
            }

            id = R.id.iv_high_device;
            ImageView ivHighDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivHighDevice == null) {
                break missingId;
            }

            id = R.id.iv_internet_connec;
            ImageView ivInternetConnec = ViewBindings.findChildViewById(rootView, id);
            if (ivInternetConnec == null) {
                break missingId;
            }

            id = R.id.iv_iptv;
            ImageView ivIptv = ViewBindings.findChildViewById(rootView, id);
            if (ivIptv == null) {
                break missingId;
            }

            // iv_next_step has no matching layout or tv_ id in this method, yet a tree without it
            // cannot be bound at all.
            id = R.id.iv_next_step;
            ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
            if (ivNextStep == null) {
                break missingId;
            }

            id = R.id.iv_noops_helper;
            ImageView ivNoopsHelper = ViewBindings.findChildViewById(rootView, id);
            if (ivNoopsHelper == null) {
                break missingId;
            }

            id = R.id.iv_noopsyche;
            ImageView ivNoopsyche = ViewBindings.findChildViewById(rootView, id);
            if (ivNoopsyche == null) {
                break missingId;
            }

            id = R.id.iv_port_forwarding;
            ImageView ivPortForwarding = ViewBindings.findChildViewById(rootView, id);
            if (ivPortForwarding == null) {
                break missingId;
            }

            id = R.id.iv_roaming;
            ImageView ivRoaming = ViewBindings.findChildViewById(rootView, id);
            if (ivRoaming == null) {
                break missingId;
            }

            id = R.id.iv_system_main;
            ImageView ivSystemMain = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemMain == null) {
                break missingId;
            }

            id = R.id.iv_system_time;
            ImageView ivSystemTime = ViewBindings.findChildViewById(rootView, id);
            if (ivSystemTime == null) {
                break missingId;
            }

            id = R.id.iv_timezone;
            ImageView ivTimezone = ViewBindings.findChildViewById(rootView, id);
            if (ivTimezone == null) {
                break missingId;
            }

            id = R.id.iv_tr069_info;
            ImageView ivTr069Info = ViewBindings.findChildViewById(rootView, id);
            if (ivTr069Info == null) {
                break missingId;
            }

            id = R.id.iv_up_grade;
            ImageView ivUpGrade = ViewBindings.findChildViewById(rootView, id);
            if (ivUpGrade == null) {
                break missingId;
            }

            id = R.id.iv_upnp;
            ImageView ivUpnp = ViewBindings.findChildViewById(rootView, id);
            if (ivUpnp == null) {
                break missingId;
            }

            id = R.id.iv_wifi_set;
            ImageView ivWifiSet = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSet == null) {
                break missingId;
            }

            id = R.id.iv_wps;
            ImageView ivWps = ViewBindings.findChildViewById(rootView, id);
            if (ivWps == null) {
                break missingId;
            }

            id = R.id.noops_helper_layout;
            RelativeLayout noopsHelperLayout = ViewBindings.findChildViewById(rootView, id);
            if (noopsHelperLayout == null) {
                break missingId;
            }

            id = R.id.noopsyche_layout;
            RelativeLayout noopsycheLayout = ViewBindings.findChildViewById(rootView, id);
            if (noopsycheLayout == null) {
                break missingId;
            }

            id = R.id.port_forwarding_layout;
            RelativeLayout portForwardingLayout = ViewBindings.findChildViewById(rootView, id);
            if (portForwardingLayout == null) {
                break missingId;
            }

            id = R.id.roaming_layout;
            RelativeLayout roamingLayout = ViewBindings.findChildViewById(rootView, id);
            if (roamingLayout == null) {
                break missingId;
            }

            id = R.id.setting_layout;
            RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.system_main_layout;
            RelativeLayout systemMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (systemMainLayout == null) {
                break missingId;
            }

            id = R.id.system_time_layout;
            RelativeLayout systemTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (systemTimeLayout == null) {
                break missingId;
            }

            // The alphabetical order puts text_ipv6 here, after the system_ layouts and before
            // tr069_info_layout. It is not placed next to image_ipv6, which is looked up much
            // earlier.
            id = R.id.text_ipv6;
            TextView textIpv6 = ViewBindings.findChildViewById(rootView, id);
            if (textIpv6 == null) {
                break missingId;
            }

            id = R.id.tr069_info_layout;
            RelativeLayout tr069InfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (tr069InfoLayout == null) {
                break missingId;
            }

            // The tv_ ids are looked up as one run, each bound to a TextView, except
            // tv_more_function_help, which needs an AppCompatTextView.
            id = R.id.tv_account_share;
            TextView tvAccountShare = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountShare == null) {
                break missingId;
            }

            id = R.id.tv_add_nova;
            TextView tvAddNova = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNova == null) {
                break missingId;
            }

            id = R.id.tv_dhcp_server;
            TextView tvDhcpServer = ViewBindings.findChildViewById(rootView, id);
            if (tvDhcpServer == null) {
                break missingId;
            }

            id = R.id.tv_dns;
            TextView tvDns = ViewBindings.findChildViewById(rootView, id);
            if (tvDns == null) {
                break missingId;
            }

            id = R.id.tv_elink_layout;
            TextView tvElinkLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvElinkLayout == null) {
                break missingId;
            }

            id = R.id.tv_family_access;
            TextView tvFamilyAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyAccess == null) {
                break missingId;
            }

            id = R.id.tv_guess_access;
            TextView tvGuessAccess = ViewBindings.findChildViewById(rootView, id);
            if (tvGuessAccess == null) {
                break missingId;
            }

            id = R.id.tv_high_device;
            TextView tvHighDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvHighDevice == null) {
                break missingId;
            }

            id = R.id.tv_internet_connec;
            TextView tvInternetConnec = ViewBindings.findChildViewById(rootView, id);
            if (tvInternetConnec == null) {
                break missingId;
            }

            id = R.id.tv_iptv;
            TextView tvIptv = ViewBindings.findChildViewById(rootView, id);
            if (tvIptv == null) {
                break missingId;
            }

            id = R.id.tv_more_function_help;
            // A view under this id that is a TextView but not an AppCompatTextView throws
            // ClassCastException here, not the missing-view exception.
            AppCompatTextView tvMoreFunctionHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreFunctionHelp == null) {
                break missingId;
            }

            id = R.id.tv_noops_helper;
            TextView tvNoopsHelper = ViewBindings.findChildViewById(rootView, id);
            if (tvNoopsHelper == null) {
                break missingId;
            }

            id = R.id.tv_noopsyche;
            TextView tvNoopsyche = ViewBindings.findChildViewById(rootView, id);
            if (tvNoopsyche == null) {
                break missingId;
            }

            id = R.id.tv_port_forwarding;
            TextView tvPortForwarding = ViewBindings.findChildViewById(rootView, id);
            if (tvPortForwarding == null) {
                break missingId;
            }

            id = R.id.tv_roaming;
            TextView tvRoaming = ViewBindings.findChildViewById(rootView, id);
            if (tvRoaming == null) {
                break missingId;
            }

            id = R.id.tv_system_main;
            TextView tvSystemMain = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemMain == null) {
                break missingId;
            }

            id = R.id.tv_system_time;
            TextView tvSystemTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemTime == null) {
                break missingId;
            }

            id = R.id.tv_timezone;
            TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone == null) {
                break missingId;
            }

            id = R.id.tv_tr069_info;
            TextView tvTr069Info = ViewBindings.findChildViewById(rootView, id);
            if (tvTr069Info == null) {
                break missingId;
            }

            id = R.id.tv_up_grade;
            TextView tvUpGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpGrade == null) {
                break missingId;
            }

            id = R.id.tv_upnp;
            TextView tvUpnp = ViewBindings.findChildViewById(rootView, id);
            if (tvUpnp == null) {
                break missingId;
            }

            id = R.id.tv_wifi_setting;
            TextView tvWifiSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiSetting == null) {
                break missingId;
            }

            id = R.id.tv_wps;
            TextView tvWps = ViewBindings.findChildViewById(rootView, id);
            if (tvWps == null) {
                break missingId;
            }

            id = R.id.up_grade_layout;
            RelativeLayout upGradeLayout = ViewBindings.findChildViewById(rootView, id);
            if (upGradeLayout == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means every required id was
            // found.
            id = R.id.upnp_layout;
            RelativeLayout upnpLayout = ViewBindings.findChildViewById(rootView, id);
            if (upnpLayout == null) {
                break missingId;
            }

            // The cast assumes the root itself is a LinearLayout. A root of another class throws
            // ClassCastException only now, after every child lookup has already succeeded. The
            // arguments must stay in the constructor's parameter order, and binding_header, not
            // the raw header view, is the one passed.
            return new MsFragmentSettingBoxLayoutBinding((LinearLayout) rootView, accountShareLayout,
                    addNovaLayout, dhcpServerLayout, dnsLayout, elinkLayout, familyAccessLayout,
                    guessAccessLayout, binding_header, highDeviceLayout, imageIpv6,
                    internetConnecLayout, iptvLayout, ipv6Layout, itemTimezone, itemWps,
                    ivAccountShare, ivAddNova, ivDhcpServer, ivDns, ivElinkLayout, ivFamilyAccess,
                    ivGuessAccess, ivHighDevice, ivInternetConnec, ivIptv, ivNextStep,
                    ivNoopsHelper, ivNoopsyche, ivPortForwarding, ivRoaming, ivSystemMain,
                    ivSystemTime, ivTimezone, ivTr069Info, ivUpGrade, ivUpnp, ivWifiSet, ivWps,
                    noopsHelperLayout, noopsycheLayout, portForwardingLayout, roamingLayout,
                    settingLayout, systemMainLayout, systemTimeLayout, textIpv6, tr069InfoLayout,
                    tvAccountShare, tvAddNova, tvDhcpServer, tvDns, tvElinkLayout, tvFamilyAccess,
                    tvGuessAccess, tvHighDevice, tvInternetConnec, tvIptv, tvMoreFunctionHelp,
                    tvNoopsHelper, tvNoopsyche, tvPortForwarding, tvRoaming, tvSystemMain,
                    tvSystemTime, tvTimezone, tvTr069Info, tvUpGrade, tvUpnp, tvWifiSetting, tvWps,
                    upGradeLayout, upnpLayout);
        }
        // Runs only after a break out of missingId, never after the return. This local String
        // reuses the label's name; Java keeps labels and variables in separate namespaces, so the
        // two do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, in the form
        // package:id/entry. For example, a missing dns_layout reads "Missing required view with
        // ID: com.obrelor.old.router:id/dns_layout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
