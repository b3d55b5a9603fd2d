/*
 * Shows a router's WAN port details: addresses, IPv6 rows, link status, access mode and up/down
 * rates for one or two WAN ports. onCreate binds the views and asks the presenter for the WAN
 * config and the port rates. The results come back through the networkView callbacks: showWanCfg,
 * showWANPortRate, showIsNetConnect and showWanErrror. These callbacks share state. The two port
 * configs, isWAN2Open, is_ipv6_enable and the two mode fields are set by showWanCfg and
 * initWanStatus, and are then read when rates and status are drawn. So what those later callbacks
 * show depends on whether the config has already arrived.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkDetail;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;

/**
 * The presenter field used here is created in initPresenter and detached in onDestroy, and the
 * view callbacks below are how its results reach the screen.
 */
public class NetworkDetailActivity extends BaseActivity<NetworkConstract.networkPresenter>
        implements View.OnClickListener, NetworkConstract.networkView {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.tv_wan_status)
    TextView tvWAN1Status;
    @BindView(R.id.tv_wan_ip)
    TextView tvWan1Ip;
    @BindView(R.id.tv_wan_mask)
    TextView tvWan1Mask;
    @BindView(R.id.tv_wan_gateway)
    TextView tvWan1Gateway;
    @BindView(R.id.tv_wan_dns1)
    TextView tvWan1Dns1;
    @BindView(R.id.tv_wan_dns2)
    TextView tvWan1Dns2;
    /**
     * The old speed block is used when only one WAN port is reported, and the new per-port block
     * when a second port exists. showLayoutByIsWan2Open always makes exactly one of them visible.
     */
    @BindView(R.id.old_speed_layout)
    RelativeLayout layoutOldSpeed;

    @BindView(R.id.new_speed_layout)
    LinearLayout layoutNewSpeed;
    @BindView(R.id.tv_wan1_upspeed)
    TextView tvWAN1Upspeed;
    @BindView(R.id.tv_wan1_downspeed)
    TextView tvWAN1Downspeed;

    @BindView(R.id.ipv6_type_layout)
    LinearLayout ipv6TypeLayout;
    @BindView(R.id.ipv6_wan_layout)
    LinearLayout ipv6WanLayout;
    @BindView(R.id.ipv6_gateway_layout)
    LinearLayout ipv6GatewayLayout;
    @BindView(R.id.ipv6_lan_layout)
    LinearLayout ipv6LanLayout;
    @BindView(R.id.ipv6_dns1_layout)
    LinearLayout ipv6Dns1Layout;
    @BindView(R.id.ipv6_dns2_layout)
    LinearLayout ipv6Dns2Layout;

    @BindView(R.id.text_ipv6_type)
    TextView textIpv6Type;
    @BindView(R.id.text_ipv6_wan)
    TextView textIpv6Wan;
    @BindView(R.id.text_ipv6_gateway)
    TextView textIpv6Gateway;
    @BindView(R.id.text_ipv6_lan)
    TextView textIpv6Lan;
    @BindView(R.id.text_ipv6_dns1)
    TextView textIpv6Dns1;
    @BindView(R.id.text_ipv6_dns2)
    TextView textIpv6Dns2;

    //WAN2 LAYOUT
    @BindView(R.id.wan_type_layout)
    LinearLayout layoutWanType;
    /**
     * These WAN2 rows are shown only when the config list has a second entry.
     */
    @BindView(R.id.wan2_status_layout)
    RelativeLayout layoutWAN2Status;

    @BindView(R.id.wan2_ip_layout)
    RelativeLayout layoutWAN2IP;
    @BindView(R.id.wan2_net_type_layout)
    RelativeLayout layoutWAN2NetType;
    @BindView(R.id.wan2_mask_layout)
    RelativeLayout layoutWAN2Mask;
    @BindView(R.id.wan2_gateway_layout)
    RelativeLayout layoutWAN2Gateway;
    @BindView(R.id.wan2_dns1_layout)
    RelativeLayout layoutWAN2Dns1;
    @BindView(R.id.wan2_dns2_layout)
    RelativeLayout layoutWAN2Dns2;

    @BindView(R.id.tv_connect_status_title)
    TextView tvConnTitle;
    @BindView(R.id.tv_upload_speed)
    TextView tvUploadSpeed;
    @BindView(R.id.tv_download_speed)
    TextView tvDownloadSpeed;
    @BindView(R.id.tv_wan2_upspeed)
    TextView tvWAN2Upspeed;
    @BindView(R.id.tv_wan2_downspeed)
    TextView tvWAN2Downspeed;

    @BindView(R.id.tv_wan2_status)
    TextView tvWAN2Status;
    @BindView(R.id.tv_wan2_ip)
    TextView tvWAN2IP;
    @BindView(R.id.tv_wan2_net_type)
    TextView tvWAN2NetType;
    @BindView(R.id.tv_wan2_mask)
    TextView tvWAN2Mask;
    @BindView(R.id.tv_wan2_gateway)
    TextView tvWAN2Gateway;
    @BindView(R.id.tv_wan2_dns1)
    TextView tvWAN2Dns1;
    @BindView(R.id.tv_wan2_dns2)
    TextView tvWAN2Dns2;
    @BindView(R.id.tv_wan1_net_type)
    TextView tvWan1NetType;

    /**
     * Both stay null until showWanCfg stores them, and a null here tells initWanStatus and
     * showWanErrror to fill that port's fields with DEFAULT.
     */
    private Wan.WanPortStatus mWAN1PortCfg;
    private Wan.WanPortStatus mWAN2PortCfg;

    /**
     * Placeholder shown for any empty IPv4 address field and for every field of a port whose
     * config never arrived.
     */
    private final String DEFAULT = "0.0.0.0";
    /**
     * Only ever set to true, when the list holds more than one entry. Nothing resets it, so a
     * later single-port result keeps the two-port layout.
     */
    private boolean isWAN2Open;
    private boolean is_ipv6_enable;
    /**
     * Overwritten by every getWANPortNetType call, which returns it, so it holds only the last
     * label computed.
     */
    private String access = "";

    /**
     * Mode codes compared against WanPortStatus.getMode in getWANPortNetType. BRIDGE also greys
     * the speed text and stops rate updates.
     */
    private final int DHCP = 0;//1.上网方式：动态ip

    private final int STATIC = 1; //2.上网方式：静态ip

    private final int PPPoE = 2;//3.上网方式：默认pppoe

    private final int RUSSIA_PPPOE = 3;

    private final int RUSSIA_PPTP = 4;

    private final int RUSSIA_L2TP = 5;

    private final int BRIDGE = 16; //4

    private final int CLOUND_OFFLINE = 255; //5

    /**
     * -1 matches no case in getWANPortNetType, so a port whose config never arrived shows "N/A" as
     * its access type.
     */
    private int mWAN1Mode = -1; // 初始值，无意义
    private int mWAN2Mode = -1; // 初始值，无意义

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_network_detail);
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * @describe 初始化相关配置
     */
    private void initValues() {
        // Initial WAN1 mode taken from NetWorkUtils. initWanStatus replaces it with the port
        // config's mode, and until then showWANPortRate and showNetStatus use this value.
        mWAN1Mode = NetWorkUtils.getInstence().getMode();
        tvTitleName.setText(R.string.mesh_netinfo_title);
        ivGrayBack.setOnClickListener(this);
        ivBarMenu.setVisibility(View.INVISIBLE);
        // The dialog is dismissed by showWanCfg or showWanErrror, whichever runs.
        showLoadingDialog();
        // Both requests are issued back to back, and nothing here orders their replies, so rate
        // and status callbacks may run before showWanCfg.
        presenter.getWan();
        presenter.getNetRate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initPresenter() {
        // The presenter is built here rather than through setPresenter, which does nothing.
        presenter = new NetworkPresenter(this);
    }

    @Override
    public void setPresenter(NetworkConstract.networkPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view given this listener.
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    /**
     * @describe WAN2状态，显示对应布局
     */
    private void showLayoutByIsWan2Open(boolean isWan2ShowOpen) {
        // One flag drives every row: WAN2 rows, the type row, the per-port speed block and the
        // connection title follow it, while the old speed block takes the opposite state.
        layoutWanType.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2Status.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutOldSpeed.setVisibility(isWan2ShowOpen ? View.GONE : View.VISIBLE);
        layoutNewSpeed.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);

        layoutWAN2IP.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2NetType.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2Mask.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2Gateway.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2Dns1.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        layoutWAN2Dns2.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE);
        tvConnTitle.setVisibility(isWan2ShowOpen ? View.VISIBLE : View.GONE); //WAN1,UPLOAD,DOWNLOAD标题
        // The WAN1 status uses size 15 beside WAN2 and 20 when shown alone.
        tvWAN1Status.setTextSize(isWan2ShowOpen ? 15 : 20); //WAN1状态指示字号
    }

    /**
     * @describe WAN2口状态控制
     */
    @Override
    public void showWanCfg(List<Wan.WanPortStatus> mWANPortList, Advance.IPv6Cfg is_IPv6_Open) {
        // Skips view updates once the activity is finishing, since the reply can arrive after the
        // user has left.
        if (!isFinishing()) {
            hideLoadingDialog();
            // 获取 WAN1 和 WAN2 数据
            if (mWANPortList.size() > 1) {
                // Index 1 is treated as WAN2 and index 0 as WAN1. Index 0 is read unconditionally,
                // so the list must hold at least one entry.
                mWAN2PortCfg = mWANPortList.get(1);
                isWAN2Open = true;
            }
            mWAN1PortCfg = mWANPortList.get(0);
            //设置显示布局
            showLayoutByIsWan2Open(isWAN2Open);
            // IPv6 counts as enabled only when the config object is present, carries the flag, and
            // the flag is true. Every other case gives false.
            if (is_IPv6_Open != null) {
                if (is_IPv6_Open.hasIpv6Enable()) {
                    is_ipv6_enable = is_IPv6_Open.getIpv6Enable();
                } else {
                    is_ipv6_enable = false;
                }
            } else {
                is_ipv6_enable = false;
            }
            initWanStatus();
        }
    }

    /**
     * Fills WAN1 and then WAN2 from the stored configs. For each config that is null it calls
     * showWanErrror, which writes DEFAULT only into that port's fields. With a single port this
     * always happens for WAN2. Finally it sets the speed colour from the WAN1 mode it has just
     * refreshed.
     */
    public void initWanStatus() {
        //显示WAN1状态
        if (null != mWAN1PortCfg) {
            mWAN1Mode = mWAN1PortCfg.getMode();
            String WAN1IP = mWAN1PortCfg.getIpaddr();
            String WAN1Mask = mWAN1PortCfg.getMask();
            String WAN1Gateway = mWAN1PortCfg.getGateway();
            String WAN1DNS1 = mWAN1PortCfg.getDns1();
            String WAN1DNS2 = mWAN1PortCfg.getDns2();
            // Empty values fall back to DEFAULT, but DNS2 is shown as received, so an empty
            // secondary DNS stays blank.
            tvWan1Ip.setText(TextUtils.isEmpty(WAN1IP) ? DEFAULT : WAN1IP);
            tvWan1Mask.setText(TextUtils.isEmpty(WAN1Mask) ? DEFAULT : WAN1Mask);
            tvWan1Gateway.setText(TextUtils.isEmpty(WAN1Gateway) ? DEFAULT : WAN1Gateway);
            tvWan1Dns1.setText(TextUtils.isEmpty(WAN1DNS1) ? DEFAULT : WAN1DNS1);
            tvWan1Dns2.setText(WAN1DNS2);
            // IPv6 rows need both an IPv6 block on WAN1 and the global enable flag. Otherwise all
            // six rows are hidden.
            if (mWAN1PortCfg.hasIpv6() && is_ipv6_enable) {
                Wan.IPv6Status ipv6Cfg = mWAN1PortCfg.getIpv6();
                if (ipv6Cfg.hasIpv6ConnectType()) {
                    ipv6TypeLayout.setVisibility(View.VISIBLE);
                    int ipv6type = ipv6Cfg.getIpv6ConnectType();
                    // Type 1 picks the mesh_ipv6_pppoe string and 2 the mesh_ipv6_static string.
                    // Any other value, such as 0 or 7, falls to default and shows the DHCP string.
                    // The default label being listed first does not change this.
                    switch (ipv6type) {
                        default:
                            textIpv6Type.setText(R.string.mesh_ipv6_dhcp);
                            break;
                        case 1:
                            textIpv6Type.setText(R.string.mesh_ipv6_pppoe);
                            break;
                        case 2:
                            textIpv6Type.setText(R.string.mesh_ipv6_static);
                            break;
                    }
                } else {
                    ipv6TypeLayout.setVisibility(View.GONE);
                }
                // Each IPv6 row is shown only if its field is present in the message, so a partial
                // IPv6 status hides just the missing rows.
                if (ipv6Cfg.hasIpv6WanAddr()) {
                    ipv6WanLayout.setVisibility(View.VISIBLE);
                    textIpv6Wan.setText(ipv6Cfg.getIpv6WanAddr());
                } else {
                    ipv6WanLayout.setVisibility(View.GONE);
                }
                if (ipv6Cfg.hasIpv6Gateway()) {
                    ipv6GatewayLayout.setVisibility(View.VISIBLE);
                    textIpv6Gateway.setText(ipv6Cfg.getIpv6Gateway());
                } else {
                    ipv6GatewayLayout.setVisibility(View.GONE);
                }
                if (ipv6Cfg.hasIpv6LanAddr()) {
                    ipv6LanLayout.setVisibility(View.VISIBLE);
                    textIpv6Lan.setText(ipv6Cfg.getIpv6LanAddr());
                } else {
                    ipv6LanLayout.setVisibility(View.GONE);
                }
                if (ipv6Cfg.hasIpv6Dns1()) {
                    ipv6Dns1Layout.setVisibility(View.VISIBLE);
                    textIpv6Dns1.setText(ipv6Cfg.getIpv6Dns1());
                } else {
                    ipv6Dns1Layout.setVisibility(View.GONE);
                }
                if (ipv6Cfg.hasIpv6Dns2()) {
                    ipv6Dns2Layout.setVisibility(View.VISIBLE);
                    textIpv6Dns2.setText(ipv6Cfg.getIpv6Dns2());
                } else {
                    ipv6Dns2Layout.setVisibility(View.GONE);
                }
            } else {
                ipv6TypeLayout.setVisibility(View.GONE);
                ipv6WanLayout.setVisibility(View.GONE);
                ipv6GatewayLayout.setVisibility(View.GONE);
                ipv6LanLayout.setVisibility(View.GONE);
                ipv6Dns1Layout.setVisibility(View.GONE);
                ipv6Dns2Layout.setVisibility(View.GONE);
            }
        } else {
            showWanErrror();
        }
        if (null != mWAN2PortCfg) {
            //显示WAN2状态
            mWAN2Mode = mWAN2PortCfg.getMode();
            String WAN2IP = mWAN2PortCfg.getIpaddr();
            String WAN2Mask = mWAN2PortCfg.getMask();
            String WAN2Gateway = mWAN2PortCfg.getGateway();
            String WAN2DNS1 = mWAN2PortCfg.getDns1();
            String WAN2DNS2 = mWAN2PortCfg.getDns2();
            tvWAN2IP.setText(TextUtils.isEmpty(WAN2IP) ? DEFAULT : WAN2IP);
            tvWAN2Mask.setText(TextUtils.isEmpty(WAN2Mask) ? DEFAULT : WAN2Mask);
            tvWAN2Gateway.setText(TextUtils.isEmpty(WAN2Gateway) ? DEFAULT : WAN2Gateway);
            tvWAN2Dns1.setText(TextUtils.isEmpty(WAN2DNS1) ? DEFAULT : WAN2DNS1);
            tvWAN2Dns2.setText(WAN2DNS2);
        } else {
            showWanErrror();
        }

        // In bridge mode the WAN1 speed values are drawn in the grey colour, matching
        // showWANPortRate, which stops updating them.
        tvUploadSpeed.setTextColor(mWAN1Mode == BRIDGE ? getResources().getColor(R.color.light_s_gray) : getResources().getColor(R.color.third_title_font_color));
        tvDownloadSpeed.setTextColor(mWAN1Mode == BRIDGE ? getResources().getColor(R.color.light_s_gray) : getResources().getColor(R.color.third_title_font_color));

    }

    @Override
    public void showWanErrror() {
        if (!isFinishing()) {
            hideLoadingDialog();
            // Only ports with no stored config are reset. So an error after a successful load
            // keeps the values already shown, and it still dismisses the loading dialog.
            if (null == mWAN1PortCfg) {
                tvWan1Ip.setText(DEFAULT);
                tvWan1Mask.setText(DEFAULT);
                tvWan1Gateway.setText(DEFAULT);
                tvWan1Dns1.setText(DEFAULT);
                tvWan1Dns2.setText(DEFAULT);
                ipv6TypeLayout.setVisibility(View.GONE);
                ipv6WanLayout.setVisibility(View.GONE);
                ipv6GatewayLayout.setVisibility(View.GONE);
                ipv6LanLayout.setVisibility(View.GONE);
                ipv6Dns1Layout.setVisibility(View.GONE);
                ipv6Dns2Layout.setVisibility(View.GONE);
            }
            if (null == mWAN2PortCfg) {
                tvWAN2IP.setText(DEFAULT);
                tvWAN2Mask.setText(DEFAULT);
                tvWAN2Gateway.setText(DEFAULT);
                tvWAN2Dns1.setText(DEFAULT);
                tvWAN2Dns2.setText(DEFAULT);
            }
        }
    }

    @Override
    public void showWANPortRate(int wan1UpRate, int wan1DownRate, int wan2UpRate, int wan2DownRate) {
        if (!isFinishing()) {

            // In bridge mode no rate is written at all, including WAN2's, so the views keep their
            // previous text. Each raw rate goes through NewUtils.formateSpeedKB_toMb, and the
            // empty-string concatenation turns the result into text.
            if (mWAN1Mode != BRIDGE) {
                tvUploadSpeed.setText("" + NewUtils.formateSpeedKB_toMb(wan1UpRate));
                tvDownloadSpeed.setText("" + NewUtils.formateSpeedKB_toMb(wan1DownRate));
                tvWAN1Upspeed.setText("" + NewUtils.formateSpeedKB_toMb(wan1UpRate));
                tvWAN1Downspeed.setText("" + NewUtils.formateSpeedKB_toMb(wan1DownRate));
                tvWAN2Upspeed.setText("" + NewUtils.formateSpeedKB_toMb(wan2UpRate));
                tvWAN2Downspeed.setText("" + NewUtils.formateSpeedKB_toMb(wan2DownRate));
            }
        }
    }

    @Override
    public void showIsNetConnect(boolean isWan1Connected, boolean isWan2Connected) {
        showNetStatus(isWan1Connected, isWan2Connected);
    }

    private void showNetStatus(boolean isWAN1Connect, boolean isWAN2Connect) {
        // The guard skips the update if either status view was never bound.
        if (tvWAN1Status != null && tvWAN2Status != null) {
            // With WAN2 present, WAN1 uses the same mr_net strings as WAN2. Alone, it uses the
            // mesh_netinfo strings. Green means connected and red means disconnected.
            tvWAN1Status.setText(isWAN2Open ? (isWAN1Connect ? R.string.mr_net_connected : R.string.mr_net_disconnected) : (isWAN1Connect ? R.string.mesh_netinfo_connected_status : R.string.mesh_netinfo_disconnected_status));
            tvWAN1Status.setTextColor(isWAN1Connect ? getResources().getColor(R.color.text_green) : getResources().getColor(R.color.text_red));
            tvWAN2Status.setText(isWAN2Connect ? R.string.mr_net_connected : R.string.mr_net_disconnected);
            tvWAN2Status.setTextColor(isWAN2Connect ? getResources().getColor(R.color.text_green) : getResources().getColor(R.color.text_red));
            // Labels come from the modes current at call time. If this runs before showWanCfg,
            // WAN1 uses the NetWorkUtils mode and WAN2 still holds -1, which shows "N/A".
            tvWan1NetType.setText(getWANPortNetType(mWAN1Mode));
            tvWAN2NetType.setText(getWANPortNetType(mWAN2Mode));
        }

    }

    /**
     * @param mode 0 动态ip         --DHCP
     *             1 静态IP         --STATIC
     *             2 默认：ADSL拨号 --PPPoE
     *             3 俄网协议：外部设备拨号  --PPPoE：Russia
     *             4 俄网协议：PPTP        --RUSSIA_PPTP
     *             5 俄网协议：L2TP        --RUSSIA_L2TP
     *             16 桥接模式                  --BRIDGE
     *             255 云离线模式                --CLOUND_OFFLINE
     * @return 上网方式
     * @describe 上网方式判定
     */
    private String getWANPortNetType(int mode) {
        // For example, mode 4 selects internet_net_type_pptp_russia and mode 5 selects
        // internet_type_l2tp, while 255 and any unlisted code give "N/A".
        switch (mode) {
            case DHCP:
                access = getString(R.string.internet_type_dynamic_ip);
                break;
            case STATIC:
                access = getString(R.string.mesh_internet_staticip_desc);
                break;
            case PPPoE:
                access = getString(R.string.internet_type_adsl);
                break;
            case RUSSIA_PPPOE:
                access = getString(R.string.internet_net_type_pppoe_russia);
                break;
            case RUSSIA_L2TP:
                access = getString(R.string.internet_type_l2tp);
                break;
            case RUSSIA_PPTP:
                access = getString(R.string.internet_net_type_pptp_russia);
                break;
            case BRIDGE:
                access = getString(R.string.internet_type_bridge);
                break;
            case CLOUND_OFFLINE:
                access = "N/A";
                break;
            default:
                access = "N/A";
                break;
        }
        return access;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base teardown, so a late reply is not delivered to
        // this destroyed screen through it.
        presenter.detachActivity();
    }
}
