/*
 * Shows the WAN-port details of the router. On creation it asks the presenter for the WAN
 * configuration and shows a loading dialog. The presenter answers through showWanCfg with the port
 * records and their count (1 to 4), and that count picks either the single-WAN scroll view or the
 * per-port rows. showDiag then records each port's connection state, which drives the status
 * labels. showRate fills speeds only for ports already marked connected, so it depends on showDiag
 * having run first. Tapping a row opens a per-port detail screen built from the stored records,
 * and failed configuration requests are retried up to three times.
 */
package com.obrelor.router.app.activity.Anew.G0.ConnectDetail;

import com.obrelor.old.router.Anew.G0.ConnectDetail.ConnectDetailContract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.ConnectDetail.OneDetail.OneDetailActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.NewUtils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class ConnectDetailActivity extends BaseActivity<ConnectDetailContract.connectDetailPrsenter> implements ConnectDetailContract.connectDetailView, View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.net_wan1_status)
    TextView mNetStatus1;
    @BindView(R.id.net_detail_inter_access)
    TextView netDetailInterAccess;
    @BindView(R.id.net_info_wan_layout)
    LinearLayout mNetWanLayout;
    @BindView(R.id.ll_wan2)
    LinearLayout llWan2;
    @BindView(R.id.ll_wan3)
    LinearLayout llWan3;
    @BindView(R.id.ll_wan4)
    LinearLayout llWan4;
    @BindView(R.id.ll_wan1)
    LinearLayout llWan1;
    @BindView(R.id.net_detail_inter_ip)
    TextView mIp;
    @BindView(R.id.net_detail_mask)
    TextView netDetailMask;
    @BindView(R.id.net_detail_gateway)
    TextView netDetailGateway;
    @BindView(R.id.net_detail_dns1)
    TextView netDetailDns1;
    @BindView(R.id.net_detail_dns2)
    TextView netDetailDns2;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.tv_state3)
    TextView tvState3;
    @BindView(R.id.tv_state4)
    TextView tvState4;
    @BindView(R.id.tv_up1)
    TextView tvUp1;
    @BindView(R.id.tv_down1)
    TextView tvDown1;
    @BindView(R.id.tv_up2)
    TextView tvUp2;
    @BindView(R.id.tv_down2)
    TextView tvDown2;
    @BindView(R.id.tv_up3)
    TextView tvUp3;
    @BindView(R.id.tv_down3)
    TextView tvDown3;
    @BindView(R.id.tv_up4)
    TextView tvUp4;
    @BindView(R.id.tv_down4)
    TextView tvDown4;
    @BindView(R.id.sv_one_wan)
    ScrollView svOneWan;

    /**
     * Port records in list order, filled by showWanCfg; records past the reported port count stay
     * null.
     */
    private Wan.WanPortStatus mProtStatus1,mProtStatus2,mProtStatus3,mProtStatus4; //WAN port

    /**
     * Number of WAN ports from the last showWanCfg. It picks the layout in initWanStatus, the
     * labels in showNetStatus and the rates in showRate, and it stays 1 until a response arrives.
     */
    private int multi = 1;
    /**
     * Per-port connection states start as DISCONNECT, so until showDiag updates them showRate
     * leaves speeds untouched and row taps pass false as the status.
     */
    private Wan.MESH_CONN_STA mStatus1 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus2 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus3 = Wan.MESH_CONN_STA.DISCONNECT;
    private Wan.MESH_CONN_STA mStatus4 = Wan.MESH_CONN_STA.DISCONNECT;

    /**
     * Placeholder shown or sent whenever a port's address field is empty.
     */
    private final String DEFAULT = "0.0.0.0";
    /**
     * Mode codes matched by getAccessType against a port record's getMode() or mApp.getMode(); any
     * other code yields "N/A".
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int PPPoE = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int RUSSIA_PPTP = 4;
    private final int RUSSIA_L2TP = 5;
    private final int BRIDGE = 16;
    private final int CLOUND_OFFLINE = 0xff;
    /**
     * Count of re-requests made by showWanErrror since the last give-up; it runs 0 to 3.
     */
    private int retry = 0;
    /**
     * mode1 is seeded from the app in initValues and replaced by the first record's mode when the
     * single-WAN layout is filled.
     */
    private int mode1 = -1;
    private int mode2 = -1;
    private int mode3 = -1;
    private int mode4 = -1;
    private boolean isCloud = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_connect_detail);
        // Binding must come before initValues, because every view field is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        initValues();
    }


    /**
     * Wires the back button and all four rows to onClick, then starts the WAN request. The loading
     * dialog stays until showWanCfg succeeds or showWanErrror runs out of retries.
     */
    private void initValues() {
        tvTitleName.setText(R.string.mesh_netinfo_title);
        ivGrayBack.setOnClickListener(this);
        llWan2.setOnClickListener(this);
        llWan3.setOnClickListener(this);
        llWan4.setOnClickListener(this);
        llWan1.setOnClickListener(this);
        tvBarMenu.setVisibility(View.INVISIBLE);
        // Seeding mode1 here gives the single-WAN access-type label a value even if the
        // configuration request never succeeds.
        mode1 = mApp.getMode();
        presenter.getWan();
        showLoadingDialog();
    }

    /**
     * Only the labels for the first multi ports are touched, and later flags are ignored. In
     * single-WAN mode one text shows the state next to the access type of mode1. With more ports
     * each row turns green when connected and gray otherwise. For example, multi=3 updates
     * tvState1 to tvState3 and ignores status4, and a multi outside 1 to 4 changes nothing.
     */
    private void showNetStatus(boolean status1,boolean status2,boolean status3,boolean status4) {
        switch (multi) {
            case 1:
                mNetStatus1.setText(status1 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                netDetailInterAccess.setText(getAccessType(mode1));
                break;
            case 2:
                tvState1.setText(status1 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState1.setTextColor(status1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState2.setText(status2 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState2.setTextColor(status2 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                break;
            case 3:
                tvState1.setText(status1 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState1.setTextColor(status1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState2.setText(status2 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState2.setTextColor(status2 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState3.setText(status3 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState3.setTextColor(status3 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                break;
            case 4:
                tvState1.setText(status1 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState1.setTextColor(status1 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState2.setText(status2 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState2.setTextColor(status2 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState3.setText(status3 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState3.setTextColor(status3 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                tvState4.setText(status4 ? R.string.mr_net_connected : R.string.mr_net_disconnected);
                tvState4.setTextColor(status4 ? getResources().getColor(R.color.green) : getResources().getColor(R.color.item_m_gray));
                break;
        }
    }

    /**
     * Maps a mode code to its localized label. For example, 16 gives the bridge label and 3 the
     * Russia PPPoE label, while an unlisted code such as 7 keeps the "N/A" default.
     */
    private String getAccessType(int connMode){
        String connType = "N/A";

        switch (connMode){
            case DHCP:
                connType = getString(R.string.internet_type_dynamic_ip);
                break;
            case STATIC:
                connType = getString(R.string.mesh_internet_staticip_desc);
                break;
            case PPPoE:
                connType = getString(R.string.internet_type_adsl);
                break;
            case RUSSIA_L2TP:
                connType = getString(R.string.internet_type_l2tp);
                break;
            case RUSSIA_PPPOE:
                connType = getString(R.string.internet_net_type_pppoe_russia);
                break;
            case RUSSIA_PPTP:
                connType = getString(R.string.internet_net_type_pptp_russia);
                break;
            case BRIDGE:
                connType = getString(R.string.internet_type_bridge);
                break;
                default:
                    break;
        }
        return connType;
    }

    /**
     * The port count is stored in multi before the records are read, and entries 0 to type-1 are
     * taken from the list, so the list needs at least type entries or get throws
     * IndexOutOfBoundsException. A type outside 1 to 4 still changes multi but keeps the old
     * records. The layout is built before the loading dialog is dismissed.
     */
    @Override
    public void showWanCfg(List<Wan.WanPortStatus> wan,int type) {
        multi = type;
        NetWorkUtils.getInstence();
        isCloud = NetWorkUtils.isCloudDirectLink();
        LogUtil.i("---------云桥",isCloud+"--"+mode1);
        switch (type){
            case 1:
                mProtStatus1 = wan.get(0);
                break;
            case 2:
                mProtStatus1 = wan.get(0);
                mProtStatus2 = wan.get(1);
                break;
            case 3:
                mProtStatus1 = wan.get(0);
                mProtStatus2 = wan.get(1);
                mProtStatus3 = wan.get(2);
                break;
            case 4:
                mProtStatus1 = wan.get(0);
                mProtStatus2 = wan.get(1);
                mProtStatus3 = wan.get(2);
                mProtStatus4 = wan.get(3);
                break;
        }
        initWanStatus();
        hideLoadingDialog();
    }

    /**
     * Returns early when the activity is finishing, because presenter callbacks can arrive after
     * it closes. In single-WAN mode it shows the scroll view and fills it from the first record,
     * putting DEFAULT in any empty field. The multi-port cases hide the scroll view and the rows
     * past the count; for example, multi=2 hides rows 3 and 4.
     */
    public void initWanStatus() {
        if(isFinishing()){
            return;
        }
        switch (multi){
            case 1:
                svOneWan.setVisibility(View.VISIBLE);
                mNetWanLayout.setVisibility(View.GONE);
                if(null != mProtStatus1){
                    String ip = mProtStatus1.getIpaddr();
                    String mask = mProtStatus1.getMask();
                    String gateway = mProtStatus1.getGateway();
                    String dns1 = mProtStatus1.getDns1();
                    String dns2 = mProtStatus1.getDns2();
                    // Replacing mode1 here makes the single-WAN label and the row-1 detail screen
                    // use the mode the router reported.
                    mode1 = mProtStatus1.getMode();
                    mIp.setText(TextUtils.isEmpty(ip)?DEFAULT:ip);
                    netDetailMask.setText(TextUtils.isEmpty(mask)?DEFAULT:mask);
                    netDetailGateway.setText(TextUtils.isEmpty(gateway)?DEFAULT:gateway);
                    netDetailDns1.setText(TextUtils.isEmpty(dns1)?DEFAULT:dns1);
                    if(!TextUtils.isEmpty(dns2) && !dns2.equals(DEFAULT)){
                        netDetailDns2.setText(dns2);
                    }
                }
                break;
            // The multi-port cases never set mNetWanLayout's visibility, so it keeps whatever the
            // layout file gives it.
            case 2:
                svOneWan.setVisibility(View.GONE);
                llWan3.setVisibility(View.GONE);
                llWan4.setVisibility(View.GONE);
                break;
            case 3:
                svOneWan.setVisibility(View.GONE);
                llWan4.setVisibility(View.GONE);
                break;
            case 4:
                svOneWan.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each failure re-requests while retry is under 3, and the loading dialog stays up meanwhile.
     * Traced: failures one to three send new requests as retry goes 0→1→2→3. The fourth failure
     * resets retry to 0, builds the layout from whatever state exists (multi defaults to 1, where
     * a null record is skipped) and dismisses the dialog. That makes four requests in total, and
     * code and prod are not read.
     */
    @Override
    public void showWanErrror(int code,int prod) {
        if(isFinishing()){
            return;
        }
        if(retry < 3){
            presenter.getWan();
            retry ++ ;
        }else{
            retry = 0;
            initWanStatus();
            hideLoadingDialog();
        }
    }

    /**
     * Speeds are formatted by NewUtils.formateSpeedKB_toMb with "Mbps" appended, and only in
     * multi-port mode. The thresholds add up, so multi=3 updates ports 1 to 3. A port that is not
     * CONNECTED keeps its previous text and color, so a port that drops keeps showing its last
     * speed in black.
     */
    @Override
    public void showRate(int txRate1, int rxRate1, int txRate2, int rxRate2, int txRate3, int rxRate3, int txRate4, int rxRate4) {
        if(isFinishing()){
            return;
        }
        if(multi > 1){
            if(mStatus1 == Wan.MESH_CONN_STA.CONNECTED){
                tvUp1.setTextColor(getResources().getColor(R.color.black));
                tvDown1.setTextColor(getResources().getColor(R.color.black));
                tvUp1.setText(NewUtils.formateSpeedKB_toMb(txRate1)+"Mbps");
                tvDown1.setText(NewUtils.formateSpeedKB_toMb(rxRate1)+"Mbps");
            }

            if(mStatus2 == Wan.MESH_CONN_STA.CONNECTED){
                tvUp2.setTextColor(getResources().getColor(R.color.black));
                tvDown2.setTextColor(getResources().getColor(R.color.black));
                tvUp2.setText(NewUtils.formateSpeedKB_toMb(txRate2)+"Mbps");
                tvDown2.setText(NewUtils.formateSpeedKB_toMb(rxRate2)+"Mbps");
            }
        }
        if(multi > 2){
            if(mStatus3 == Wan.MESH_CONN_STA.CONNECTED){
                tvUp3.setTextColor(getResources().getColor(R.color.black));
                tvDown3.setTextColor(getResources().getColor(R.color.black));
                tvUp3.setText(NewUtils.formateSpeedKB_toMb(txRate3)+"Mbps");
                tvDown3.setText(NewUtils.formateSpeedKB_toMb(rxRate3)+"Mbps");
            }
        }
        if(multi > 3){
            if(mStatus4 == Wan.MESH_CONN_STA.CONNECTED){
                tvUp4.setTextColor(getResources().getColor(R.color.black));
                tvDown4.setTextColor(getResources().getColor(R.color.black));
                tvUp4.setText(NewUtils.formateSpeedKB_toMb(txRate4)+"Mbps");
                tvDown4.setText(NewUtils.formateSpeedKB_toMb(rxRate4)+"Mbps");
            }
        }
    }


    /**
     * diag1 is dereferenced without a check, so it must be non-null. A null diag for ports 2 to 4
     * keeps that port's previous state, and all four states then feed showNetStatus.
     */
    @Override
    public void showDiag(Wan.WanDiag diag1, Wan.WanDiag diag2, Wan.WanDiag diag3, Wan.WanDiag diag4) {
        mStatus1 = diag1.getStatus();
        if(null != diag2){
            mStatus2 = diag2.getStatus();
        }
        if(null != diag3){
            mStatus3 = diag3.getStatus();
        }
        if(null != diag4){
            mStatus4 = diag4.getStatus();
        }
        showNetStatus(mStatus1 == Wan.MESH_CONN_STA.CONNECTED,mStatus2 == Wan.MESH_CONN_STA.CONNECTED,mStatus3 == Wan.MESH_CONN_STA.CONNECTED,mStatus4 == Wan.MESH_CONN_STA.CONNECTED);
    }

    /**
     * Only the labels show disconnected; the mStatus fields keep their last values, so showRate
     * and row taps still act on the previous states.
     */
    @Override
    public void showDiagError(int code) {
        showNetStatus(false,false,false,false);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }


    @Override
    public void setPresenter(ConnectDetailContract.connectDetailPrsenter presenter) {

    }

    /**
     * initValues calls presenter.getWan, so the presenter must already be created here by then.
     */
    @Override
    protected void initPresenter() {
    presenter = new ConnectDetailPresenter(this);
    }

    /**
     * Opens the next screen with a right-to-left slide and finishes this one, so Back does not
     * return here.
     */
    @Override
    public void toNextActivity(Class nextClass) {
        startActivity(new Intent(this,nextClass));
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        finish();
    }

    /**
     * Each row opens OneDetailActivity with the extras wan, status, mode, ip, mask, gate, dns1 and
     * dns2, putting DEFAULT in any empty field. It reads the matching record from showWanCfg, so
     * that port must have been loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.ll_wan1:
                Intent intent1 = new Intent(mContext, OneDetailActivity.class);
                intent1.putExtra("wan", "WAN1");
                // Each WAN passes its status as a boolean for CONNECTED.
                intent1.putExtra("status", mStatus1 == Wan.MESH_CONN_STA.CONNECTED);
                // Row 1 takes its label from mode1, which is the record's mode after a single-WAN
                // load and otherwise the app-level mode set in initValues.
                intent1.putExtra("mode", getAccessType(mode1));
                intent1.putExtra("ip", !TextUtils.isEmpty(mProtStatus1.getIpaddr()) ? mProtStatus1.getIpaddr() : DEFAULT);
                intent1.putExtra("mask", !TextUtils.isEmpty(mProtStatus1.getMask()) ? mProtStatus1.getMask() : DEFAULT);
                intent1.putExtra("gate", !TextUtils.isEmpty(mProtStatus1.getGateway()) ? mProtStatus1.getGateway() : DEFAULT);
                intent1.putExtra("dns1", !TextUtils.isEmpty(mProtStatus1.getDns1()) ? mProtStatus1.getDns1() : DEFAULT);
                intent1.putExtra("dns2", !TextUtils.isEmpty(mProtStatus1.getDns2()) ? mProtStatus1.getDns2() : DEFAULT);
                startActivity(intent1);
                break;
            case R.id.ll_wan2:
                Intent intent2 = new Intent(mContext, OneDetailActivity.class);
                intent2.putExtra("wan", "WAN2");
                intent2.putExtra("status", mStatus2 == Wan.MESH_CONN_STA.CONNECTED);
                // Rows 2 to 4 read the mode directly from their own record, because only port 1
                // has a tracked mode field.
                intent2.putExtra("mode", getAccessType(mProtStatus2.getMode()));
                intent2.putExtra("ip", !TextUtils.isEmpty(mProtStatus2.getIpaddr()) ? mProtStatus2.getIpaddr() : DEFAULT);
                intent2.putExtra("mask", !TextUtils.isEmpty(mProtStatus2.getMask()) ? mProtStatus2.getMask() : DEFAULT);
                intent2.putExtra("gate", !TextUtils.isEmpty(mProtStatus2.getGateway()) ? mProtStatus2.getGateway() : DEFAULT);
                intent2.putExtra("dns1", !TextUtils.isEmpty(mProtStatus2.getDns1()) ? mProtStatus2.getDns1() : DEFAULT);
                intent2.putExtra("dns2", !TextUtils.isEmpty(mProtStatus2.getDns2()) ? mProtStatus2.getDns2() : DEFAULT);
                startActivity(intent2);
                break;
            case R.id.ll_wan3:
                Intent intent3 = new Intent(mContext, OneDetailActivity.class);
                intent3.putExtra("wan", "WAN3");
                intent3.putExtra("status", mStatus3 == Wan.MESH_CONN_STA.CONNECTED);
                intent3.putExtra("mode", getAccessType(mProtStatus3.getMode()));
                intent3.putExtra("ip", !TextUtils.isEmpty(mProtStatus3.getIpaddr()) ? mProtStatus3.getIpaddr() : DEFAULT);
                intent3.putExtra("mask", !TextUtils.isEmpty(mProtStatus3.getMask()) ? mProtStatus3.getMask() : DEFAULT);
                intent3.putExtra("gate", !TextUtils.isEmpty(mProtStatus3.getGateway()) ? mProtStatus3.getGateway() : DEFAULT);
                intent3.putExtra("dns1", !TextUtils.isEmpty(mProtStatus3.getDns1()) ? mProtStatus3.getDns1() : DEFAULT);
                intent3.putExtra("dns2", !TextUtils.isEmpty(mProtStatus3.getDns2()) ? mProtStatus3.getDns2() : DEFAULT);
                startActivity(intent3);
                break;
            case R.id.ll_wan4:
                Intent intent4 = new Intent(mContext, OneDetailActivity.class);
                intent4.putExtra("wan", "WAN4");
                intent4.putExtra("status", mStatus4 == Wan.MESH_CONN_STA.CONNECTED);
                intent4.putExtra("mode", getAccessType(mProtStatus4.getMode()));
                intent4.putExtra("ip", !TextUtils.isEmpty(mProtStatus4.getIpaddr()) ? mProtStatus4.getIpaddr() : DEFAULT);
                intent4.putExtra("mask", !TextUtils.isEmpty(mProtStatus4.getMask()) ? mProtStatus4.getMask() : DEFAULT);
                intent4.putExtra("gate", !TextUtils.isEmpty(mProtStatus4.getGateway()) ? mProtStatus4.getGateway() : DEFAULT);
                intent4.putExtra("dns1", !TextUtils.isEmpty(mProtStatus4.getDns1()) ? mProtStatus4.getDns1() : DEFAULT);
                intent4.putExtra("dns2", !TextUtils.isEmpty(mProtStatus4.getDns2()) ? mProtStatus4.getDns2() : DEFAULT);
                startActivity(intent4);
                break;
        }
    }
}
