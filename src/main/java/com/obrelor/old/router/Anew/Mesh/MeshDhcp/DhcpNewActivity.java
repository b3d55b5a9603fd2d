/*
 * Lets the user pick a new router LAN address on four wheel pickers, one per IPv4 octet, and sends
 * it to the router as a DHCP configuration through the presenter. On creation the activity asks
 * the presenter for the WAN address and the current DHCP settings. The answers arrive in showWanIp
 * and showGetSuccess, which set the wheels, or in getFaild. The wheel listeners and setIPAddress
 * all write into the shared ipp array, and saving joins it into the address sent. After a
 * successful save over a local link, the phone rejoins the Wi-Fi it was on, using the SSID and
 * network id captured at save time.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDhcp;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MsActivityDhcpNewBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view half of the DHCP contract; every presenter callback checks isFinishing before
 * touching views, because replies can arrive after the activity starts closing.
 */
public class DhcpNewActivity extends BaseActivity<DhcpContract.dhcpPresenter> implements DhcpContract.dhcpView,View.OnClickListener{

    private List<String> mData5;
    /**
     * Becomes true only when the router's reply carries the DHCP enable field, and decides whether
     * setDhcp sends the toggle state at all.
     */
    private boolean hasDhcp=false;
    private List<String> mData1;    //首位布
    private List<String> mData2;    //16-31布
    private List<String> mData3;    //168布
    private List<String> mData4;     //0-255布
    private Advance.DhcpCfg mDhcp;
    /**
     * Holds the four octets as strings and is the single source of the address built on save; the
     * first element is expected to be one of the keys of maskMap.
     */
    private String[] ipp = new String[4];   //ip地址字段组成数组
    private String mIp="";
    private String mMask="";
    private DialogPlus mModity;
    private WiFiUtil mWiFi;
    private String mWiFiName="";
    private int netId;
    private String defauleIp="10.0.0.1";
    private int circle=0;
    private DialogPlus mBreak;
    private boolean isLocal=false;  //本地连接或者连接主路由器
    private String defaultMask="255.255.255.0";
    private HashMap<String,String> maskMap; //获取掩码
    private String wanIp="";    //公网ip

    private MsActivityDhcpNewBinding mBinding;
    /**
     * Runs after reconnectWiFiAsync: on success the saving popup closes 1.5 s later with a
     * connected message; on failure it closes at once and the disconnected dialog is scheduled 0.5
     * s later.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            Observable
                    .timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        //重连成功
                        PopUtil.hideSavePop(true, R.string.common_connect_successfully);
                    });
        }

        @Override
        public void failure(int i) {
            LogUtil.d(TAG, "重连失败");
            PopUtil.hideSavePop();
            Observable
                    .timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        //重连失败
                        showBreak();
                    });
        }
    };

    /**
     * Issues both presenter requests before showing the loading dialog; the dialog is hidden only
     * in showGetSuccess or getFaild, so the WAN request never dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MsActivityDhcpNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
        //获取wanIp
        presenter.getWan();
        //获取dhcp数据
        presenter.getDhcp();
        showLoadingDialog();
        Constants.LinkType linkType=NetWorkUtils.getmLinkType();
        // Location permission is requested only when the phone is on a local link, the same case
        // in which the SSID and network id are used for reconnecting.
        if (linkType== Constants.LinkType.LOCAL_LINK){
            requestLocationPermissions();
        }

    }


    private void initValues() {
        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.tvSave.setVisibility(View.VISIBLE);
        mBinding.header.headerTitle.setText(com.obrelor.resource.R.string.mesh_setting_dhcp);
        mBinding.header.tvSave.setEnabled(true);    //保存按钮默认可点击
        mWiFiName= NetWorkUtils.getInstence().getmSsid();
        mWiFi = new WiFiUtil(mContext);
        netId = mWiFi.getNetworkId();
        mBinding.loopWheel1.setCyclic(false);
        mBinding.loopWheel2.setCyclic(false);
        mBinding.loopWheel3.setCyclic(false);
        mBinding.loopWheel4.setCyclic(false);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.tvSave.setOnClickListener(this);
        mBinding.tbDhcp.setOnClickListener(this);
        initBaseData();
    }

    /**
     * Builds the choices for each wheel: first octet 10, 172 or 192; second octet 0–255 for 10,
     * 16–31 for 172, or only 168 for 192; third octet 0–255; last octet 1–254, which leaves out 0
     * and 255.
     */
    private void initBaseData(){
        mData1=new ArrayList<>();
        mData2=new ArrayList<>();
        mData3=new ArrayList<>();
        mData4=new ArrayList<>();
        mData5=new ArrayList<>();
        maskMap=new HashMap<>();
        mData1.add("10");   //A类
        mData1.add("172");  //B类
        mData1.add("192");  //C类
        for (int i = 16; i <=31 ; i++) {
            mData2.add(i+"");
        }
        mData3.add("168");
        for (int i = 0; i <256 ; i++) {
            mData4.add(i+"");
        }
        for (int i = 1; i < 255; i++) {
            mData5.add(i+"");
        }
        // maskMap gives the mask for each first octet; on save it can be narrowed to /24,
        // depending on the WAN address.
        maskMap.put("10","255.0.0.0");    //首位10 掩码： 255.0.0.0
        maskMap.put("172","255.240.0.0"); //首位172 掩码： 255.240.0.0
        maskMap.put("192","255.255.255.0");   //首位192 掩码： 255.255.255.0
        ipp=defauleIp.split("\\.");
        initWheelData();
    }

