/*
 * Shows the router settings menu and opens one screen per row, recording a custom event first.
 * Each time the fragment becomes visible, it either asks the presenter for the WAN config and node
 * list, whose callbacks set the mode and recompute row visibility, or recomputes straight away
 * from the cached mode. It then reloads the remarks. Most rows depend on the BRIGE mode, on
 * whether their command is alive and on saved flags. The IPTV row is decided separately, from the
 * WAN Malaysia config and the node model.
 */
package com.obrelor.old.router.Anew.Mesh.SettingBox;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl.FamilyAccessActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDNS.DnsActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshElink.ElinkActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork.GuestNetworkActivity;
import com.obrelor.old.router.Anew.Mesh.MeshHighDevice.HighDeviceModelActivity;
import com.obrelor.old.router.Anew.Mesh.MeshIPv6.MeshIPv6Activity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshIptv.IptvActivity;
import com.obrelor.old.router.Anew.Mesh.MeshNoops.NoopsycheHeplerActivity;
import com.obrelor.old.router.Anew.Mesh.MeshPort.PortListActivity;
import com.obrelor.old.router.Anew.Mesh.MeshQOS.NoopsycheSettingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshRoaming.FastRoamingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshTimeZone.MeshTimezoneActivity;
import com.obrelor.old.router.Anew.Mesh.MeshTr069.MeshTr069Activity;
import com.obrelor.old.router.Anew.Mesh.MeshUPnP.UPnPActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUpdate.UpdateControlActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWPS.MeshWPSActivity;
import com.obrelor.old.router.Anew.Mesh.MeshWiFi.WiFiSettingActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkTiming.NetworkTimingMaintianActivity;
import com.obrelor.old.router.Anew.Mesh.SetNewNova.SetPlaceOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.ShareAccounts.ShareAccountsActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class SettingBoxFragment extends BaseFragment implements View.OnClickListener, CatcheContract.catcheView {
    /**
     * Mode value compared with mode. When they match, setEnableItems hides family access, guest,
     * DHCP, port forwarding, UPnP, DNS, QoS and IPv6, and showMalaysiaMode turns the WAN-based
     * IPTV flag off.
     */
    private final int BRIGE = 0x0010;

    /**
     * Command numbers checked with Utils.IsModleCmdAlive. Each one gates one row's visibility, and
     * CMD_IPTV also decides whether a fresh WAN fetch is made.
     */
    private final int CMD_FAST_ROAMING = 1904;
    private final int CMD_QOS = 2308;
    private final int CMD_NOOP_HELPER = 2310;
    private final int CMD_ACCOUNT_SHARE = 2312;
    private final int CMD_ELINK = 2313;
    private final int CMD_HIGH_DEV_MODE = 2315;
    private final int CMD_IPTV = 2323;
    private final int CMD_TR069 = 2327;
    private final int CMD_IPv6 = 2329;
    private final int CMD_WPS = 1907;
    private final int CMD_TIMEZONE = 1607;
    private final int CMD_UPNP = 2302;
    private final int CMD_PORT = 2300;
    private final int CMD_LAN = 2306;
    private final int CMD_UPDATE = 388;
    private final int CMD_MAINTANCE = 2304;

    /**
     * Cached mode value meaning no mode is known yet; seeing it forces a WAN fetch.
     */
    private final int DEFAULT_MODE = -1;
    /**
     * The saved share-account flag value for which the share row may show.
     */
    private final String MASTER_ACCOUNT_FLAG = "0";

    /**
     * Set either in onActivityCreated or by the presenter's constructor through setPresenter. It
     * is null until then, and the visibility work waits for it.
     */
    private CatcheContract.catchePresenter presenter;
    @BindView(R.id.dns_layout)
    RelativeLayout mDns;
    @BindView(R.id.roaming_layout)
    RelativeLayout mRoaming;
    @BindView(R.id.guess_access_layout)
    RelativeLayout mGuessAccess;
    @BindView(R.id.upnp_layout)
    RelativeLayout mUpnp;
    @BindView(R.id.port_forwarding_layout)
    RelativeLayout mPort;
    @BindView(R.id.dhcp_server_layout)
    RelativeLayout mDhcp;
    @BindView(R.id.up_grade_layout)
    RelativeLayout upGradeLayout;
    @BindView(R.id.family_access_layout)
    RelativeLayout mFamilyAccess;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.noopsyche_layout)
    RelativeLayout noopsycheLayout;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_family_access)
    ImageView ivFamilyAccess;
    @BindView(R.id.tv_family_access)
    TextView tvFamilyAccess;
    @BindView(R.id.system_main_layout)
    RelativeLayout mSysMain;
    @BindView(R.id.ipv6_layout)
    RelativeLayout ipv6Layout;
    @BindView(R.id.iptv_layout)
    RelativeLayout mIptv;
    @BindView(R.id.internet_connec_layout)
    RelativeLayout mInterConnec;
    @BindView(R.id.add_nova_layout)
    RelativeLayout mAddNova;
    @BindView(R.id.tv_add_nova)
    TextView tvAddNova;
    @BindView(R.id.noops_helper_layout)
    RelativeLayout noopsHelperLayout;
    @BindView(R.id.elink_layout)
    RelativeLayout elinkLayout;
    @BindView(R.id.tr069_info_layout)
    RelativeLayout trInfoLayout;
    @BindView(R.id.high_device_layout)
    RelativeLayout highDeviceLayout;
    @BindView(R.id.item_wps)
    RelativeLayout itemWps;
    @BindView(R.id.item_timezone)
    RelativeLayout itemTimeZone;
    @BindView(R.id.account_share_layout)
    RelativeLayout accountShareLayout;
    // 是否是俄罗斯
    private static final int RUSSIA_L2TP = 5;
    /**
     * WAN modes for which the IPv6 row is hidden.
     */
    private static final int RUSSIA_PPPOE = 3;
    private static final int RUSSIA_PPTP = 4;

    // 马来西亚模式
    private boolean isMalayEnable;
    // 是否是支持IPTV的节点设备
    private boolean isNodeSupport;
    /**
     * The current WAN mode: read from NetWorkUtils on each visible event, then overwritten by
     * showWanPortMode.
     */
    private int mode;

    /**
     * The model string of the last role-1 node reported. It is passed to the IPTV screen and stays
     * empty until the node list arrives.
     */
    private String model = "";

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_setting_box_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creating the presenter also sets this field, because its constructor calls setPresenter.
        if (presenter == null) {
            presenter = new CatchePresenter(this);
        }
        initValues();
        // setUserVisibleHint may run before the presenter exists and then does nothing, so it is
        // replayed here for a page that is already visible.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    private void initValues() {
        ivPersonal.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mesh_home_setting);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing runs while the page is hidden or before a presenter exists.
        if (isVisibleToUser && presenter != null) {
            mode = NetWorkUtils.getInstence().getMode();
            // With cached mode -1, or whenever the IPTV command is alive, the WAN config and node
            // list are fetched, and the rows wait for showWanPortMode. Otherwise the cached mode
            // is used at once.
            if (mode == DEFAULT_MODE || Utils.IsModleCmdAlive(CMD_IPTV)) {
                presenter.getWanCfg();
                presenter.getNodeList();
            } else {
                setEnableItems();
            }
            // The remarks reload on every visible event, in both branches.
            presenter.start();
        }
    }

    @Override
    public void setPresenter(CatcheContract.catchePresenter persenter) {
        this.presenter = persenter;
    }

    private void setEnableItems() {
        // isD marks the BRIGE mode, and most of the rows below are hidden when it is set.
        boolean isD = mode == BRIGE ? true : false;
        boolean isSimplify = NetWorkUtils.getInstence().isSimplify();
        mFamilyAccess.setVisibility(isD ? View.GONE : View.VISIBLE);
        noopsycheLayout.setVisibility((Utils.IsModleCmdAlive(CMD_QOS)) && (!isD) ? View.VISIBLE : View.GONE);
        // IPv6 needs a mode other than BRIGE, none of the three RUSSIA modes, and its command
        // alive; for example, mode 3 hides the row even when the command is alive.
        if (!isD && mode != RUSSIA_L2TP && mode != RUSSIA_PPPOE && mode != RUSSIA_PPTP && Utils.IsModleCmdAlive(CMD_IPv6)) {
            ipv6Layout.setVisibility(View.VISIBLE);
        } else {
            ipv6Layout.setVisibility(View.GONE);
        }
        mGuessAccess.setVisibility(isD ? View.GONE : View.VISIBLE);
        mDhcp.setVisibility((Utils.IsModleCmdAlive(CMD_LAN)) && (!isD) ? View.VISIBLE : View.GONE);
        mPort.setVisibility((Utils.IsModleCmdAlive(CMD_PORT)) && (!isD) ? View.VISIBLE : View.GONE);
        upGradeLayout.setVisibility(Utils.IsModleCmdAlive(CMD_UPDATE) ? View.VISIBLE : View.GONE);
        mSysMain.setVisibility(Utils.IsModleCmdAlive(CMD_MAINTANCE) ? View.VISIBLE : View.GONE);
        mUpnp.setVisibility((Utils.IsModleCmdAlive(CMD_UPNP)) && (!isD) ? View.VISIBLE : View.GONE);
        // DNS depends on the simplify flag instead of a command check.
        mDns.setVisibility((!isSimplify) && (!isD) ? View.VISIBLE : View.GONE);
        mRoaming.setVisibility(Utils.IsModleCmdAlive(CMD_FAST_ROAMING) ? View.VISIBLE : View.GONE);
        noopsHelperLayout.setVisibility(Utils.IsModleCmdAlive(CMD_NOOP_HELPER) ? View.VISIBLE : View.GONE);
        elinkLayout.setVisibility(Utils.IsModleCmdAlive(CMD_ELINK) ? View.VISIBLE : View.GONE);
        highDeviceLayout.setVisibility(Utils.IsModleCmdAlive(CMD_HIGH_DEV_MODE) ? View.VISIBLE : View.GONE);
        trInfoLayout.setVisibility(Utils.IsModleCmdAlive(CMD_TR069) ? View.VISIBLE : View.GONE);
        itemWps.setVisibility(Utils.IsModleCmdAlive(CMD_WPS) ? View.VISIBLE : View.GONE);
        itemTimeZone.setVisibility(Utils.IsModleCmdAlive(CMD_TIMEZONE) ? View.VISIBLE : View.GONE);

        // The share flag is read per mesh id, so each mesh network keeps its own value.
        String flag = SharedPreferencesUtils.getSharedPrefrences("shareaccount", NetWorkUtils.getInstence().getBaseInfo().mesh_id);
        // All three conditions must hold; a saved flag other than "0" hides the row.
        if (Utils.isLoginCloudAccount() && flag.equals(MASTER_ACCOUNT_FLAG) && Utils.IsModleCmdAlive(CMD_ACCOUNT_SHARE)) {
            accountShareLayout.setVisibility(View.VISIBLE);
        } else {
            accountShareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @OnClick({R.id.setting_layout, R.id.dhcp_server_layout, R.id.dns_layout, R.id.guess_access_layout,
            R.id.internet_connec_layout, R.id.port_forwarding_layout, R.id.system_main_layout,
            R.id.up_grade_layout, R.id.family_access_layout, R.id.noopsyche_layout, R.id.upnp_layout,
            R.id.roaming_layout, R.id.iptv_layout, R.id.ipv6_layout, R.id.add_nova_layout, R.id.noops_helper_layout,
            R.id.elink_layout, R.id.high_device_layout, R.id.tr069_info_layout, R.id.item_wps, R.id.item_timezone, R.id.account_share_layout})
    public void onClick(View v) {
        // Each case records a custom event named for its module, then opens that module's screen.
        switch (v.getId()) {
            case R.id.setting_layout:
                EventConstant.recordCustomEvent("WiFiSettingModule");
                toNextActivity(WiFiSettingActivity.class);
                break;
            case R.id.up_grade_layout:
                EventConstant.recordCustomEvent("RouterSoftwareUpdate");
                toNextActivity(UpdateControlActivity.class);
                break;
            case R.id.elink_layout:
                EventConstant.recordCustomEvent("eLINKModule");
                toNextActivity(ElinkActivity.class);
                break;
            case R.id.high_device_layout:
                EventConstant.recordCustomEvent("VoluemeModule");
                toNextActivity(HighDeviceModelActivity.class);
                break;
            case R.id.system_main_layout:
                EventConstant.recordCustomEvent("SystemMaintenanceModule");
                toNextActivity(NetworkTimingMaintianActivity.class);
                break;
            case R.id.dhcp_server_layout:
                EventConstant.recordCustomEvent("DHCP_Module");
                toNextActivity(DhcpNewActivity.class);
                break;
            case R.id.internet_connec_layout:
                EventConstant.recordCustomEvent("InternetConnectionModule");
                toNextActivity(InternetSettingNewActivity.class);
                break;
            case R.id.dns_layout:
                EventConstant.recordCustomEvent("DNS_Module");
                toNextActivity(DnsActivity.class);
                break;
            case R.id.add_nova_layout:
                EventConstant.recordCustomEvent("AddNovaModule");
                toNextActivity(SetPlaceOtherNovaActivity.class);

                // The slide animation is set on the hosting context right after the add-node
                // screen is started.
                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.guess_access_layout:
                EventConstant.recordCustomEvent("GuestModule");
                toNextActivity(GuestNetworkActivity.class);
                break;
            case R.id.iptv_layout:
                EventConstant.recordCustomEvent("IPTV");
                Intent intent = new Intent(mContext, IptvActivity.class);
                Bundle bundle = new Bundle();
                // The IPTV screen receives the current model string under the key "MODEL"; it is
                // empty if the node list has not yet arrived.
                bundle.putString("MODEL", model);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ipv6_layout:
                EventConstant.recordCustomEvent("NovaIPv6Module");
                toNextActivity(MeshIPv6Activity.class);
                break;
            case R.id.port_forwarding_layout:
                EventConstant.recordCustomEvent("PortForwardingModule");
                toNextActivity(PortListActivity.class);
                break;
            case R.id.roaming_layout:
                EventConstant.recordCustomEvent("QuickHandoverModule");
                toNextActivity(FastRoamingActivity.class);
                break;
            case R.id.upnp_layout:
                EventConstant.recordCustomEvent("UPnpModule");
                toNextActivity(UPnPActivity.class);
                break;
            case R.id.noopsyche_layout:
                EventConstant.recordCustomEvent("QoSModule");
                toNextActivity(NoopsycheSettingActivity.class);
                break;
            case R.id.family_access_layout:
                EventConstant.recordCustomEvent("FamilyModule");
                toNextActivity(FamilyAccessActivity.class);
                break;
            case R.id.noops_helper_layout:
                EventConstant.recordCustomEvent("DeviceAssistantModule");
                toNextActivity(NoopsycheHeplerActivity.class);
                break;
            case R.id.tr069_info_layout:
                EventConstant.recordCustomEvent("TR069");
                toNextActivity(MeshTr069Activity.class);
                break;
            case R.id.item_wps:
                EventConstant.recordCustomEvent("WPSModule");
                toNextActivity(MeshWPSActivity.class);
                break;
            case R.id.item_timezone:
                EventConstant.recordCustomEvent("NovaTimeZoneModule");
                toNextActivity(MeshTimezoneActivity.class);
                break;
            case R.id.account_share_layout:
                EventConstant.recordCustomEvent("ShareAccountModule");
                toNextActivity(ShareAccountsActivity.class);
                break;
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class activity) {
        // Starts the screen with the fragment's context and passes no extras.
        startActivity(new Intent(context, activity));
    }

    @Override
    public void showWanPortMode(int mCurMode) {
        // A reply that arrives after the page has closed is dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mode = mCurMode;
            // The new mode is written back to NetWorkUtils, so a later visible event can skip the
            // fetch when the IPTV command is not alive.
            NetWorkUtils.getInstence().setMode(mode);
            setEnableItems();
        }
    }

    @Override
    public void showMalaysiaMode(Wan.MalaysiaCfg cfg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Relies on showWanPortMode having set mode first, which getWanCfg ensures. Config
            // mode 1 enables IPTV outright, and so does mode 4 with a nonzero lanvlan. Mode 3, or
            // mode 4 without a nonzero lanvlan, enables it only for modeEnable 2 or 3; for
            // example, mode 4 with lanvlan 0 and modeEnable 1 gives false.
            if (Utils.IsModleCmdAlive(CMD_IPTV) && cfg.hasModeEnable() && mode != BRIGE) {
                if (cfg.getMode() != 3 && (cfg.getMode() != 4 || (cfg.hasLanvlan() && cfg.getLanvlan() != 0))) {
                    isMalayEnable = true;
                    showIPTVFunc(isMalayEnable, isNodeSupport);
                } else {
                    isMalayEnable = cfg.getModeEnable() == 2 || cfg.getModeEnable() == 3;
                    showIPTVFunc(isMalayEnable, isNodeSupport);
                }
            } else if (Utils.IsModleCmdAlive(CMD_IPTV) && (cfg.getMode() == 1 || cfg.getMode() == 4)) {
                // Reached when modeEnable is missing or the mode is BRIGE: config modes 1 and 4
                // enable IPTV unless the mode is BRIGE.
                isMalayEnable = mode != BRIGE;
                showIPTVFunc(isMalayEnable, isNodeSupport);
            } else {
                // Without the IPTV command the WAN side never enables IPTV, but a supporting node
                // can still show the row.
                isMalayEnable = false;
                showIPTVFunc(false, isNodeSupport);
            }
        }
    }

    @Override
    public void showModel(String product) {
        model = product;
        LogUtil.d("Kami", "--" + product);
        // True when the lowercased model contains "mw3v3"; for example, "MW3V3_TTI01" matches.
        isNodeSupport = product.toLowerCase().contains("mw3v3") || product.toLowerCase().contains("mw3v3_tti01");
        // Each reply recomputes the row using the other reply's latest flag, so the WAN and node
        // replies can arrive in either order.
        showIPTVFunc(isMalayEnable, isNodeSupport);
    }

    private void showIPTVFunc(boolean isWanIPTV, boolean isNodeIPTV) {
        // The IPTV row shows when either the WAN config or the node model allows it.
        mIptv.setVisibility(isWanIPTV || isNodeIPTV ? View.VISIBLE : View.GONE);
    }
}
