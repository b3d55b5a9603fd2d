/*
 * Shows the internet connection details of a router's WAN ports, for one to four ports, and opens
 * a per-port detail screen when a port row is tapped. onCreate builds the view, and initValues
 * asks the presenter for the WAN configuration and shows a loading dialog. The presenter answers
 * through showWanCfg with the port list and the port count, or through showWanErrror, which
 * retries before giving up. showDiag and showRate then update connection state and speeds. All of
 * these methods share the port status, connection state and mode fields, and each reads the port
 * count stored in multi.
 */
package com.obrelor.old.router.Anew.G0.ConnectDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.G0.ConnectDetail.OneDetail.OneDetailActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ConnectDetailBinding;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

/**
 * Acts as the view side of the connect-detail contract and as the click listener for the back
 * button and the four WAN rows.
 */
public class ConnectDetailActivity extends BaseActivity<ConnectDetailContract.connectDetailPrsenter> implements ConnectDetailContract.connectDetailView, View.OnClickListener {
    private G0ConnectDetailBinding mBinding;
    /**
     * Latest status of each port as handed in by showWanCfg; each stays null until a configuration
     * with at least that many ports arrives.
     */
    private Wan.WanPortStatus mProtStatus1;
    private Wan.WanPortStatus mProtStatus2;
    private Wan.WanPortStatus mProtStatus3;
    private Wan.WanPortStatus mProtStatus4;
    /**
     * Port count that picks the layout branch in initWanStatus, showNetStatus and showRate; until
     * showWanCfg replaces it, the single-WAN layout is assumed.
     */
    private int multi = 1;//WAN 口数量
    /**
     * Connection state of each port, replaced only by showDiag; showRate and onClick read these,
     * so a port counts as not connected until a diagnosis reports otherwise.
     */
    private Wan.MESH_CONN_STA mStatus1 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus2 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus3 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus4 = Wan.MESH_CONN_STA.DISCONNECT;
    /**
     * Shown in place of any empty address, mask, gateway or DNS value.
     */
    private final String DEFAULT = "0.0.0.0";
    //模式
    private final int DHCP = 0;
    /**
     * These codes are matched against the mode value of a port status in getAccessType.
     */
    private final int STATIC = 1;
    private final int PPPoE = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;
    private final int BRIDGE = 0x10;
    private final int CLOUND_OFFLINE = 0xff;

    /**
     * Counts consecutive configuration failures handled by showWanErrror.
     */
    private int retry = 0;
    /**
     * mode1 is seeded in initValues and refreshed in the single-WAN branch of initWanStatus; mode2
     * to mode4 keep -1 in this code and serve only as the fallback when a port status is null,
     * which getAccessType turns into "N/A".
     */
    private int mode1 = -1, mode2 = -1, mode3 = -1, mode4 = -1;
    /**
     * Read from NetWorkUtils in showWanCfg and written to the log there.
     */
    private boolean isCloud = false;
    /**
     * The binding is inflated and set as the content view before initValues, because initValues
     * writes to its views straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = G0ConnectDetailBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());

        initValues();
    }


    /**
     * 初始化界面
     */
    private void initValues() {
        // The presenter must already exist here, since getWan is called on it; the loading dialog
        // opened below is closed by showWanCfg or by showWanErrror once its retries run out.
        mBinding.header.tvTitleName.setText(R.string.mesh_netinfo_title);
        mBinding.header.ivGrayBack.setOnClickListener(this);

        mBinding.llWan2.setOnClickListener(this);
        mBinding.llWan3.setOnClickListener(this);
        mBinding.llWan4.setOnClickListener(this);
        mBinding.llWan1.setOnClickListener(this);

        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);

