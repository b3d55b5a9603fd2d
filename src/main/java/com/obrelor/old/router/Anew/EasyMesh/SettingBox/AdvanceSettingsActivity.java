/*
 * Shows the router's advanced-settings menu and opens the matching settings screen when an entry
 * is tapped. On every resume it shows a loading dialog and sends two asynchronous requests, one
 * for the operation mode and one for WAN info. Their callbacks write shared state into the
 * NetWorkUtils singleton or into isRussia, then call refreshLayout. refreshLayout rebuilds each
 * entry's visibility from the bridge flag, isRussia and Utils.IsModleCmdAlive. The two responses
 * can arrive in either order, so the layout may be refreshed twice per resume. Only the
 * operation-mode callbacks hide the loading dialog.
 */
package com.obrelor.old.router.Anew.EasyMesh.SettingBox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.DNS.DNSActivity;
import com.obrelor.old.router.Anew.EasyMesh.Dhcp.DHCPActivity;
import com.obrelor.old.router.Anew.EasyMesh.IPv6.IPv6Activity;
import com.obrelor.old.router.Anew.EasyMesh.Iptv.IptvActivity;
import com.obrelor.old.router.Anew.EasyMesh.Lan.LanActivity;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.Mesh.MeshKeyActivity;
import com.obrelor.old.router.Anew.EasyMesh.OperationMode.OperationModeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Port.PortList.PortListActivity;
import com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList.StaticIPListActivity;
import com.obrelor.old.router.Anew.EasyMesh.UPnP.UPnPActivity;
import com.obrelor.old.router.Anew.EasyMesh.WPS.WPSActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.util.LogUtil;

public class AdvanceSettingsActivity extends EasyMeshBaseActivity {