    private void initWheelData() {
        mBinding.loopWheel1.setAdapter(new ArrayWheelAdapter(mData1));
        // Wheel 2 starts on the 0–255 list because the default first octet is 10.
        mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData4));
        mBinding.loopWheel3.setAdapter(new ArrayWheelAdapter(mData4));
        mBinding.loopWheel4.setAdapter(new ArrayWheelAdapter(mData5));
        mBinding.loopWheel1.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));  //分割线颜色
        mBinding.loopWheel2.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel3.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel4.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel1.setLineSpacingMultiplier(2.5f);    //设置条目间距
        mBinding.loopWheel2.setLineSpacingMultiplier(2.5f);
        mBinding.loopWheel3.setLineSpacingMultiplier(2.5f);
        mBinding.loopWheel4.setLineSpacingMultiplier(2.5f);
        setWheelSelectListener();
    }

    private void setWheelSelectListener() {
        mBinding.loopWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) { //获取滚动到的item
                // Reacts only when the first octet really changes: it swaps wheel 2's list, resets
                // it to the top and writes that top value into ipp[1]. Otherwise the stored second
                // octet could fall outside the new range, for example 5 after switching to 172.
                if (!mData1.get(index).equals(ipp[0])){
                    ipp[0]=mData1.get(index);
                    switch (ipp[0]) {
                        case "10":
                            //A类地址  0-255 布
                            mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData4));
                            mBinding.loopWheel2.setCurrentItem(0);
                            ipp[1]="0";
                            break;
                        case "172":
                            //B类 16-31布
                            mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                            mBinding.loopWheel2.setCurrentItem(0);
                            ipp[1]="16";
                            break;
                        case "192":
                            //C类 168布
                            mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData3));
                            mBinding.loopWheel2.setCurrentItem(0);
                            ipp[1]="168";
                            break;
                    }
                }

            }
        });
        mBinding.loopWheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Picks the list matching the current first octet, because the same index means
                // different values: index 4 is "4" under 10 but "20" under 172.
                switch (ipp[0]) {
                    case "10":
                        //A类地址  0-255 布
                        ipp[1]=mData4.get(index);
                        break;
                    case "172":
                        //B类 16-31布
                        ipp[1]=mData2.get(index);
                        break;
                    case "192":
                        //C类 168布
                       ipp[1]="168";
                        break;
                }
            }
        });
        mBinding.loopWheel3.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheels 3 and 4 keep fixed lists, so the index maps straight to the octet; wheel
                // 4's index 0 is octet 1.
                ipp[2]=mData4.get(index);
            }
        });
        mBinding.loopWheel4.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                ipp[3]=mData5.get(index);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.obrelor.old.router.R.id.btn_back) {
            onBackPressed();
        } else if (id == com.obrelor.old.router.R.id.tv_save) {
            // Link type, SSID and network id are read again at save time, because showSetSuccess
            // and the reconnect step rely on these values rather than on those read at startup.
            isLocal=NetWorkUtils.getmLinkType()== Constants.LinkType.LOCAL_LINK;
            if (isLocal){
                mWiFiName= NetWorkUtils.getInstence().getmSsid();
                netId = mWiFi.getNetworkId();
            }
            mIp=ipp[0]+"."+ipp[1]+"."+ipp[2]+"."+ipp[3];
            mMask=maskMap.get(ipp[0]);
            if (!mIp.equals("") &&  !mMask.equals("")){
                if ((ipp[0].equals("172") || ipp[0].equals("10"))&& wanIp.startsWith(ipp[0] + ".")){
                    mMask=defaultMask;
                }
                circle=0;
                // The saving popup stays open until showSetSuccess, showFailed or the reconnect
                // listener closes it.
                PopUtil.showSavePop(mContext,R.string.common_saving);
                setDhcp();
            }
        } else if (id == com.obrelor.old.router.R.id.tb_dhcp) {
            // Only shows or hides the settings panel; the toggle state reaches the router only
            // through setDhcp, and only when hasDhcp is true.
            if (mBinding.tbDhcp.isChecked()){
                //开启dhcp
                mBinding.llDhcp.setVisibility(View.VISIBLE);
            }else {
                mBinding.llDhcp.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the reboot-warning dialog once and reuses it; confirming opens the saving popup and
     * calls setDhcp with whatever mIp and mMask were last computed.
     */
    private void showModifyDialog() {
        if (mModity==null){
            View v= LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_bottom_selecte,null);
            TextView tv=v.findViewById(com.obrelor.old.router.R.id.dialog_title);
            tv.setText(R.string.mesh_setting_reboot_warning_tip);
            ((TextView)v.findViewById(com.obrelor.old.router.R.id.tv_confirm)).setText(R.string.common_modify_confirm);
            mModity=DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(v))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == com.obrelor.old.router.R.id.tv_cancel) {
                                dialog.dismiss();
                            } else if (id == com.obrelor.old.router.R.id.tv_confirm) {
                                dialog.dismiss();
                                PopUtil.showSavePop(mContext,R.string.common_saving);
                                setDhcp();
                            }
                        }
                    }).create();
        }
        mModity.show();
    }

    /**
     * Builds the configuration from mIp and mMask, so these must be set, as the save click does,
     * before this is called; the timestamp is the current wall-clock time in milliseconds.
     */
    private void setDhcp() {
        // When the router's reply lacked the enable field, it is left out of the message entirely,
        // so the router receives no enable value it did not report.
        if (hasDhcp){
            //固件支持dhcp开关
            mDhcp = Advance.DhcpCfg.newBuilder()
                    .setLanip(mIp)
                    .setDhcpmask(mMask)
                    .setDhcpEnable(mBinding.tbDhcp.isChecked())
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }else {
            //固件不支持dhcp开关
            mDhcp = Advance.DhcpCfg.newBuilder()
                    .setLanip(mIp)
                    .setDhcpmask(mMask)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }
        presenter.setDhcp(mDhcp);

    }


    @Override
    protected void initPresenter() {
        presenter = new DhcpPresenter(this);
    }

    @Override
    public void setPresenter(DhcpContract.dhcpPresenter dhcpPresenter) {

    }

    /**
     * The field's presence decides whether the DHCP toggle row is shown at all; when present, its
     * value sets both the switch and the panel.
     */
    @Override
    public void showGetSuccess(Protocal2306Parser mParser) {
        if (!isFinishing()){
            hideLoadingDialog();
            Advance.DhcpCfg mDhcpType = mParser.getDhcpCfg();
            boolean hasDhcpEable = mDhcpType.hasDhcpEnable();
            if (!hasDhcpEable){
                mBinding.rlDhcp.setVisibility(View.GONE);
                hasDhcp=false;
            }else {
                hasDhcp=true;
                mBinding.rlDhcp.setVisibility(View.VISIBLE);
                mBinding.llDhcp.setVisibility(mDhcpType.getDhcpEnable() ? View.VISIBLE : View.GONE);
                mBinding.tbDhcp.setChecked(mDhcpType.getDhcpEnable());
            }
            String dhcpIp = mDhcpType.getLanip();
            // The current address and mask are shown as text even when setIPAddress rejects the
            // address for the wheels.
            String string = getString(R.string.mesh_setting_dhcp_lan_ip_ios, dhcpIp,mDhcpType.getDhcpmask());
            mBinding.dhcpConflictIp.setVisibility(View.VISIBLE);
            mBinding.dhcpConflictIp.setText(string);
            setIPAddress( dhcpIp);
        }
    }
    private void setIPAddress(String dhcpIp) {
        if (DetectedDataValidation.VerifyIP(dhcpIp)){
            String[] split = dhcpIp.split("\\.");
            int type = Integer.valueOf (split[0]);
            int mIpFragment2 = Integer.valueOf (split[1]);
            int mIpFragment3 = Integer.valueOf (split[2]);
            int mIpFragment4 = Integer.valueOf (split[3]);
            if (type == 10 && ((mIpFragment2 >= 0 && mIpFragment2 <= 255) && (mIpFragment3 >= 0 && mIpFragment3 <= 255)
                    && (1 <= mIpFragment4 && mIpFragment4 <= 254))) {
                //A类
                ipp = split;
            } else if (type == 172 && ((16 <= mIpFragment2 && mIpFragment2 <= 31) && (mIpFragment3 >= 0 && mIpFragment3 <= 255)
                    && (1 <= mIpFragment4 && mIpFragment4 <= 254))) {
                //B类 172.16.0.0-172.31.255.255

                ipp = split;
            } else if (type == 192 && (mIpFragment2 ==168) && (mIpFragment3 >= 0 && mIpFragment3 <= 255)
                    && (1 <= mIpFragment4 && mIpFragment4 <= 254)) {
                //C类 192.168.0.0 - 192.168.255.255
                ipp = split;
            }
        }
        switch (ipp[0]) {
            case "10":
                mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData4));
                mBinding.loopWheel1.setCurrentItem(mData1.indexOf("10"));
                mBinding.loopWheel2.setCurrentItem(mData4.indexOf(ipp[1]));
                mBinding.loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                mBinding.loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
            case "172":
                mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                mBinding.loopWheel1.setCurrentItem(mData1.indexOf("172"));
                mBinding.loopWheel2.setCurrentItem(mData2.indexOf(ipp[1]));
                mBinding.loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                mBinding.loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
            case "192":
                mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData3));
                mBinding.loopWheel1.setCurrentItem(mData1.indexOf("192"));
                // The 192 list holds only "168", so index 0 is the only choice.
                mBinding.loopWheel2.setCurrentItem(0);
                mBinding.loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                mBinding.loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
        }
    }

    @Override
    public void showSetSuccess() {
        if (!isFinishing()) {
            // The text is updated from the values just sent, not from a new read of the router.
            String string = getString(R.string.mesh_setting_dhcp_lan_ip_ios, mIp, mMask);
            mBinding.dhcpConflictIp.setText(string);
            // Over a local link the new LAN address can drop the phone's Wi-Fi. Success is shown
            // first, then after 1 s the popup changes to reconnecting and the SSID and network id
            // read at save are rejoined.
            if (!isLocal) {
                PopUtil.hideSavePop(true, R.string.common_save_success);
            } else {
                PopUtil.changPopContent(true, R.string.common_save_success);
                Observable
                .timer(1000, TimeUnit.MILLISECONDS)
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


    /**
     * Closes the saving popup and shows a generic failure toast; the error code is not used.
     */
    @Override
    public void showFailed(int code) {
        if (!isFinishing()) {
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.router_usb_operation_failed_tip);
        }
    }
    /**
     * Stores the WAN address for the mask check on save; until this reply arrives wanIp is empty,
     * so no mask is narrowed.
     */
    @Override
    public void showWanIp(String mWan) {
        if (!isFinishing()) {
            wanIp=mWan;

        }
    }
    /**
     * Rejoins the SSID and network id stored at save; the outcome comes back through
     * mReconnectListener.
     */
    private void delay() {
        mWiFi.reconnectWiFiAsync(mWiFiName, netId,mReconnectListener);
    }


    /**
     * The dialog is created once and reused. It shows the SSID that was saved, and its connect
     * button opens the system Wi-Fi settings.
     */
    private void showBreak() {
        if (mBreak==null) {
            View v = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.ms_dialog_break_connect, null);
            TextView tv =  v.findViewById(com.obrelor.old.router.R.id.tv_dialog_name);
            if (tv != null){
                tv.setText(mWiFiName);
            }
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(v))
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == com.obrelor.old.router.R.id.btn_dialog_connect) {
                                //连接wi-fi
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        // Shown after a further 1.2 s, and only if the activity is not finishing, so a failed
        // reconnect waits about 1.7 s in total before the dialog appears.
        Observable
                .timer(1200, TimeUnit.MILLISECONDS)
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
    public void getSuccess(Protocal1901Parser mParser) {}

    @Override
    public void getFaild(int code) {
        if (!isFinishing()) {
            mBinding.dhcpConflictIp.setVisibility(View.VISIBLE);
            String string = getString(R.string.mesh_setting_dhcp_lan_ip_ios, "10.0.0.1", "255.0.0.0");
            mBinding.dhcpConflictIp.setText(string);
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
            hideLoadingDialog();
        }
    }

    @Override
    public void ErrorHandle(int errorCode) {}

    @Override
    public void toNextActivity(Class activity) {

    }
}
