/*
 * Shows a router's WAN details: IPv4 address settings, an optional IPv6 block, up and down rates,
 * and the connection status with its access type. onCreate binds the views, shows a loading dialog
 * and asks the presenter for everything. The presenter's results arrive through showWanCfg or
 * showWanError, showWanRate and showNetStatus. The fields wanCfg and wanMode carry state between
 * these callbacks, so the rate display and the access-type label depend on whether a config has
 * arrived first. onDestroy tells the presenter to stop its checks.
 */
package com.obrelor.old.router.Anew.EasyMesh.NetworkDetails;

import com.obrelor.router.network.net.NetWorkUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class NetDetailsActivity extends EasyMeshBaseActivity<NetDetailsPresenter> implements NetDetailsContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    //wan口上下行速率
    @BindView(R.id.master_wan_speed_layout)
    LinearLayout mMasterLayout;//主节点上行、下行速率布局
    @BindView(R.id.tv_up_rate)
    TextView mTvUpRate;//上行速率
    @BindView(R.id.tv_up_unit)
    TextView mTvUpUnit;//上行单位
    @BindView(R.id.tv_down_rate)
    TextView mTvDownRate;//下行速率
    @BindView(R.id.tv_down_unit)
    TextView mTvDownUnit;//下行单位
    //wan口状态
    @BindView(R.id.wan_type_layout)
    LinearLayout mWanTypeLayout;//到网状态布局
    @BindView(R.id.tv_wan_status)
    TextView mTvWanStatus;//网络状态
    @BindView(R.id.tv_wan_type)
    TextView mTvWanType;//网络类型
    @BindView(R.id.tv_wan_ip)
    TextView mTvWanIP;//ip地址
    @BindView(R.id.tv_wan_mask)
    TextView mTvWanMask;//子网掩码
    @BindView(R.id.tv_wan_gateway)
    TextView mTvWanGateway;//网关
    @BindView(R.id.tv_wan_dns1)
    TextView mTvWanDns1;//dns1
    @BindView(R.id.tv_wan_dns2)
    TextView mTvWanDns2;//dns2
    @BindView(R.id.ipv6_layout)
    LinearLayout mIpv6Layout;//ipv6布局
    @BindView(R.id.ipv6_type_layout)
    LinearLayout mIpv6TypeLayout;//V6上网类型布局
    @BindView(R.id.tv_net_type_v6)
    TextView mTvNetTypev6;//v6上网类型
    @BindView(R.id.ipv6_ip_layout)
    LinearLayout mIpv6IPLayout;//v6 ip地址布局
    @BindView(R.id.tv_net_ip_v6)
    TextView mTvNetIPv6;//v6 ip地址
    @BindView(R.id.ipv6_wan_layout)
    LinearLayout mIpv6WanLayout;//v6 wan口地址布局
    @BindView(R.id.tv_net_wan_v6)
    TextView mTvNetWanv6;//v6 wan口地址
    @BindView(R.id.ipv6_gateway_layout)
    LinearLayout mIpv6GatewayLayout;//v6 网关布局
    @BindView(R.id.tv_net_gateway_v6)
    TextView mTvNetGatewayv6;//v6 网关
    @BindView(R.id.ipv6_dns1_layout)
    LinearLayout mIpv6Dns1Layout;//v6 dns1布局
    @BindView(R.id.tv_net_dns1_v6)
    TextView mTvNetDns1v6;//v6 dns1
    @BindView(R.id.ipv6_dns2_layout)
    LinearLayout mIpv6Dns2Layout;//v6 dns2布局
    @BindView(R.id.tv_net_dns2_v6)
    TextView mTvNetDns2v6;//v6 dns2
    @BindView(R.id.ipv6_lan_layout)
    LinearLayout mIpv6LanLayout;//v6 lan布局
    @BindView(R.id.tv_net_lan_v6)
    TextView mTvNetLanv6;//v6 lan

    /**
     * Last config received; null until showWanCfg runs, and showWanError writes defaults only
     * while it is still null.
     */
    private UcMWan.WanPortStatus wanCfg;
    /**
     * Holds the most recent label from getWanNetType and is overwritten on every call, so its
     * initial value is seen only if that method never runs.
     */
    private String access = "N/A";
    /**
     * Stays -1 until a config arrives; -1 matches no case in getWanNetType, so the type reads
     * em_none, and it is not 16, so rates are written.
     */
    private int wanMode = -1;
    /**
     * Shown in place of any empty or null IPv4 value.
     */
    private final String DEFAULT_IP = "0.0.0.0";//默认IP地址

    @Override
    protected void initPresenter() {
        presenter = new NetDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before binding, binding must happen before
        // initView touches the fields, and initValue then starts the load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_net_details);
        ButterKnife.bind(this);
        initView();
        initValue();
        // When the mode from NetWorkUtils equals 16, both the rate row and the status/type row are
        // hidden; any other mode shows them.
        mMasterLayout.setVisibility(NetWorkUtils.getInstence().getMode() == 16 ? View.GONE : View.VISIBLE);
        mWanTypeLayout.setVisibility(NetWorkUtils.getInstence().getMode() == 16 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        mTvTitle.setText(R.string.em_net_details);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(view -> onBackPressed());
    }

    private void initValue() {
        // The dialog stays up until showWanCfg or showWanError hides it.
        showLoadingDialog();
        presenter.getAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop its checks once the screen is gone.
        presenter.stopCheck();
    }

    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void setPresenter(NetDetailsContract.IPresenter iPresenter) {

    }

    @Override
    public void showWanCfg(List<UcMWan.WanPortStatus> list) {
        // A result may arrive after the activity has begun finishing; in that case the method
        // returns without touching any views.
        if (isFinishing()) return;
        hideLoadingDialog();
        // Only the first port is used, so the list must hold at least one entry.
        wanCfg = list.get(0);
        showWanStatus();
    }

    private void showWanStatus() {
        if (wanCfg != null) {
            wanMode = wanCfg.getMode();//上网方式
            String ip = wanCfg.getIpaddr();//ip地址
            String mask = wanCfg.getMask();//子网掩码
            String gateway = wanCfg.getGateway();//网关
            String dns1 = wanCfg.getDns1();//dns1
            String dns2 = wanCfg.getDns2();//dns2
            // An empty or null IPv4 field falls back to DEFAULT_IP; for example, an empty mask
            // shows 0.0.0.0.
            mTvWanIP.setText(TextUtils.isEmpty(ip) ? DEFAULT_IP : ip);
            mTvWanMask.setText(TextUtils.isEmpty(mask) ? DEFAULT_IP : mask);
            mTvWanGateway.setText(TextUtils.isEmpty(gateway) ? DEFAULT_IP : gateway);
            mTvWanDns1.setText(TextUtils.isEmpty(dns1) ? DEFAULT_IP : dns1);
            mTvWanDns2.setText(TextUtils.isEmpty(dns2) ? DEFAULT_IP : dns2);
            // Without an IPv6 message the whole IPv6 block is hidden; with one, each row is shown
            // only when its field is present.
            if (wanCfg.hasIpv6()) {
                mIpv6Layout.setVisibility(View.VISIBLE);//展示ipv6信息
                // The IPv6 address row is hidden whenever the block is shown.
                mIpv6IPLayout.setVisibility(View.GONE);//隐藏
                UcMWan.IPv6Status ipv6Status = wanCfg.getIpv6();
                if (ipv6Status.hasIpv6ConnectType()) {
                    mIpv6TypeLayout.setVisibility(View.VISIBLE);
                    List<String> ipv6Type = Arrays.asList(getResources().getStringArray(R.array.em_ipv6_wan));
                    // The connect type is used as an index into the em_ipv6_wan array, so it must
                    // lie between 0 and the array length minus one; type 0 shows the first entry.
                    mTvNetTypev6.setText(ipv6Type.get(ipv6Status.getIpv6ConnectType()));
                } else {
                    mIpv6TypeLayout.setVisibility(View.GONE);
                }
                if (ipv6Status.hasIpv6WanAddr()) {
                    mIpv6WanLayout.setVisibility(View.VISIBLE);//展示wan口ipv6地址
                    // A present but empty address shows em_none; otherwise it is upper-cased, so
                    // fe80::1 reads FE80::1. The gateway, LAN and DNS rows below follow the same
                    // rule.
                    String wanAddrV6 = TextUtils.isEmpty(ipv6Status.getIpv6WanAddr()) ? getString(R.string.em_none)
                            : ipv6Status.getIpv6WanAddr().toUpperCase();
                    mTvNetWanv6.setText(wanAddrV6);
                } else {
                    mIpv6WanLayout.setVisibility(View.GONE);
                }
                if (ipv6Status.hasIpv6Gateway()) {
                    mIpv6GatewayLayout.setVisibility(View.VISIBLE);//展示网关地址
                    String gatewayV6 = TextUtils.isEmpty(ipv6Status.getIpv6Gateway()) ? getString(R.string.em_none)
                            : ipv6Status.getIpv6Gateway().toUpperCase();
                    mTvNetGatewayv6.setText(gatewayV6);
                } else {
                    mIpv6GatewayLayout.setVisibility(View.GONE);
                }
                if (ipv6Status.hasIpv6LanAddr()) {
                    mIpv6LanLayout.setVisibility(View.VISIBLE);//展示lan地址
                    String lanV6 = TextUtils.isEmpty(ipv6Status.getIpv6LanAddr()) ? getString(R.string.em_none)
                            : ipv6Status.getIpv6LanAddr().toUpperCase();
                    mTvNetLanv6.setText(lanV6);
                } else {
                    mIpv6LanLayout.setVisibility(View.GONE);
                }
                if (ipv6Status.hasIpv6Dns1()) {
                    mIpv6Dns1Layout.setVisibility(View.VISIBLE);//展示dns1地址
                    String dns1V6 = TextUtils.isEmpty(ipv6Status.getIpv6Dns1()) ? getString(R.string.em_none)
                            : ipv6Status.getIpv6Dns1().toUpperCase();
                    mTvNetDns1v6.setText(dns1V6);
                } else {
                    mIpv6Dns1Layout.setVisibility(View.GONE);
                }
                if (ipv6Status.hasIpv6Dns2()) {
                    mIpv6Dns2Layout.setVisibility(View.VISIBLE);//展示dns2地址
                    String dns2V6 = TextUtils.isEmpty(ipv6Status.getIpv6Dns2()) ? getString(R.string.em_none)
                            : ipv6Status.getIpv6Dns2().toUpperCase();
                    mTvNetDns2v6.setText(dns2V6);
                } else {
                    mIpv6Dns2Layout.setVisibility(View.GONE);
                }
            } else {
                mIpv6Layout.setVisibility(View.GONE);
            }
        } else {
            // A null config is handled like an error: defaults are written and the loading dialog
            // is hidden.
            showWanError();
        }
        // Runs whether or not a config was set, using whatever wanMode holds; with mode 16 both
        // rate numbers get light_s_gray, with any other mode third_title_font_color.
        mTvUpRate.setTextColor(wanMode == 16 ? getResources().getColor(R.color.light_s_gray)
                : getResources().getColor(R.color.third_title_font_color));
        mTvDownRate.setTextColor(wanMode == 16 ? getResources().getColor(R.color.light_s_gray)
                : getResources().getColor(R.color.third_title_font_color));
    }

    /**
     * 没有wan口配置数据，网络异常
     */
    @Override
    public void showWanError() {
        if (isFinishing()) return;
        hideLoadingDialog();
        // Defaults are written only while no config has been received, so an error after a
        // successful load keeps the values already shown.
        if (wanCfg == null) {
            mTvWanIP.setText(DEFAULT_IP);
            mTvWanMask.setText(DEFAULT_IP);
            mTvWanGateway.setText(DEFAULT_IP);
            mTvWanDns1.setText(DEFAULT_IP);
            mTvWanDns2.setText(DEFAULT_IP);
            mIpv6Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWanRate(int up, int down) {
        if (isFinishing()) return;
        // With mode 16 the rate numbers are left unchanged; before any config, wanMode is -1, so
        // rates are still written.
        if (wanMode != 16) {
            // 速率换算成 Mbps
            String[] upkbps = EMUtils.formatSpeedByteToMbpsArr(up);
            // Only the first element of each formatted array is shown; the unit views are not
            // updated here.
            mTvUpRate.setText(upkbps[0]);
            String[] downkbps = EMUtils.formatSpeedByteToMbpsArr(down);
            mTvDownRate.setText(downkbps[0]);
        }
    }

    @Override
    public void showNetStatus(int status) {
        if (isFinishing()) return;
        String netStatus;
        // Statuses 0, 1 and 2 each pick their own message; any other value, including negatives,
        // reads as connected.
        switch (status) {
            case 0:
                netStatus = getString(R.string.router_guide_wan_cable);
                break;
            case 1:
                netStatus = getString(R.string.initernet_disconnected);
                break;
            case 2:
                netStatus = getString(R.string.internet_wan_connecting);
                break;
            default:
                netStatus = getString(R.string.internet_wan_connected);
                break;

        }
        LogUtil.d(TAG, "wan status:" + netStatus);
        // The type label uses wanMode from the last config, so a status that arrives before
        // showWanCfg shows em_none.
        mTvWanType.setText(getWanNetType(wanMode));
        mTvWanStatus.setText(netStatus);
        // Only status 3 gets the first color; any other value gets the second, including values
        // such as 4 whose text comes from the default branch.
        mTvWanStatus.setTextColor(status == 3 ? 0xff17cc82 : 0xffd70e41);
    }

    /**
     * Maps the mode to a label and stores it in access: 3 gives em_internet_static, 2
     * em_internet_dhcp, 1 em_internet_pppoe, and 7, 8 and 9 the russia PPPoE, PPTP and L2TP
     * strings. Any other mode, including -1 and 16, gives em_none.
     */
    private String getWanNetType(int wanMode) {
        switch (wanMode) {
            case 3:
                access = getString(R.string.em_internet_static);
                break;
            case 2:
                access = getString(R.string.em_internet_dhcp);
                break;
            case 1:
                access = getString(R.string.em_internet_pppoe);
                break;
            case 7:
                access = getString(R.string.em_internet_russia_pppoe);
                break;
            case 8://PPtP
                access = getString(R.string.em_internet_russia_pptp);
                break;
            case 9://L2Tp
                access = getString(R.string.em_internet_russia_l2tp);
                break;
            default:
                access = getString(R.string.em_none);
                break;
        }
        return access;
    }

    @Override
    public void toNextActivity(Class aClass) {

    }
}