    /**
     * Views are filled in by ButterKnife.bind in onCreate through
     * AdvanceSettingsActivity_ViewBinding, and they stay null until then.
     */
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    //操作模式
    @BindView(R.id.operation_layout)
    LinearLayout mOperationLayout;
    //ipv6
    @BindView(R.id.ipv6_layout)
    LinearLayout mIpv6Layout;
    //局域网
    @BindView(R.id.lan_layout)
    LinearLayout mLanLayout;
    //DHCP
    @BindView(R.id.dhcp_layout)
    LinearLayout mDhcpLayout;
    //静态地址分配
    @BindView(R.id.static_ip_layout)
    LinearLayout mStaticIPLayout;
    //DNS
    @BindView(R.id.dns_layout)
    LinearLayout mDnsLayout;
    //IPTV
    @BindView(R.id.iptv_layout)
    LinearLayout mIptvLayout;
    //mesh按钮
    @BindView(R.id.mesh_button_layout)
    LinearLayout mMeshBtnLayout;
    //WPS
    @BindView(R.id.wps_layout)
    LinearLayout mWpsLayout;
    //端口管家
    @BindView(R.id.port_layout)
    LinearLayout mPortLayout;
    //UPnP
    @BindView(R.id.upnp_layout)
    LinearLayout mUpnpLayout;
    /**
     * Each code is passed to Utils.IsModleCmdAlive in refreshLayout, and the result decides
     * whether its matching entry is shown. Operation mode and WPS have no code, so refreshLayout
     * never changes their visibility.
     */
    private final int CMD_DNS = 0x265;
    private final int CMD_PORT = 0x8FC;
    private final int CMD_UPNP = 0x8FE;
    private final int CMD_LAN = 0x902;
    private final int CMD_IPTV = 0x913;
    private final int CMD_IPv6 = 0x919;
    private final int CMD_DHCP = 0x923;
    private final int CMD_STATIC_IP = 0x925;
    private final int CMD_MESH_BTN = 0x921;
    /**
     * Set to true by getWanInfo when a WAN's selected mode is "russia" in any letter case. When
     * true, the IPv6 entry stays hidden.
     */
    private boolean isRussia = false;
    /**
     * A copy of NetWorkUtils' bridge flag, read again at the start of each refreshLayout.
     */
    private boolean isBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_advance_settings);
        // Binding must come after setContentView because it looks views up in the inflated layout.
        // initView must come after binding because it uses the bound header views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_advance);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackToSettingBoxPressed();
            }
        });
    }

    /**
     * Opens EasyMeshMainActivity with extra "PAGE" set to 1 instead of calling finish on this
     * screen.
     */
    private void onBackToSettingBoxPressed() {
        Intent intent = new Intent(mContext, EasyMeshMainActivity.class);
        intent.putExtra("PAGE", 1);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again each time the screen returns from a sub-screen, so
        // visibility follows the router's current state.
        showLoadingDialog();
        getWorkMode();
        getWanInfo();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Example: in bridge mode, all eight command-gated entries except the mesh button are hidden,
     * whatever IsModleCmdAlive reports. The mesh button depends only on its command code.
     */
    private void refreshLayout() {
        // A network callback can arrive after the activity has started finishing, so views are
        // left alone in that case.
        if (isFinishing()) {
            return;
        }
        isBridge = NetWorkUtils.getInstence().isBridge();
        LogUtil.d(TAG, "高级设置刷新，bridge：" + isBridge);

        // IPv6 is the only entry with a third condition: it is also hidden when a WAN is in
        // "russia" mode.
        mIpv6Layout.setVisibility(!isBridge && !isRussia && Utils.IsModleCmdAlive(CMD_IPv6) ? View.VISIBLE : View.GONE);
        mLanLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_LAN) ? View.VISIBLE : View.GONE);
        mDhcpLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_DHCP) ? View.VISIBLE : View.GONE);
        mStaticIPLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_STATIC_IP) ? View.VISIBLE : View.GONE);
        mDnsLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_DNS) ? View.VISIBLE : View.GONE);
        mIptvLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_IPTV) ? View.VISIBLE : View.GONE);
        mPortLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_PORT) ? View.VISIBLE : View.GONE);
        mUpnpLayout.setVisibility(!isBridge && Utils.IsModleCmdAlive(CMD_UPNP) ? View.VISIBLE : View.GONE);
        mMeshBtnLayout.setVisibility(!Utils.IsModleCmdAlive(CMD_MESH_BTN) ? View.GONE : View.VISIBLE);
    }

    /**
     * A single handler serves all eleven entries and dispatches on the clicked view's id. An id
     * not listed in the switch does nothing.
     */
    @OnClick({R.id.operation_layout, R.id.ipv6_layout, R.id.lan_layout, R.id.dhcp_layout,
            R.id.static_ip_layout, R.id.dns_layout, R.id.iptv_layout,
            R.id.mesh_button_layout, R.id.wps_layout, R.id.port_layout, R.id.upnp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wps_layout:
                toNextActivity(WPSActivity.class);
                break;
            case R.id.mesh_button_layout:
                toNextActivity(MeshKeyActivity.class);
                break;
            case R.id.operation_layout:
                toNextActivity(OperationModeActivity.class);
                break;
            case R.id.ipv6_layout:
                toNextActivity(IPv6Activity.class);
                break;
            case R.id.lan_layout:
                toNextActivity(LanActivity.class);
                break;
            case R.id.dhcp_layout:
                toNextActivity(DHCPActivity.class);
                break;
            case R.id.static_ip_layout:
                toNextActivity(StaticIPListActivity.class);
                break;
            case R.id.dns_layout:
                toNextActivity(DNSActivity.class);
                break;
            case R.id.iptv_layout:
                toNextActivity(IptvActivity.class);
                break;
            case R.id.port_layout:
                toNextActivity(PortListActivity.class);
                break;
            case R.id.upnp_layout:
                toNextActivity(UPnPActivity.class);
                break;
        }
    }

    private void toNextActivity(Class<?> activity) {
        startActivity(new Intent(mContext, activity));
    }

    /**
     * 获取工作模式
     */
    private void getWorkMode() {
        // On success the result is cast to Protocal2343Parser, so the request must answer with
        // that parser type.
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2343Parser mProtocal2343RspInfo = (Protocal2343Parser) result;
                LogUtil.d("ppy-op-ad ", "" + result);
                // A work mode of 1 is stored as bridge, and refreshLayout later reads it back from
                // the singleton.
                NetWorkUtils.getInstence().setWorkMode(mProtocal2343RspInfo.getWorkMode().getMode());
                NetWorkUtils.getInstence().setBridge(mProtocal2343RspInfo.getWorkMode().getMode() == 1);
                // ISP mode and the new-ISP flag in the shared singleton are reset each time the
                // mode is fetched here.
                NetWorkUtils.getInstence().setIspMode(-1);
                NetWorkUtils.getInstence().setNewIsp(false);
                hideLoadingDialog();
                refreshLayout();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.d(TAG, "高级设置获取工作模式失败：" + responseCode);
                try {
                    // When the code is the ordinal of ERR_ROUTER_IS_OFFLINE, or equals 0x1001, the
                    // screen finishes with result 0xef00. The extra "key_offline" is false only
                    // for a LOCAL_LINK connection.
                    if (responseCode == Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE.ordinal() || responseCode == 0x1001) {

                        Intent intent = new Intent();
                        if (NetWorkUtils.getInstence().getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                            intent.putExtra("key_offline", false);
                        } else {
                            intent.putExtra("key_offline", true);
                        }
                        setResult(0xef00, intent);
                        finish();
                        // The early return skips hideLoadingDialog and refreshLayout, because the
                        // activity is finishing.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any other failure still refreshes, using the last bridge state held in NetWorkUtils.getInstence().
                hideLoadingDialog();
                refreshLayout();
            }
        });
    }

    /**
     * 获取wan 口信息
     */
    private void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The walk checks hasCfg, then hasMode, then a non-zero mode-array count before
                // using the selected mode as an index into modeArr. Example: with two WANs where
                // the second's selected entry is "Russia", isRussia becomes true on the second
                // pass.
                Protocal0601Parser mProtocalParser = (Protocal0601Parser) result;
                for (int i = 0; i < mProtocalParser.getWanCount(); i++) {
                    if (mProtocalParser.wan_basic_info.getWan(i).hasCfg()) {
                        if (mProtocalParser.wan_basic_info.getWan(i).getCfg().hasMode()) {
                            if (mProtocalParser.wan_basic_info.getWan(i).getCfg().getModeArrCount() != 0) {
                                if (mProtocalParser.wan_basic_info.getWan(i).getCfg().getModeArr
                                        (mProtocalParser.wan_basic_info.getWan(i).getCfg().getMode())
                                        .getMode().equalsIgnoreCase("russia")) {
                                    isRussia = true;
                                }
                            }
                        }
                    }
                }
                // Refreshes even when no WAN matched, so a late WAN reply still applies the latest
                // bridge state.
                refreshLayout();
            }

            // On failure isRussia keeps its current value and nothing is refreshed. The loading
            // dialog is left to getWorkMode's callbacks.
            @Override
            public void onFailure(int responseCode) {

            }
        });
    }
}
