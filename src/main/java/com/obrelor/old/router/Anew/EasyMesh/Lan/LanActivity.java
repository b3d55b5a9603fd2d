/*
 * Lets the user pick a new LAN IP for the router from four octet wheels, check it against the
 * router's other configured addresses, and save it. onCreate builds the wheels, then asks the
 * presenter for the current DHCP config; showGetSuccess or getLanFailure fills the wheels and
 * records lastIp and the conflict list. clickSave composes the address from ipp, rejects
 * conflicts, and calls setData, which sends the config only if the IP changed. On a local link, a
 * successful save is followed by a delayed Wi-Fi reconnect whose listener rebuilds the local
 * socket and router list against the new address.
 */
package com.obrelor.old.router.Anew.EasyMesh.Lan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.InputUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.databinding.EmActivityLanBinding;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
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

/**LAN口IP设置**/
public class LanActivity extends EasyMeshBaseActivity<LanPresenter> implements LanContract.IView {

    private String mIp = "";
    private String mMask = "";
    PopupWindow mPopupWindow;
    private EmActivityLanBinding mBinding;
    private List<String> mData1;
    private List<String> mData2;
    private List<String> mData3;
    private List<String> mData4;
    private List<String> mData5;
    /**
     * Current octets as strings, kept in step by the wheel listeners and setIPAddress; clickSave
     * joins them with dots to make the address.
     */
    private String[] ipp =new String[4];
    /**
     * Addresses the router reports as already in use, filled by showGetSuccess and checked against
     * the chosen IP in clickSave.
     */
    private List<Advance.IpConflict> ipList;
    /**
     * Maps the first octet to the mask that is saved with it; only "172" and "192" have entries.
     */
    private HashMap<String,String> maskMap;
    private String mWiFiName = "";
    private WiFiUtil mWiFi;
    private int netId;
    private String defauleIp = "192.168.0.1";
    /**
     * IP read from the router, or the fallback from getLanFailure; setData compares against it to
     * skip sending an unchanged address.
     */
    private String lastIp = "";
    private boolean isLocal = false;
    /**
     * Set when reconnection fails so that the next onResume dismisses the Wi-Fi dialog shown in
     * that case.
     */
    private boolean isConnect;
    private DialogPlus wifiDialog;
    /**
     * Runs after the local-link save, when the phone tries to rejoin the saved SSID; both outcomes
     * point the local socket at the new mIp and re-query the routers before closing the saving
     * popup.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {
        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            // Points the local socket at the newly saved address, since the router now answers
            // there.
            SocketManagerLocal.getInstance().resetSocket(mIp,getClass().getSimpleName());
            NetWorkUtils.getInstence().sendMeshUdpMessage();
            // Clears the flag before getAllLocalRouter so the router list is fetched again.
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    PopUtils.hideSavePop();
                }

                @Override
                public void onNext(Object o) {
                    // Waits 1.5 seconds after the router list arrives, then turns the saving popup
                    // into a success message on the main thread.
                    Observable.timer(1500,TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(along ->{
                        LogUtil.d(TAG,"重连Socket成功");
                        PopUtils.hideSavePop(true,R.string.common_connect_successfully);
                    });
                }
            });
        }

        @Override
        public void failure(int count) {
            // Recorded so that onResume closes wifiDialog when the user comes back to this screen.
            isConnect = true;
            LogUtil.d(TAG, "重连失败");
            SocketManagerLocal.getInstance().resetSocket(mIp,getClass().getSimpleName());
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    PopUtils.hideSavePop();
                }

                @Override
                public void onNext(Object o) {
                    // Closes the popup first, then after 0.5 seconds shows a dialog with the saved
                    // SSID, so the user can rejoin the network by hand.
                    PopUtils.hideSavePop();
                    Observable.timer(500,TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(along ->{
                                LogUtil.d(TAG,"重连Socket成功");
                                wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.common_save_success),
                                        NetWorkUtils.getInstence().getmSsid(),null);
                                wifiDialog.show();
                            });
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before presenter.getLan, because the result callbacks set adapters and
        // positions on the wheels built here.
        mBinding = EmActivityLanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        showLoadingDialog();
        presenter.getLan();

        // Location permission is only requested when connected over the local link.
        if(NetWorkUtils.getmLinkType()== Constants.LinkType.LOCAL_LINK)
            requestLocationPermissions();
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.mesh_setting_dhcp);
        //不显示右边按钮
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.btnSave.setOnClickListener(this::clickSave);

        // SSID and network id are captured now, before any save, so delay() can rejoin the same
        // network after the router's address changes.
        mWiFiName = NetWorkUtils.getInstence().getmSsid();
        mWiFi = new WiFiUtil(mContext);
        netId = mWiFi.getNetworkId();

        mBinding.loopWheel1.setCyclic(false);
        mBinding.loopWheel2.setCyclic(false);
        mBinding.loopWheel3.setCyclic(false);
        mBinding.loopWheel4.setCyclic(false);
        mBinding.loopWheel1.setDividerType(WheelView.DividerType.NONE);
        mBinding.loopWheel2.setDividerType(WheelView.DividerType.NONE);
        mBinding.loopWheel3.setDividerType(WheelView.DividerType.NONE);
        mBinding.loopWheel4.setDividerType(WheelView.DividerType.NONE);
        initBaseData();
    }

    /**
     * Builds the value lists for the wheels: mData1 holds the first octets "172" and "192", mData2
     * holds 16 to 31 for 172.x, mData3 holds only "168" for 192.x, mData4 holds 0 to 255, and
     * mData5 holds 1 to 254 for the last octet. ipp starts from defauleIp until the router's value
     * arrives.
     */
    private void initBaseData() {
        mData1 = new ArrayList<>();
        mData2 = new ArrayList<>();
        mData3 = new ArrayList<>();
        mData4 = new ArrayList<>();
        mData5 = new ArrayList<>();
        maskMap = new HashMap<>();
        mData1.add("172");
        mData1.add("192");

        for(int i=16; i<=31; i++) mData2.add(i + "");
        mData3.add("168");
        for(int i=0; i<256; i++) mData4.add(i + "");
        for(int i=1; i<255; i++) mData5.add(i + "");

        maskMap.put("172","255.255.255.0");
        maskMap.put("192","255.255.255.0");

        ipp=defauleIp.split("\\.");
        initWheelData();
    }
    private void initWheelData(){
        mBinding.loopWheel1.setAdapter(new ArrayWheelAdapter(mData1));
        mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData4));
        mBinding.loopWheel3.setAdapter(new ArrayWheelAdapter(mData4));
        mBinding.loopWheel4.setAdapter(new ArrayWheelAdapter(mData5));
        mBinding.loopWheel1.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel2.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel3.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));
        mBinding.loopWheel4.setDividerColor(getResources().getColor(com.obrelor.old.router.R.color.edit_hint_color));

        mBinding.loopWheel1.setLineSpacingMultiplier(2.5f);
        mBinding.loopWheel2.setLineSpacingMultiplier(2.5f);
        mBinding.loopWheel3.setLineSpacingMultiplier(2.5f);
        mBinding.loopWheel4.setLineSpacingMultiplier(2.5f);

        setWheelSelectListener();
    }

    /**
     * Keeps ipp in step with the wheels. Changing the first wheel swaps the second wheel's list.
     * For example, picking index 0 ("172") while ipp[0] is "192" loads 16 to 31, moves the wheel
     * to 16 and sets ipp[1] to "16".
     */
    private void setWheelSelectListener() {
        mBinding.loopWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only reacts to a real change of the first octet, so reselecting the same value
                // keeps the second octet the user chose.
                if(!mData1.get(index).equals(ipp[0])){
                    ipp[0] = mData1.get(index);
                    switch (ipp[0]){
                        case "172":
                            mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                            mBinding.loopWheel2.setCurrentItem(0);
                            ipp[1]="16";
                            break;
                        case "192":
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
                switch (ipp[0]){
                    case "172":
                        ipp[1] = mData2.get(index);
                        break;
                    case "192":
                        // In the 192 range the second octet can only be 168, so the index is
                        // ignored.
                        ipp[1] = "168";
                        break;
                }
            }
        });

        mBinding.loopWheel3.setOnItemSelectedListener( index ->ipp[2] = mData4.get(index));
        // mData5 starts at 1, so index i maps to octet i+1.
        mBinding.loopWheel4.setOnItemSelectedListener( index ->ipp[3] = mData5.get(index));
    }

    @Override
    protected void initPresenter() {
        presenter = new LanPresenter(this);
    }

    @Override
    public void ErrorHandle(int err) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isConnect){
            isConnect = false;
            if (wifiDialog != null) wifiDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {

        // Back is ignored while the saving popup is up, so the user cannot leave in the middle of
        // a save or reconnect.
        if (mPopupWindow!=null&&mPopupWindow.isShowing()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setPresenter(LanContract.IPresenter p) {

    }

    @Override
    public void toNextActivity(Class clss) {

    }

    private Subscription subscribe;
    /**
     * Turns the name field of a conflicting entry into a readable label for the conflict toast;
     * unknown names give an empty string.
     */
    private String getConfigIpName(String name) {
        if ("lanIP".equalsIgnoreCase(name)) {
            return getString(R.string.tw_lan_ip);
        }else if ("pptpserverIP".equalsIgnoreCase(name)) {
            return getString(R.string.tw_ip_name_pptpserverip);
        }else if ("wanIp".equalsIgnoreCase(name)) {
            return getString(R.string.tw_ip_name_wanip);
        }else if ("serverIp".equalsIgnoreCase(name)) {
            return getString(R.string.tw_ip_name_serverip);
        }else if ("vlan2Ip".equalsIgnoreCase(name)) {
            return getString(R.string.tw_ip_name_vlan2ip);
        }else if ("vpnCliIp".equalsIgnoreCase(name)) {
            return getString(R.string.tw_ip_name_vpncliip);
        }
        return "";
    }

    /*********************************** 业务处理 ***********************************/
    private void clickSave(View v) {

        // Link type is read again on each save, because it decides between saving directly and
        // showing the reboot/Wi-Fi dialog first.
        isLocal = NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
        mIp = ipp[0]+"."+ipp[1]+"."+ipp[2]+"."+ipp[3];
        // The mask comes from the first octet, so both the 172 and 192 ranges save 255.255.255.0.
        mMask = maskMap.get(ipp[0]);

        if(TextUtils.isEmpty(mIp) || TextUtils.isEmpty(mMask)) return;

        // Stops at the first entry on the same subnet as the new IP, tested with both the chosen
        // mask and that entry's own mask. A match shows a toast naming the entry and its IP, and
        // nothing is saved.
        if(null!=ipList && !ipList.isEmpty()){
            for(Advance.IpConflict bean : ipList){
                if(InputUtils.isSameLan(mIp,bean.getIp(),mMask)||
                        InputUtils.isSameLan(mIp,bean.getIp(),bean.getMask())){
                    String configName;
                    configName = getConfigIpName(bean.getName());
                    CustomToast.ShowCustomToast(getString(R.string.em_lan_ip_conflict,getString(R.string.tw_lan_ip)
                            ,configName,bean.getIp()));
                    return;
                }
            }
        }

        if(!isLocal){
            setData();
        }else{
            // On a local link the user must confirm the reboot/Wi-Fi warning first; setData runs
            // only as that dialog's callback.
            EMUtils.showRebootWiFiDialog(mContext, this::setData);
        }
    }

    private void setData(){

        // Sends the DHCP config only when no previous IP is known or the IP differs, ignoring
        // case. Otherwise it shows the saving popup for one second and reports success without
        // contacting the router.
        if (null==lastIp||lastIp.isEmpty()||!lastIp.equalsIgnoreCase(mIp)){
            Advance.DhcpCfg cfg = Advance.DhcpCfg.newBuilder()
                    .setLanip(mIp)
                    .setDhcpmask(mMask)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // The popup is kept in mPopupWindow so that onBackPressed can tell a save is running.
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
            presenter.setLan(cfg);

        }else{
            mPopupWindow = PopUtils.showSavePop(mContext, R.string.em_common_saving);
            rx.Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(along ->  PopUtils.hideSavePop(true,R.string.common_save_success)
                            , e -> PopUtils.hideSavePop(true,R.string.common_save_success));

        }

    }

    @Override
    public void showGetSuccess(Protocal2306Parser parser, List<Advance.IpConflict> ipList) {
        if(isFinishing()) return;
        // The conflict list is kept for later checks in clickSave.
        this.ipList = ipList;

        Advance.DhcpCfg dhcpCfg = parser.getDhcpCfg();
        // This local mIp shadows the field; the field is only set by clickSave.
        String mIp = dhcpCfg.getLanip();
        mBinding.tvConflictIp.setVisibility(View.VISIBLE);
        String s = getString(R.string.em_lan_range,mIp,dhcpCfg.getDhcpmask());
        mBinding.tvConflictIp.setText(s);
        setIPAddress(mIp);
        hideLoadingDialog();
        // Recording the router's current IP lets setData skip a save that would not change it.
        lastIp = mIp;
    }

    @Override
    public void showSetSuccess() {
        if(isFinishing()) return;
        // Uses the mIp and mMask fields set by clickSave, so the range label shows the address
        // just saved.
        String s = getString(R.string.em_lan_range,mIp,mMask);
        mBinding.tvConflictIp.setText(s);
        if (!isLocal){
            // Off the local link the connection stays up, so the popup simply closes after 3
            // seconds. The error handler cancels the timer and still reports success.
            subscribe = rx.Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(along -> PopUtils.hideSavePop(true,R.string.common_save_success)
                    ,e->{
                        if (null!=subscribe && !subscribe.isUnsubscribed()){
                            subscribe.unsubscribe();
                            PopUtils.hideSavePop(true,R.string.common_save_success);
                        }
                    });
        }else{
            // On the local link the popup shows success, switches to a reconnecting message after
            // 1 second, then starts delay().
            PopUtils.changeSuccessPop(true,R.string.common_save_success);
            subscribe = rx.Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                                   @Override
                                   public void call(Long aLong) {
                                       PopUtils.changeSuccessPop(false,R.string.wifi_connecting_again);
                                       delay();
                                   }
                               }
                            , e ->{
                                if (null!=subscribe && !subscribe.isUnsubscribed()){
                                    subscribe.unsubscribe();
                                    PopUtils.hideSavePop(true,R.string.common_save_success);
                                }
                            });
        }
    }

    @Override
    public void showFailed(int errCode) {
        if (isFinishing()) return;
        PopUtils.changeFailurePop(R.string.common_save_failed);
    }
    private void delay() {
        // Waits through EMUtils.saveDelay with 5000, then rejoins the SSID and network id captured
        // in initView; the outcome goes to mReconnectListener.
        EMUtils.saveDelay(5000, () -> {
            mWiFi.reconnectWiFiAsync(mWiFiName, netId, mReconnectListener);
        });
    }

    @Override
    public void getLanFailure(int errCode) {
        if (isFinishing()) return;
        mBinding.tvConflictIp.setVisibility(View.VISIBLE);
        String tp = "192.168.0.1";
        String s = getString(R.string.em_lan_range,tp,"255.255.255.0");
        mBinding.tvConflictIp.setText(s);
        CustomToast.ShowCustomToast(R.string.em_common_get_fail);
        lastIp = tp;
        setIPAddress(tp);
        hideLoadingDialog();
    }

    private void setIPAddress(String ip){
        if(DetectedDataValidation.VerifyIP(ip)){
            String[] ips = ip.split("\\.");
            int p1 = Integer.valueOf(ips[0]);
            int p2 = Integer.valueOf(ips[1]);
            int p3 = Integer.valueOf(ips[2]);
            int p4 = Integer.valueOf(ips[3]);

            if(p1==10){
                if(p2>=0&&p2<=255&&p3>=0&&p3<=255&&p4>=1&&p4<=254) ipp = ips;
            }else if(p1==172){
                if(p2>=16&&p2<=31&&p3>=0&&p3<=255&&p4>=1&&p4<=254) ipp = ips;
            }else if(p1==192){
                if(p2==168&&p3>=0&&p3<=255&&p4>=1&&p4<=254) ipp = ips;
            }
        }

        // Only the "172" and "192" cases reposition the wheels; any other first octet leaves them
        // as they are.
        switch (ipp[0]){
            case "172":
                // The second wheel's list must be swapped before indexOf positions are applied,
                // because its contents depend on the first octet.
                mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData2));
                mBinding.loopWheel1.setCurrentItem(mData1.indexOf("172"));
                mBinding.loopWheel2.setCurrentItem(mData2.indexOf(ipp[1]));
                mBinding.loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                mBinding.loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;
            case "192":
                mBinding.loopWheel2.setAdapter(new ArrayWheelAdapter(mData3));
                mBinding.loopWheel1.setCurrentItem(mData1.indexOf("192"));
                mBinding.loopWheel2.setCurrentItem(0);
                mBinding.loopWheel3.setCurrentItem(mData4.indexOf(ipp[2]));
                mBinding.loopWheel4.setCurrentItem(mData5.indexOf(ipp[3]));
                break;

        }
    }
}