        // Gives the single-WAN access type a value from the shared network state before any port
        // status arrives.
        mode1 = NetWorkUtils.getInstence().getMode();
        presenter.getWan();
        showLoadingDialog();
        // Each WAN row title is built from one string resource and the port number 1 to 4.
        mBinding.tvWanOne.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num, 1));
        mBinding.tvWanTwo.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num, 2));
        mBinding.tvWanThree.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num, 3));
        mBinding.tvWanFour.setText(Utils.getStringWithArabicNumbers(this,R.string.g0_device_wan_num, 4));
    }

    /**
     * 显示链接状态
     */
    private void showNetStatus(boolean isWan1, boolean isWan2, boolean isWan3, boolean isWan4) {
        // Case 1 fills the single-WAN status and access-type views, while cases 2 to 4 set text
        // and colour on one row per port: green for connected, gray otherwise. A port count
        // outside 1 to 4 changes nothing.
        switch (multi) {
            case 1:
                mBinding.netWan1Status.setText(isWan1 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                // The access type comes from mode1, so it reflects the last mode seeded in
                // initValues or read in initWanStatus.
                mBinding.netDetailInterAccess.setText(getAccessType(mode1));
                break;
            case 2:
                mBinding.tvState1.setText(isWan1 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState1.setTextColor(getResources().getColor(isWan1 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState2.setText(isWan2 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState2.setTextColor(getResources().getColor(isWan2 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                break;
            case 3:
                mBinding.tvState1.setText(isWan1 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState1.setTextColor(getResources().getColor(isWan1 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState2.setText(isWan2 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState2.setTextColor(getResources().getColor(isWan2 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState3.setText(isWan3 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState3.setTextColor(getResources().getColor(isWan3 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                break;
            case 4:
                mBinding.tvState1.setText(isWan1 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState1.setTextColor(getResources().getColor(isWan1 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState2.setText(isWan2 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState2.setTextColor(getResources().getColor(isWan2 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState3.setText(isWan3 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState3.setTextColor(getResources().getColor(isWan3 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                mBinding.tvState4.setText(isWan4 ? R.string.internet_wan_connected : R.string.initernet_disconnected);
                mBinding.tvState4.setTextColor(getResources().getColor(isWan4 ? com.obrelor.old.router.R.color.green : com.obrelor.old.router.R.color.item_m_gray));
                break;
        }
    }

    /**
     * 获取上网方式
     */
    private String getAccessType(int mode) {
        // Maps a mode code to its display string. For example BRIDGE is 0x10, so a mode of 16
        // yields the bridge string, while -1 or 0xff matches no case and yields "N/A".
        switch (mode) {
            case DHCP:
                return getString(R.string.internet_dynamic_ip);
            case STATIC:
                return getString(R.string.internet_static);
            case PPPoE:
                return getString(R.string.internet_pppoe);
            case RUSSIA_PPPOE:
                return getString(R.string.internet_net_type_pppoe_russia);
            case RUSSIA_PPTP:
                return getString(R.string.ernet_net_type_pptp_russia);
            case RUSSIA_L2TP:
                return getString(R.string.internet_type_l2tp);
            case BRIDGE:
                return getString(R.string.internet_type_bridge);
        }
        return "N/A";
    }

    /**
     * wan口状态
     */
    @Override
    public void showWanCfg(List<Wan.WanPortStatus> wans, int multi) {
        // multi is stored first because initWanStatus, called below, branches on it. The list must
        // hold at least multi entries, or get throws IndexOutOfBoundsException. Ports above multi
        // keep whatever status they held before.
        this.multi = multi;
        isCloud =  NetWorkUtils.getInstence().isCloudDirectLink();;
        LogUtil.i("---------云桥", isCloud + "--" + mode1);
        switch (multi) {
            case 1:
                mProtStatus1 = wans.get(0);
                break;
            case 2:
                mProtStatus1 = wans.get(0);
                mProtStatus2 = wans.get(1);
                break;
            case 3:
                mProtStatus1 = wans.get(0);
                mProtStatus2 = wans.get(1);
                mProtStatus3 = wans.get(2);
                break;
            case 4:
                mProtStatus1 = wans.get(0);
                mProtStatus2 = wans.get(1);
                mProtStatus3 = wans.get(2);
                mProtStatus4 = wans.get(3);
                break;
        }
        initWanStatus();
        hideLoadingDialog();
    }

    /**
     * Returns early once the activity is finishing, so a late callback does not touch views. Case
     * 1 shows the single-WAN panel and fills it. Cases 2 and 3 hide the panel and the unused rows,
     * and case 4 hides only the panel.
     */
    public void initWanStatus() {
        if (isFinishing()) return;
        switch (multi) {
            case 1:
                mBinding.svOneWan.setVisibility(View.VISIBLE);
                mBinding.netInfoWanLayout.setVisibility(View.GONE);
                // A null status, as after failed retries with no earlier configuration, leaves the
                // fields with their previous text.
                if (mProtStatus1 != null) {
                    String ip = mProtStatus1.getIpaddr();
                    String mask = mProtStatus1.getMask();
                    String gate = mProtStatus1.getGateway();
                    String dns1 = mProtStatus1.getDns1();
                    String dns2 = mProtStatus1.getDns2();
                    // Updating mode1 here changes the access type that showNetStatus and the WAN1
                    // row's onClick report.
                    mode1 = mProtStatus1.getMode();
                    mBinding.netDetailInterIp.setText(TextUtils.isEmpty(ip) ? DEFAULT : ip);
                    mBinding.netDetailMask.setText(TextUtils.isEmpty(mask) ? DEFAULT : mask);
                    mBinding.netDetailGateway.setText(TextUtils.isEmpty(gate) ? DEFAULT : gate);
                    mBinding.netDetailDns1.setText(TextUtils.isEmpty(dns1) ? DEFAULT : dns1);

                    // DNS2 is written only when it is non-empty and not the placeholder, so
                    // otherwise the view keeps whatever text it already has.
                    if (!TextUtils.isEmpty(dns2) && !dns2.equals(DEFAULT)) {
                        mBinding.netDetailDns2.setText(dns2);
                    }
                }
                break;
            case 2:
                mBinding.svOneWan.setVisibility(View.GONE);
                mBinding.llWan3.setVisibility(View.GONE);
                mBinding.llWan4.setVisibility(View.GONE);
                break;
            case 3:
                mBinding.svOneWan.setVisibility(View.GONE);
                mBinding.llWan4.setVisibility(View.GONE);
                break;
            case 4:
                mBinding.svOneWan.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * While retry is below 3 the request is repeated, so counts 0, 1 and 2 give three extra
     * requests. The fourth consecutive error resets the count, draws whatever status is stored and
     * closes the loading dialog.
     */
    @Override
    public void showWanErrror(int errcode, int wanIndex) {
        if (isFinishing()) return;
        if(retry<3){
            presenter.getWan();
            retry++;
        }else{
            retry=0;
            initWanStatus();
            hideLoadingDialog();
        }
    }

    /**
     * Speeds are shown only for multi-WAN layouts and only for ports whose last diagnosed state is
     * CONNECTED. A port that is not connected keeps its previous speed text and colour.
     */
    @Override
    public void showRate(int rx1, int tx1, int rx2, int tx2, int rx3, int tx3, int rx4, int tx4) {
        if (isFinishing()) return;
        if (multi > 1) {
            if (mStatus1 == Wan.MESH_CONN_STA.CONNECTED) {
                mBinding.tvUp1.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
                mBinding.tvDown1.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
                // Each value is converted by NewUtils.formateSpeedKB_toMb and suffixed with
                // "Mbps".
                mBinding.tvUp1.setText(NewUtils.formateSpeedKB_toMb(rx1) + "Mbps");
                mBinding.tvDown1.setText(NewUtils.formateSpeedKB_toMb(tx1) + "Mbps");
            }
            if (mStatus2 == Wan.MESH_CONN_STA.CONNECTED) {
                mBinding.tvUp2.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
                mBinding.tvDown2.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
                mBinding.tvUp2.setText(NewUtils.formateSpeedKB_toMb(rx2) + "Mbps");
                mBinding.tvDown2.setText(NewUtils.formateSpeedKB_toMb(tx2) + "Mbps");
            }
        }
        // The port-count checks keep rows hidden by initWanStatus from being written.
        if (multi > 2 && mStatus3 == Wan.MESH_CONN_STA.CONNECTED) {
            mBinding.tvUp3.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
            mBinding.tvDown3.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
            mBinding.tvUp3.setText(NewUtils.formateSpeedKB_toMb(rx3) + "Mbps");
            mBinding.tvDown3.setText(NewUtils.formateSpeedKB_toMb(tx3) + "Mbps");
        }
        if (multi > 3 && mStatus4 == Wan.MESH_CONN_STA.CONNECTED) {
            mBinding.tvUp4.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
            mBinding.tvDown4.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.black));
            mBinding.tvUp4.setText(NewUtils.formateSpeedKB_toMb(rx4) + "Mbps");
            mBinding.tvDown4.setText(NewUtils.formateSpeedKB_toMb(tx4) + "Mbps");
        }
    }

    /**
     * diag1 is read without a null check, so it must be present; a null diag2, diag3 or diag4
     * leaves that port's previous state in place. The status text is then redrawn from all four
     * states.
     */
    @Override
    public void showDiag(Wan.WanDiag diag1, Wan.WanDiag diag2, Wan.WanDiag diag3, Wan.WanDiag diag4) {
        mStatus1 = diag1.getStatus();
        if (diag2 != null) {
            mStatus2 = diag2.getStatus();
        }
        if (diag3 != null) {
            mStatus3 = diag3.getStatus();
        }
        if (diag4 != null) {
            mStatus4 = diag4.getStatus();
        }
        showNetStatus(mStatus1 == Wan.MESH_CONN_STA.CONNECTED, mStatus2 == Wan.MESH_CONN_STA.CONNECTED, mStatus3 == Wan.MESH_CONN_STA.CONNECTED, mStatus4 == Wan.MESH_CONN_STA.CONNECTED);
    }

    /**
     * Only the display shows every port as disconnected; the stored states are not changed, so
     * showRate and onClick still use the last diagnosed values.
     */
    @Override
    public void showDiagError(int errcode) {
        showNetStatus(false, false, false, false);
    }

    /**
     * Error codes passed here are ignored.
     */
    @Override
    public void ErrorHandle(int i) {

    }

    /**
     * Creates the presenter that initValues and showWanErrror call getWan on.
     */
    @Override
    protected void initPresenter() {
        presenter = new ConnectDetailPresenter(this);
    }

    /**
     * Opens the given screen with a slide animation and finishes this one, so Back does not return
     * here.
     */
    @Override
    public void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right, com.obrelor.old.router.R.anim.slide_out_left);
        finish();
    }

    /**
     * Left empty; the presenter is created in initPresenter instead.
     */
    @Override
    public void setPresenter(ConnectDetailContract.connectDetailPrsenter connectDetailPrsenter) {

    }

    /**
     * Each WAN row starts the detail screen with the same extras: wan, status, mode, ip, mask,
     * gate, dns1 and dns2. A null port status or an empty value becomes the placeholder.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.obrelor.old.router.R.id.iv_gray_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.ll_wan1) {
            Intent intent = new Intent(mContext, OneDetailActivity.class);
            intent.putExtra("wan", "WAN1");
            intent.putExtra("status", mStatus1 == Wan.MESH_CONN_STA.CONNECTED);
            // WAN1 takes its mode from mode1 rather than from its port status, so it matches what
            // the single-WAN view displays.
            intent.putExtra("mode", getAccessType(mode1));
            intent.putExtra("ip", mProtStatus1 == null || TextUtils.isEmpty(mProtStatus1.getIpaddr()) ? DEFAULT : mProtStatus1.getIpaddr());
            intent.putExtra("mask", mProtStatus1 == null || TextUtils.isEmpty(mProtStatus1.getMask()) ? DEFAULT : mProtStatus1.getMask());
            intent.putExtra("gate", mProtStatus1 == null || TextUtils.isEmpty(mProtStatus1.getGateway()) ? DEFAULT : mProtStatus1.getGateway());
            intent.putExtra("dns1", mProtStatus1 == null || TextUtils.isEmpty(mProtStatus1.getDns1()) ? DEFAULT : mProtStatus1.getDns1());
            intent.putExtra("dns2", mProtStatus1 == null || TextUtils.isEmpty(mProtStatus1.getDns2()) ? DEFAULT : mProtStatus1.getDns2());
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.ll_wan2) {
            Intent intent = new Intent(mContext, OneDetailActivity.class);
            intent.putExtra("wan", "WAN2");
            intent.putExtra("status", mStatus2 == Wan.MESH_CONN_STA.CONNECTED);
            // When no status exists for this port, the fallback mode of -1 makes getAccessType
            // return "N/A".
            intent.putExtra("mode", getAccessType(mProtStatus2 == null ? mode2 : mProtStatus2.getMode()));
            intent.putExtra("ip", mProtStatus2 == null || TextUtils.isEmpty(mProtStatus2.getIpaddr()) ? DEFAULT : mProtStatus2.getIpaddr());
            intent.putExtra("mask", mProtStatus2 == null || TextUtils.isEmpty(mProtStatus2.getMask()) ? DEFAULT : mProtStatus2.getMask());
            intent.putExtra("gate", mProtStatus2 == null || TextUtils.isEmpty(mProtStatus2.getGateway()) ? DEFAULT : mProtStatus2.getGateway());
            intent.putExtra("dns1", mProtStatus2 == null || TextUtils.isEmpty(mProtStatus2.getDns1()) ? DEFAULT : mProtStatus2.getDns1());
            intent.putExtra("dns2", mProtStatus2 == null || TextUtils.isEmpty(mProtStatus2.getDns2()) ? DEFAULT : mProtStatus2.getDns2());
            startActivity(intent);
        } else if (id==com.obrelor.old.router.R.id.ll_wan3){
            Intent intent = new Intent(mContext, OneDetailActivity.class);
            intent.putExtra("wan", "WAN3");
            intent.putExtra("status", mStatus3 == Wan.MESH_CONN_STA.CONNECTED);
            // This row follows the same pattern as WAN2, reading from the third port's status and
            // state.
            intent.putExtra("mode", getAccessType(mProtStatus3 == null ? mode3 : mProtStatus3.getMode()));
            intent.putExtra("ip", mProtStatus3 == null || TextUtils.isEmpty(mProtStatus3.getIpaddr()) ? DEFAULT : mProtStatus3.getIpaddr());
            intent.putExtra("mask", mProtStatus3 == null || TextUtils.isEmpty(mProtStatus3.getMask()) ? DEFAULT : mProtStatus3.getMask());
            intent.putExtra("gate", mProtStatus3 == null || TextUtils.isEmpty(mProtStatus3.getGateway()) ? DEFAULT : mProtStatus3.getGateway());
            intent.putExtra("dns1", mProtStatus3 == null || TextUtils.isEmpty(mProtStatus3.getDns1()) ? DEFAULT : mProtStatus3.getDns1());
            intent.putExtra("dns2", mProtStatus3 == null || TextUtils.isEmpty(mProtStatus3.getDns2()) ? DEFAULT : mProtStatus3.getDns2());
            startActivity(intent);
        }else if (id==com.obrelor.old.router.R.id.ll_wan4){
            Intent intent = new Intent(mContext, OneDetailActivity.class);
            intent.putExtra("wan", "WAN4");
            intent.putExtra("status", mStatus4 == Wan.MESH_CONN_STA.CONNECTED);
            // The fourth row also follows the WAN2 pattern; a mode that matches no known code
            // shows as "N/A".
            intent.putExtra("mode", getAccessType(mProtStatus4 == null ? mode4 : mProtStatus4.getMode()));
            intent.putExtra("ip", mProtStatus4 == null || TextUtils.isEmpty(mProtStatus4.getIpaddr()) ? DEFAULT : mProtStatus4.getIpaddr());
            intent.putExtra("mask", mProtStatus4 == null || TextUtils.isEmpty(mProtStatus4.getMask()) ? DEFAULT : mProtStatus4.getMask());
            intent.putExtra("gate", mProtStatus4 == null || TextUtils.isEmpty(mProtStatus4.getGateway()) ? DEFAULT : mProtStatus4.getGateway());
            intent.putExtra("dns1", mProtStatus4 == null || TextUtils.isEmpty(mProtStatus4.getDns1()) ? DEFAULT : mProtStatus4.getDns1());
            intent.putExtra("dns2", mProtStatus4 == null || TextUtils.isEmpty(mProtStatus4.getDns2()) ? DEFAULT : mProtStatus4.getDns2());
            startActivity(intent);
        }
    }
}
