/*
 * Lets the user pick a new router LAN address on four scroll wheels and saves it with the mask
 * mapped from its first octet. On creation the presenter fetches the current config;
 * showGetSuccess or getLanFailure then fills the wheels and records lastIp, and the wheel
 * listeners keep the octet array ipp in step with the user's choice. clickSave builds the address
 * from ipp, rejects it if it shares a segment with a reported conflicting IP, and hands it to
 * setData, which skips the request when the address is unchanged. Over a local link a successful
 * save is followed by a delayed Wi-Fi reconnect whose listener repoints the local socket and
 * queries routers again.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Lan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.InputUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LanActivity extends EasyMeshBaseActivity<LanPresenter> implements LanContract.IView {
    /**
     * Starting wheel selection, and the fallback address shown when fetching the LAN config fails.
     */
    private static final String ROUTER_LINK_DEFAULT_IP = "192.168.0.1";
    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.tv_conflict_ip)
    TextView mTvConflictIp;
    @BindView(R.id.loop_wheel1)
    WheelView loopWheel1;
    @BindView(R.id.loop_wheel2)
    WheelView loopWheel2;
    @BindView(R.id.loop_wheel3)
    WheelView loopWheel3;
    @BindView(R.id.loop_wheel4)
    WheelView loopWheel4;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Subnet mask per first octet; clickSave stops without a message when ipp[0] has no entry
     * here.
     */
    private HashMap<String, String> maskMap;
    /**
     * Wheel sources: mData1 is the first octet (172 or 192), mData2 the second octet 16 to 31 for
     * 172, mData3 the fixed 168 for 192, mData4 0 to 255 and mData5 1 to 254 for the last octet.
     */
    private List<String> mData1;
    private List<String> mData2;
    private List<String> mData3;
    private List<String> mData4;
    private List<String> mData5;
    /**
     * Selected octets as strings, index 0 to 3; written by the wheel listeners and setIPAddress,
     * read by clickSave to build mIp.
     */
    private String[] ipp = new String[4];
    PopupWindow mPopupWindow;
    /**
     * Address and mask being saved; set by clickSave and reused by setData, showSetSuccess and the
     * reconnect listener.
     */
    private String mIp = "";
    private String mMask = "";
    /**
     * Conflicting addresses from the last successful fetch; while null, clickSave skips the
     * conflict check.
     */
    private List<Advance.IpConflict> ipList;
    /**
     * Router LAN IP as last fetched, or the default after a failed fetch; setData compares against
     * it to skip unchanged saves.
     */
    private String lastIp;
    private WiFiUtil mWiFi;
    /**
     * SSID and network id captured in initView, so the reconnect after a save targets the network
     * the phone was on.
     */
    private String mWiFiName = "";
    private int netId;
    /**
     * Set when a reconnect fails; the next onResume uses it to dismiss wifiDialog once.
     */
    private boolean isConnect;
    private DialogPlus wifiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_lan);
        ButterKnife.bind(this);
        initView();
        // The loading dialog stays up until showGetSuccess or getLanFailure hides it.
        showLoadingDialog();
        presenter.getLan();
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            requestLocationPermissions();
        }
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_lan);
        mTvMenu.setVisibility(View.GONE);
        mIvGrayBack.setOnClickListener(view -> onBackPressed());
        mBtnSave.setOnClickListener(this::clickSave);

        mWiFiName = mApp.getmSsid();
        mWiFi = new WiFiUtil(mContext);
        // Read once here, before any save can change the router address.
        netId = mWiFi.getNetworkId();
        //初始化滚轮
        loopWheel1.setCyclic(false);//不循环滚动
        loopWheel2.setCyclic(false);
        loopWheel3.setCyclic(false);
        loopWheel4.setCyclic(false);
        loopWheel1.setDividerType(WheelView.DividerType.NONE);
        loopWheel2.setDividerType(WheelView.DividerType.NONE);
        loopWheel3.setDividerType(WheelView.DividerType.NONE);
        loopWheel4.setDividerType(WheelView.DividerType.NONE);

        initBaseData();
    }

    private void initBaseData() {
        mData1 = new ArrayList<>();
        mData2 = new ArrayList<>();
        mData3 = new ArrayList<>();
        mData4 = new ArrayList<>();
        mData5 = new ArrayList<>();
        maskMap = new HashMap<>();
        mData1.add("172");
        mData1.add("192");
        // Second octet range for 172 is 16 to 31, giving 16 entries.
        for (int i = 16; i <= 31; i++) {
            mData2.add("" + i);
        }
        mData3.add("168");
        // mData4 starts at 0, so a wheel index equals its octet value; mData5 starts at 1, so
        // index 0 is octet 1.
        for (int i = 0; i < 256; i++) {
            mData4.add("" + i);
        }
        for (int i = 1; i < 255; i++) {
            mData5.add("" + i);
        }
        maskMap.put("172", "255.255.255.0");
        maskMap.put("192", "255.255.255.0");

        // Until a fetch result arrives, ipp holds 192, 168, 0, 1.
        ipp = ROUTER_LINK_DEFAULT_IP.split("\\.");
        initWheelData();
    }

    private void initWheelData() {
        loopWheel1.setAdapter(new ArrayWheelAdapter(mData1));
        // Wheel 2 starts on the 0 to 255 list; setIPAddress or the first-wheel listener later
        // swaps in the 172 or 192 list.
        loopWheel2.setAdapter(new ArrayWheelAdapter(mData4));
        loopWheel3.setAdapter(new ArrayWheelAdapter(mData4));
        loopWheel4.setAdapter(new ArrayWheelAdapter(mData5));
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

    private void setWheelSelectListener() {
        loopWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only a real change of first octet swaps the second wheel, so reselecting the
                // same value keeps ipp[1]. Example: moving to 172 shows 16 to 31 and resets ipp[1]
                // to 16, the first entry.
                if (!mData1.get(index).equals(ipp[0])) {
                    ipp[0] = mData1.get(index);
                    switch (ipp[0]) {
                        case "172":
                            loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                            loopWheel2.setCurrentItem(0);
                            ipp[1] = "16";
                            break;
                        case "192":
                            loopWheel2.setAdapter(new ArrayWheelAdapter(mData3));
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
                // For 192 the second octet stays 168 whatever index arrives; for any other first
                // octet ipp[1] is left as is.
                switch (ipp[0]) {
                    case "172":
                        ipp[1] = mData2.get(index);
                        break;
                    case "192":
                        ipp[1] = "168";
                        break;
                }
            }
        });

        // Index maps straight to value on wheel 3 (index 7 gives 7) but is one lower on wheel 4
        // (index 7 gives 8).
        loopWheel3.setOnItemSelectedListener(index -> ipp[2] = mData4.get(index));

        loopWheel4.setOnItemSelectedListener(index -> ipp[3] = mData5.get(index));
    }

    @Override
    protected void initPresenter() {
        presenter = new LanPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the dialog from a failed reconnect once, when the user comes back to this
        // screen.
        if (isConnect && wifiDialog != null) {
            isConnect = false;
            wifiDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // A showing save popup consumes the back press, so the user cannot leave in the middle of
        // a save.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    /**
     * Outcome of the Wi-Fi reconnect started by delay(). Both branches point the local socket at
     * the new address mIp and query routers again before closing the save popup.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            SocketManagerLocal.getInstance().resetSocket(mIp,"OfflineFragmentPresenter ReconnectListener 1");
            NetWorkUtils.getInstence().sendMeshUdpMessage();
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    PopUtils.hideSavePop();
                }

                @Override
                public void onNext(Object o) {
                    // Waits 1.5 s after the router list returns before closing the popup with the
                    // connected message.
                    Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        LogUtil.d(TAG, "重连Socket成功");
                        PopUtils.hideSavePop(true, R.string.em_wifi_connected);
                    });
                }
            });
        }

        @Override
        public void failure(int errCode) {
            // Flags the failure so onResume can dismiss the dialog shown below.
            isConnect = true;
            LogUtil.d(TAG, "重连失败");
            // Unlike the success branch, no mesh UDP message is sent here.
            SocketManagerLocal.getInstance().resetSocket(mIp,"OfflineFragmentPresenter ReconnectListener 2");
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    PopUtils.hideSavePop();
                }

                @Override
                public void onNext(Object o) {
                    // The popup closes at once; 500 ms later a dialog reports that the save
                    // succeeded and shows the stored SSID.
                    PopUtils.hideSavePop();
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        LogUtil.d(TAG, "重连Socket成功");
                        wifiDialog = EMUtils.showDialogWiFi(mContext, true,
                                getString(R.string.em_pop_save_success), mApp.getmSsid(), null);
                        wifiDialog.show();
                    });
                }
            });
        }
    };

    /**
     * Maps a conflict entry's name, ignoring case, to a readable label for the toast; an
     * unrecognised name yields an empty label.
     */
    private String getConfigIpName(String shortName) {
        String ipTypeName = "";
        if ("lanIP".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_lan_ip);
        } else if ("pptpserverIP".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_pptp_ip);
        } else if ("wanIp".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_wan_ip);
        } else if ("serverIp".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_dual_server_ip);
        } else if ("vlan2Ip".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_dual_wan_ip);
        } else if ("vpnCliIp".equalsIgnoreCase(shortName)) {
            ipTypeName = getString(R.string.em_internet_vpn_ip);
        }
        return ipTypeName;
    }

    private void clickSave(View view) {
        // Link type is read at save time and kept in isLocal for showSetSuccess.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        mIp = ipp[0] + "." + ipp[1] + "." + ipp[2] + "." + ipp[3];
        mMask = maskMap.get(ipp[0]);
        // A first octet outside maskMap gives a null mask, and the save stops here.
        if (TextUtils.isEmpty(mIp) || TextUtils.isEmpty(mMask)) return;
        if (ipList != null && !ipList.isEmpty()) {
            for (Advance.IpConflict ipConflict : ipList) {
                // A clash is tested with isSameLan under both the new mask and the conflict's own
                // mask; the first match shows a toast naming that configuration and its IP, and
                // nothing is saved.
                if (InputUtils.isSameLan(mIp, ipConflict.getIp(), mMask) || InputUtils.isSameLan(mIp, ipConflict.getIp(), ipConflict.getMask())) {
                    String conflictIpTips = getString(R.string.em_internet_ip_same_segment_tips, getString(R.string.em_dhcp_lan), getConfigIpName(ipConflict.getName()), ipConflict.getIp());
                    CustomToast.ShowCustomToast(conflictIpTips);
                    return;
                }
            }
        }
        // Over a remote link the request goes out directly; over a local link the user first
        // confirms in a dialog whose callback runs setData.
        if (!isLocal) {
            setData();
        } else {
            EMUtils.showRebootWiFiDialog(mContext, this::setData);
        }
    }

    private void setData() {
        // An unchanged address sends nothing: the popup shows saving and turns to success after 1
        // s, whichever way the timer ends.
        if (lastIp.equalsIgnoreCase(mIp)) {
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->
                            PopUtils.hideSavePop(true, R.string.em_pop_save_success)
                    , Throwable -> {
                        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                    });
        } else {
            // The timestamp is the current wall-clock time in milliseconds; the reply arrives
            // through showSetSuccess or showFailed.
            Advance.DhcpCfg dhcpCfg = Advance.DhcpCfg.newBuilder().setLanip(mIp).setDhcpmask(mMask).setTimestamp(System.currentTimeMillis()).build();
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_pop_saving);
            presenter.setLan(dhcpCfg);
        }
    }

    @Override
    public void showGetSuccess(Protocal2306Parser parser, List<Advance.IpConflict> ipConflictList) {
        // Results arriving while the activity is finishing are ignored; the other view callbacks
        // do the same.
        if (isFinishing()) return;
        // Stored for clickSave's conflict check.
        this.ipList = ipConflictList;
        Advance.DhcpCfg dhcpCfg = parser.getDhcpCfg();
        String ip = dhcpCfg.getLanip();
        String mask = dhcpCfg.getDhcpmask();
        mTvConflictIp.setVisibility(View.VISIBLE);
        String currentLan = getString(R.string.em_lan_cur_lan, ip, mask);
        mTvConflictIp.setText(currentLan);
        // Wheels move to the fetched address only if setIPAddress accepts it.
        setIPAddress(ip);
        hideLoadingDialog();
        // lastIp records the address as reported, even when setIPAddress rejected it.
        lastIp = ip;
    }

    @Override
    public void showSetSuccess() {
        if (isFinishing()) return;
        // The label now shows the saved mIp and mMask without a new fetch.
        String currentLan = getString(R.string.em_lan_cur_lan, mIp, mMask);
        mTvConflictIp.setText(currentLan);

        // Remote link: the popup closes with success after 3 s. Local link: the popup shows
        // success, then after 1 s switches to connecting, and delay() schedules the Wi-Fi
        // reconnect.
        if (!isLocal) {
            subscribe = Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->
                            PopUtils.hideSavePop(true, R.string.em_pop_save_success)
                    , Throwable -> {
                        // On a timer error the subscription is released and the popup still
                        // reports success.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                            PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                        }
                    });
        } else {
            PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
            subscribe = Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    PopUtils.changeSuccessPop(false, R.string.em_wifi_connecting);
                    delay();

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                        PopUtils.hideSavePop(true, R.string.em_pop_save_success);
                    }
                }
            });
        }
    }

    @Override
    public void showFailed(int code) {
        if (isFinishing()) return;
        // Turns the saving popup into a failure message; ipp is untouched, so the chosen address
        // stays on the wheels for another try.
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
    }

    /**
     * Current timer subscription from showSetSuccess; each call replaces it, and its error
     * handlers release it.
     */
    private Subscription subscribe;

    private void delay() {
        // After EMUtils.saveDelay with 5000 elapses, reconnects to the SSID and network id
        // captured in initView; the outcome goes to mReconnectListener.
        EMUtils.saveDelay(5000, () -> mWiFi.reconnectWiFiAsync(mWiFiName, netId, mReconnectListener));
    }

    @Override
    public void setPresenter(LanContract.IPresenter persenter) {
    }


    @Override
    public void toNextActivity(Class Activity) {
    }

    /**
     * Set by clickSave from the link type and read by showSetSuccess to choose the remote or local
     * ending.
     */
    private boolean isLocal = false;

    @Override
    public void ErrorHandle(int respcode) {
    }

    @Override
    public void getLanFailure(int errCode) {
        if (isFinishing()) return;
        mTvConflictIp.setVisibility(View.VISIBLE);
        String currentLan = getString(R.string.em_lan_cur_lan, ROUTER_LINK_DEFAULT_IP, "255.255.255.0");
        mTvConflictIp.setText(currentLan);
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        lastIp = ROUTER_LINK_DEFAULT_IP;
        setIPAddress(ROUTER_LINK_DEFAULT_IP);
        hideLoadingDialog();
    }

    /**
     * Checks ip with VerifyIP and the private ranges below, copies its octets into ipp when
     * accepted, then positions the wheels from ipp; a rejected ip leaves ipp as it was.
     */
    private void setIPAddress(String ip) {
        if (DetectedDataValidation.VerifyIP(ip)) {
            String[] split = ip.split("\\.");
            int num1 = Integer.valueOf(split[0]);
            int num2 = Integer.valueOf(split[1]);
            int num3 = Integer.valueOf(split[2]);
            int num4 = Integer.valueOf(split[3]);
            boolean ipRight = false;
            //验证IP地址是否合法
            boolean classA = num1 == 10 && (num2 >= 0 && num2 <= 255) && (num3 >= 0 && num3 <= 255) && (1 <= num4 && num4 <= 254);
            boolean classB = num1 == 172 && (16 <= num2 && num2 <= 31) && (num3 >= 0 && num3 <= 255) && (1 <= num4 && num4 <= 254);
            boolean classC = num1 == 192 && num2 == 168 && (num3 >= 0 && num3 <= 255) && (1 <= num4 && num4 <= 254);
            if (classA || classB || classC) {
                ipRight = true;
            }
            // The split array itself replaces ipp.
            if (ipRight) ipp = split;
        }

        // Only 172 and 192 have wheel cases; a 10.x address is stored in ipp but leaves the wheels
        // where they were.
        switch (ipp[0]) {
            case "172":
                loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                loopWheel1.setCurrentItem(mData1.indexOf("172"));
                loopWheel2.setCurrentItem(mData2.indexOf(ipp[1]));//滚动到ip段数据
                loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));//滚动到ip段数据
                loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));//滚动到ip段数据
                break;
            case "192":
                loopWheel2.setAdapter(new ArrayWheelAdapter(mData3));
                loopWheel1.setCurrentItem(mData1.indexOf("192"));
                // For 192 the second wheel holds only 168, so its index is always 0.
                loopWheel2.setCurrentItem(0);
                loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));//滚动到ip段数据
                loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));//滚动到ip段数据
                break;
        }
    }
}
