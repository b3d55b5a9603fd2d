/*
 * Lets the user view and change the router's LAN IP address and mask, and the DHCP server switch
 * where the router reports one. On create the presenter is asked for the WAN address and the DHCP
 * config, and showWanIp and showGetSuccess fill in wanIp, hasDhcp and the four wheels. The wheels
 * edit the shared ipp octet array through their listeners. Saving joins ipp into mIp, picks mMask
 * and sends a DhcpCfg through the presenter, after a confirmation dialog when the phone is on the
 * router's own Wi-Fi. In that local case a successful save is followed by a Wi-Fi reconnect, and a
 * failed reconnect ends in a dialog that links to the system Wi-Fi settings.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;

import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpContract;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述: DHCP
 */

public class DhcpNewActivity extends BaseActivity<DhcpContract.dhcpPresenter> implements DhcpContract.dhcpView {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.dhcp_conflict_ip)
    TextView dhcpConflictIp;
    @BindView(R.id.loop_wheel1)
    WheelView loopWheel1;
    @BindView(R.id.loop_wheel2)
    WheelView loopWheel2;
    @BindView(R.id.loop_wheel3)
    WheelView loopWheel3;
    @BindView(R.id.loop_wheel4)
    WheelView loopWheel4;
    @BindView(R.id.rl_dhcp)
    RelativeLayout rlDhcp;
    @BindView(R.id.tb_dhcp)
    ToggleButton tbDhcp;
    @BindView(R.id.ll_dhcp)
    LinearLayout llDhcp;
    /**
     * Last config built by setDhcp and handed to the presenter.
     */
    private Advance.DhcpCfg mDhcp;
    private WiFiUtil mWiFi;
    private Subscription subscribe;
    /**
     * True only when the router's config carries the DHCP enable field; setDhcp then sends the
     * switch state, and otherwise it leaves that field out.
     */
    private boolean hasDhcp = false;

    //IP首段对应的子网掩码
    private HashMap<String, String> maskMap;
    //第一个滚轮
    private List<String> mData1;
    //第二个滚轮（172）
    private List<String> mData2;
    //第二个滚轮（192）
    private List<String> mData3;
    //第二、三个滚轮
    private List<String> mData4;
    //第四个滚轮
    private List<String> mData5;
    //IP
    private String[] ipp = new String[4];
    /**
     * Address and mask joined on the last save; showSetSuccess puts them in the current-IP label.
     */
    private String mIp = "";
    private String mMask = "";
    /**
     * The SSID and network id are captured at init and read again on each save, so that delay()
     * can rejoin this network after a local save.
     */
    private String mWiFiName = "";
    private DialogPlus mBreak;
    private int netId;
    private DialogPlus mModity;
    private String defauleIp = "10.0.0.1";
    private int circle = 0;
    /**
     * Whether the phone is on the Wi-Fi named mWiFiName at save time; it chooses between a direct
     * save and the confirm-then-reconnect path.
     */
    private boolean isLocal = false;
    /**
     * Replaces the maskMap entry when the chosen first octet is 10 or 172 and the WAN address has
     * the same first octet.
     */
    private String defaultMask = "255.255.255.0";
    /**
     * WAN address from showWanIp. If it never arrives it stays empty, so the mask override in
     * onClick never applies, because "".startsWith("10.") is false.
     */
    private String wanIp = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_dhcp_new);
        ButterKnife.bind(this);
        initValues();
        // Both requests go out together. The loading dialog is hidden in showGetSuccess or
        // getFaild, and saving does not wait for the WAN reply.
        presenter.getWan();
        presenter.getDhcp();
        showLoadingDialog();
        if(NetWorkUtils.getmLinkType()==Constants.LinkType.LOCAL_LINK) {
            requestLocationPermissions();
        }

    }

    private void initValues() {
        btnBack.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.mesh_setting_dhcp);
        tvSave.setEnabled(true);
        mWiFiName = mApp.getmSsid();
        mWiFi = new WiFiUtil(mContext);
        netId = mWiFi.getNetworkId();
        loopWheel1.setCyclic(false);
        loopWheel2.setCyclic(false);
        loopWheel3.setCyclic(false);
        loopWheel4.setCyclic(false);
        initBaseData();
    }

    /**
     * Builds the wheel value lists. mData1 holds the three first octets, mData2 the second octets
     * 16–31 allowed after 172, and mData3 only 168 for 192. mData4 holds 0–255 for the free
     * octets, and mData5 holds 1–254 so the last octet can never be 0 or 255. maskMap gives each
     * first octet its mask, e.g. 172 → 255.240.0.0.
     */
    private void initBaseData() {
        mData1 = new ArrayList<>();
        mData2 = new ArrayList<>();
        mData3 = new ArrayList<>();
        mData4 = new ArrayList<>();
        mData5 = new ArrayList<>();
        maskMap = new HashMap<>();
        mData1.add("10");
        mData1.add("172");
        mData1.add("192");
        for (int i = 16; i <= 31; i++) {
            mData2.add(i + "");
        }
        mData3.add("168");
        for (int i = 0; i < 256; i++) {
            mData4.add(i + "");
        }
        for (int i = 1; i < 255; i++) {
            mData5.add(i + "");
        }
        maskMap.put("10", "255.0.0.0");
        maskMap.put("172", "255.240.0.0");
        maskMap.put("192", "255.255.255.0");
        // Starting octets are {"10","0","0","1"}, which matches wheel 2 being given mData4 in
        // initWheelData.
        ipp = defauleIp.split("\\.");
        initWheelData();
    }

    /**
     * Wheel 2 starts on mData4 because the default first octet is 10; setIPAddress and the wheel 1
     * listener swap its list when the first octet changes.
     */
    private void initWheelData() {
        loopWheel1.setAdapter(new ArrayWheelAdapter<>(mData1));
        loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData4));
        loopWheel3.setAdapter(new ArrayWheelAdapter<>(mData4));
        loopWheel4.setAdapter(new ArrayWheelAdapter<>(mData5));

        loopWheel1.setDividerColor(getResources().getColor(R.color.edit_hint_color));
        loopWheel2.setDividerColor(getResources().getColor(R.color.edit_hint_color));
        loopWheel3.setDividerColor(getResources().getColor(R.color.edit_hint_color));
        loopWheel4.setDividerColor(getResources().getColor(R.color.edit_hint_color));
        loopWheel1.setLineSpacingMultiplier(2.5f);
        loopWheel2.setLineSpacingMultiplier(2.5f);
        loopWheel3.setLineSpacingMultiplier(2.5f);
        loopWheel4.setLineSpacingMultiplier(2.5f);
        setWheelSelectListener();
    }

    /**
     * Listeners write the chosen values straight into ipp, which onClick later joins. How wheel
     * 2's index is read depends on ipp[0], so ipp[0] must name the list that wheel 2 currently
     * shows.
     */
    private void setWheelSelectListener() {
        loopWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Acts only when the first octet really changes, so choosing the same value again
                // keeps the second octet. On a change it swaps wheel 2's list and resets ipp[1] to
                // that list's first entry: choosing 172 gives 172.16 and choosing 192 gives
                // 192.168. Octets three and four are kept.
                if (!mData1.get(index).equals(ipp[0])) {
                    ipp[0] = mData1.get(index);
                    switch (ipp[0]) {
                        case "10":
                            loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData4));
                            loopWheel2.setCurrentItem(0);
                            ipp[1] = "0";
                            break;
                        case "172":
                            loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData2));
                            loopWheel2.setCurrentItem(0);
                            ipp[1] = "16";
                            break;
                        case "192":
                            loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData3));
                            loopWheel2.setCurrentItem(0);
                            ipp[1] = "168";
                            break;
                    }
                }
            }
        });

        loopWheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Maps the index through the list that matches ipp[0]; for 192 that list holds
                // only 168, so the value is fixed.
                switch (ipp[0]) {
                    case "10":
                        ipp[1] = mData4.get(index);
                        break;
                    case "172":
                        ipp[1] = mData2.get(index);
                        break;
                    case "192":
                        ipp[1] = "168";
                        break;
                }
            }
        });

        loopWheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel 3 always uses 0–255 and wheel 4 uses 1–254, so index 0 on wheel 4 is host
                // "1".
                ipp[2] = mData4.get(index);
            }
        });

        loopWheel4.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                ipp[3] = mData5.get(index);
            }
        });

    }


    @OnClick({R.id.btn_back, R.id.tb_dhcp, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tb_dhcp:
                // Only shows or hides the DHCP block; the switch state reaches the router when
                // save calls setDhcp.
                if (tbDhcp.isChecked()) {
                    llDhcp.setVisibility(View.VISIBLE);
                } else {
                    llDhcp.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_save:
                // SSID, network id and the local check are read again so the reconnect after save
                // targets the network in use now.
                mWiFiName = mApp.getmSsid();
                netId = mWiFi.getNetworkId();
                isLocal = WiFiUtil.isWifiConnected(mContext, mWiFiName);
                //拼接IP
                mIp = ipp[0] + "." + ipp[1] + "." + ipp[2] + "." + ipp[3];
                mMask = maskMap.get(ipp[0]);
                if (mIp.equals("") || mMask.equals("")) {
                    return;
                }
                if ((ipp[0].equals("172") || ipp[0].equals("10")) && wanIp.startsWith(ipp[0] + ".")) {
                    mMask = defaultMask;
                }
                circle = 0;
                // Off the router's Wi-Fi the save goes straight out. On it the user must confirm
                // first, since the local path ends with a Wi-Fi reconnect.
                if (!isLocal) {
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                    setDhcp();
                } else {
                    showModifyDialog();
                }
                break;
        }
    }

    /**
     * The dialog is built once and reused. Confirm runs the same saving popup and setDhcp as the
     * non-local branch, and cancel only dismisses.
     */
    private void showModifyDialog() {
        if (mModity == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte, null);
            ((TextView) view.findViewById(R.id.dialog_title))
                    .setText(R.string.mesh_setting_reboot_warning_tip);
            ((TextView) view.findViewById(R.id.tv_confirm))
                    .setText(R.string.common_modify_confirm);

            mModity = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(view))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.tv_confirm:
                                    dialog.dismiss();
                                    PopUtil.showSavePop(mContext, R.string.common_saving);
                                    setDhcp();
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mModity.show();
    }

    private void setDhcp() {
        // When the router never reported the enable field, the request omits it as well. The
        // current time goes in as the timestamp.
        if (hasDhcp) {
            mDhcp = Advance.DhcpCfg.newBuilder()
                    .setLanip(mIp)
                    .setDhcpmask(mMask)
                    .setDhcpEnable(tbDhcp.isChecked())
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        } else {
            mDhcp = Advance.DhcpCfg.newBuilder()
                    .setLanip(mIp)
                    .setDhcpmask(mMask)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }
        presenter.setDhcp(mDhcp);
    }

    /**
     * 网络返回结果
     *
     * @param parser
     */
    @Override
    public void getSuccess(Protocal1901Parser parser) {

    }

    @Override
    protected void initPresenter() {
        presenter = new DhcpPresenter(this);
    }

    @Override
    public void setPresenter(DhcpContract.dhcpPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    @Override
    public void showGetSuccess(Protocal2306Parser parser) {
        // Ignored once the activity is finishing. hasDhcp and the switch row follow whether the
        // config carries the enable field. The label shows the router's address and mask, and
        // setIPAddress moves the wheels to that address.
        if (isFinishing())
            return;
        hideLoadingDialog();
        Advance.DhcpCfg dhcpCfg = parser.getDhcpCfg();
        if (!dhcpCfg.hasDhcpEnable()) {
            //不支持DHCP开关时，不显示开关以及dhcp服务
            rlDhcp.setVisibility(View.GONE);
            hasDhcp = false;
        } else {
            hasDhcp = true;
            rlDhcp.setVisibility(View.VISIBLE);
            llDhcp.setVisibility(dhcpCfg.getDhcpEnable() ? View.VISIBLE : View.GONE);
            tbDhcp.setChecked(dhcpCfg.getDhcpEnable());
        }
        String ip = dhcpCfg.getLanip();
        String mask = dhcpCfg.getDhcpmask();
        dhcpConflictIp.setVisibility(View.VISIBLE);
        String currentIP = getString(R.string.mesh_setting_dhcp_lan_ip_android, ip) + "/" + mask;
        dhcpConflictIp.setText(currentIP);
        setIPAddress(ip);
    }

    /**
     * 设置IP地址
     *
     * @param ip
     */
    private void setIPAddress(String ip) {
        if (DetectedDataValidation.VerifyIP(ip)) {
            String[] ip_start = ip.split("\\.");
            int ip1 = Integer.valueOf(ip_start[0]);
            int ip2 = Integer.valueOf(ip_start[1]);
            int ip3 = Integer.valueOf(ip_start[2]);
            int ip4 = Integer.valueOf(ip_start[3]);
            boolean isCorrect = false;
            switch (ip1) {
                case 192:
                    isCorrect = ip2 == 168 && ip3 >= 0 && ip3 <= 255 && ip4 >= 1 && ip4 <= 254;
                    break;
                case 172:
                    isCorrect = ip2 >= 16 && ip2 <= 31 && ip3 >= 0 && ip3 <= 255 && ip4 >= 1 && ip4 <= 254;
                    break;
                case 10:
                    isCorrect = ip2 >= 0 && ip2 <= 255 && ip3 >= 0 && ip3 <= 255 && ip4 >= 1 && ip4 <= 254;
                    break;
            }
            if (isCorrect) {
                ipp = ip_start;
            }
        }
        switch (ipp[0]) {
            case "192":
                loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData3));
                loopWheel1.setCurrentItem(mData1.indexOf("192"));
                loopWheel2.setCurrentItem(0);
                loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
            case "172":
                loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData2));
                loopWheel1.setCurrentItem(mData1.indexOf("172"));
                loopWheel2.setCurrentItem(mData2.indexOf(ipp[1]));
                loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
            case "10":
                loopWheel2.setAdapter(new ArrayWheelAdapter<>(mData4));
                loopWheel1.setCurrentItem(mData1.indexOf("10"));
                loopWheel2.setCurrentItem(mData4.indexOf(ipp[1]));
                loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
        }
    }


    @Override
    public void showSetSuccess() {
        // The label is updated from the mIp and mMask saved in onClick. Off the router's Wi-Fi the
        // popup closes with success. On it the popup switches to success, then after 1 s it shows
        // a reconnecting message and the reconnect starts.
        if (!isFinishing()) {
            String currentIP = getString(R.string.mesh_setting_dhcp_lan_ip_android, mIp) + "/" + mMask;
            dhcpConflictIp.setText(currentIP);
            if (!isLocal) {
                PopUtil.hideSavePop(true, R.string.common_save_successfully);
            } else {
                PopUtil.changPopContent(true, R.string.common_save_successfully);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                PopUtil.changPopContent(false, R.string.wifi_connecting_again);
                                delay();
                            }
                        });
            }
        }
    }

    @Override
    public void showFailed(int errCode) {
        if (!isFinishing()) {
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.common_modify_failed);
        }
    }


    /**
     * Receives the result of the reconnect started in delay(). Success closes the saving popup 1.5
     * s later. Failure closes it at once and calls showBreak after 0.5 s; showBreak adds its own
     * 1.2 s, so the dialog appears about 1.7 s after the failure.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> PopUtil.hideSavePop(true, R.string.common_connect_successfully));
        }

        @Override
        public void failure(int code) {
            LogUtil.d(TAG, "重连失败");
            PopUtil.hideSavePop();
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            showBreak();
                        }
                    });
        }
    };

    @Override
    public void showWanIp(String wan) {
        // Stores the WAN address for the mask rule in onClick; a reply that arrives after a save
        // has no effect on that save.
        if (!isFinishing())
            wanIp = wan;
    }

    /**
     * 重连WiFi
     */
    private void delay() {
        // Rejoins the network recorded in mWiFiName and netId at the last save, reporting to
        // mReconnectListener.
        mWiFi.reconnectWiFiAsync(mWiFiName, netId, mReconnectListener);
    }

    private void showBreak() {
        // The dialog is built once, and its SSID text comes from mWiFiName at that first build.
        // The connect button opens the system Wi-Fi settings and any other click just dismisses
        // it. Showing is delayed 1.2 s and skipped if the activity is finishing.
        if (mBreak == null) {
            View ms_dialog_break_connect = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
            TextView tv_dialog_name = (TextView) ms_dialog_break_connect.findViewById(R.id.tv_dialog_name);
            if (tv_dialog_name != null)
                tv_dialog_name.setText(mWiFiName);
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(ms_dialog_break_connect))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).create();
        }
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isFinishing())
                            mBreak.show();
                    }
                });
    }

    @Override
    public void getFaild(int errCode) {
        if (!isFinishing()) {
            dhcpConflictIp.setVisibility(View.VISIBLE);
            String currentIP = getString(R.string.mesh_setting_dhcp_lan_ip_android, defauleIp) + "/" + "255.0.0.0";
            dhcpConflictIp.setText(currentIP);
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
            hideLoadingDialog();
        }
    }
}
