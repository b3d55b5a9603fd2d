/*
 * Presenter behind the EasyMesh home fragment, covering four jobs: choosing and connecting to a
 * router, keeping the home screen refreshed, third-party cloud login, and the multi-node firmware
 * check and download. autoConnectRouter starts the connection. It goes through the cloud device
 * list when a cloud account is logged in and otherwise uses local discovery, and it ends in
 * FragmentListener.connectedRouter, a jump to another main activity, or a view prompt. After start
 * sets isCuntinueSend, refreshAllData launches the node, WAN, host and WAN-speed polls, and each
 * keeps its own two-second timer in a Subscriber field so pause can cancel it. Node polling fills
 * nodeList and mppSn, and requestUpdateInfo and checkUpdateInfo read these to build the version
 * query. getNodeVersion then sends the upgrade list that checkUpdateInfo produced and polls
 * download progress every 500 ms until the device reports the upgrade state.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppPartyLoginAuthResult;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0388Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0602Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0611Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2343Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2906Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EMMainFragmentPresenter extends BaseModel implements EMMainFragmentContract.IPresenter {
    /**
     * Holds the resource title until getSsid replaces it with the first Wi-Fi entry's SSID, so the
     * screen and the saved last_ssid show the title if the Wi-Fi request never succeeds.
     */
    String ssid = TenApplication.getApplication().getString(R.string.home_tenda_router_title);
    /**
     * getSsidSuccess and isGettingSsid together keep getNodeStatus from issuing a new SSID request
     * each poll: one is sent only when none has succeeded and none is in flight.
     */
    boolean getSsidSuccess = false;
    boolean isGettingSsid = false;
    /**
     * Counts consecutive node-status failures; a success resets it to 0, and once it passes 2 the
     * node poll stops and connectedRouter is called instead.
     */
    int retryNoteNumber = 0;

    /**
     * Only nodes whose role is not 2 and whose status is 1, rebuilt on each successful node poll;
     * stays null until the first success, which makes requestUpdateInfo keep waiting.
     */
    private List<Node.MxpInfo> nodeList;
    private int freeNodeCnt;
    /**
     * fwUpgradeInfo is the device list sent to the version check, and upgradeInfo is the batch
     * request sent repeatedly while the image downloads.
     */
    UcMOlUpgrade.fw_upgrade_info_t fwUpgradeInfo;
    UcMOlUpgrade.fw_multi_upgrade_info_t upgradeInfo;
    /**
     * mCheckVersionDevList is built from nodeList; checkUpdateInfo fills mNewVerInfos and
     * mUpgradeInfos in step, index for index, with the matched version entry and device entry.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mCheckVersionDevList;
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;
    /**
     * Set by start and cleared by pause; every delayed poll checks it both before arming its timer
     * and again when the timer fires.
     */
    boolean isCuntinueSend;

    /**
     * Each field holds the pending two-second timer of one poll loop, stored from the timer
     * subscriber's onStart, so a new schedule or unsubscribeAll can cancel the previous one.
     */
    private Subscriber mGetNodeStatusSubscriber;
    private Subscriber mGetWanDiagSubscriber;
    private Subscriber mGetHostSubscriber;
    private Subscriber mGetTrafficInfoSubscriber;
    /**
     * Owner notified when a router connection is ready or when node polling gives up; may be null,
     * and every call site checks for that.
     */
    private FragmentListener fragmentListener;
    /**
     * These values are compared against the op field that the batch-upgrade response reports;
     * UPGRADE (3) is also tested as a bare 3 in the delayed download callbacks.
     */
    private final int DOWNLOAD = 0;
    private final int CONNECTING = 1;
    private final int OOM = 2;
    private final int UPGRADE = 3;
    private final int DOWNLOAD_FAILED = 4;
    /**
     * MAX_PROGRESS caps the displayed percentage; DOWNLOAD_DELAY_TIME paces both the progress
     * polling and the wait for nodeList.
     */
    private final int MAX_PROGRESS = 100;
    private final int DOWNLOAD_DELAY_TIME = 500;        // ms
    private final int SHOW_TIPS_DELAY_TIME = 1200;      // ms
    /**
     * RETRY_DELAY_TIME and MAX_RETRY_COUNT drive errorRetry: a retry waits 1000 ms, and the fourth
     * consecutive bad size gives up.
     */
    private final int RETRY_DELAY_TIME = 1000;      // ms
    private final int MAX_RETRY_COUNT = 3;
    /**
     * Highest percentage shown so far in the current download; getNodeVersion resets it to 0 so
     * the bar never moves backwards within one run.
     */
    private int lastProgress;
    /**
     * Reset to 0 whenever a valid firmware size arrives, so only consecutive bad responses count
     * toward MAX_RETRY_COUNT.
     */
    private int retryCnt;
    private int retryCheckCnt;
    /**
     * Host-list error counter; refreshAllData and each completed host poll reset it.
     */
    private int cnt;
    private int curOp; // 批量升级的状态;
    /**
     * Serial of the master node that the last version check was built for; requestUpdateInfo
     * returns early when the current master matches it.
     */
    private String updateSN = "";
    /**
     * Serial of the node with role 1 from the latest node poll; checkUpdateInfo prefers this
     * node's version entry when it tells the view about an update.
     */
    private String mppSn = "";


    private EMMainFragmentContract.IView mView;


    /**
     * Registers itself with the view right away, so the view can call back into this presenter as
     * soon as construction finishes.
     */
    public EMMainFragmentPresenter(EMMainFragmentContract.IView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Enables rescheduling only; start issues no request, so polling begins when
        // refreshAllData is called.
        isCuntinueSend = true;
    }

    @Override
    public void pause() {
        // The flag is cleared before the timers are cancelled, so a request already in flight that
        // completes later still finds the flag false in its delayed call and arms no new timer.
        isCuntinueSend = false;
        unsubscribeAll();
    }

    /**
     * Cancels only the four pending poll timers; network requests already sent are not tracked
     * here and their callbacks still run.
     */
    private void unsubscribeAll() {
        if (mGetNodeStatusSubscriber != null && !mGetNodeStatusSubscriber.isUnsubscribed()) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        if (mGetWanDiagSubscriber != null && !mGetWanDiagSubscriber.isUnsubscribed()) {
            mGetWanDiagSubscriber.unsubscribe();
        }
        if (mGetHostSubscriber != null && !mGetHostSubscriber.isUnsubscribed()) {
            mGetHostSubscriber.unsubscribe();
        }
        if (mGetTrafficInfoSubscriber != null && !mGetTrafficInfoSubscriber.isUnsubscribed()) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }

    }

    /**
    * @MethodName: switchRouters
    * @Description: 切换设备
    * @Param: [data 切换设备  isAuto 是否自动连接]
    * @Return: void
    */
    @Override
    public void switchRouters(final RouterData data, final boolean isAuto) {
        // Checks the router before the cloud path only on a non-mobile connection with network
        // available and only when the target has no mesh id. Every other case goes straight to
        // connectCloudRouter.
        if (!Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) && Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity()) &&
                TextUtils.isEmpty(data.getMesh())) {    //在easymesh主页切换非easymesh设备
            // The current local host is saved so the socket can be pointed back at it when the
            // gateway check does not lead to the old main screen.
            final String nowHost = SocketManagerLocal.getInstance().getSocketHost();    //获取连接本地设备的网关
            String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            // Points the local socket at the Wi-Fi gateway, so the basic-info request below asks
            // whatever router this phone is attached to.
            SocketManagerLocal.getInstance().resetSocket(gayway ,"emMain emMain switchRouters 1");
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0100Parser basicInfo = (Protocal0100Parser) result;
                    // The attached router must be the requested one (same sn), have no mesh id and
                    // not be EasyMesh firmware. Only then does the user go to the old main screen,
                    // and the local socket stays pointed at the gateway.
                    if (basicInfo.sn.equals(data.getSn()) && TextUtils.isEmpty(data.getMesh()) && !EMUtils.isEasyMesh(data.getFirm())) {
                        RouterData data1 = new RouterData();
                        data1.setLocal(true);
                        mView.goToOldMain(data1);   //不是easymesh设备，跳转至旧版本
                    } else {
                        // Any mismatch restores the socket saved above before trying the cloud, so
                        // the local connection is left as it was.
                        SocketManagerLocal.getInstance().resetSocket(nowHost ,"emMain switchRouters 2");
                        connectCloudRouter(data, isAuto);   //连接easymesh设备
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failed basic-info request is handled like a mismatch: restore the saved
                    // host and continue through the cloud.
                    SocketManagerLocal.getInstance().resetSocket(nowHost ,"emMain switchRouters 3");
                    connectCloudRouter(data, isAuto);
                }
            });
        } else {
            connectCloudRouter(data, isAuto);
        }
    }

    /**
     * Binds to a router through the cloud device server. Routers with a mesh id are bound by mesh
     * id plus sn, and others by sn alone. Success either notifies fragmentListener or sends
     * non-EasyMesh firmware to the old main screen.
     */
    private void connectCloudRouter(final RouterData data, final boolean isAuto) {
        CmdWhereRouteAResult routeAResult =  data.getAddr();
        // Without a cloud address no socket can be opened, so the method only logs and returns,
        // and the view gets no failure callback.
        if (routeAResult == null || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            return;
        }
        // The devices-server socket is pointed at the router's cloud address before either bind
        // request, because both bind calls go through it.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        if (TextUtils.isEmpty(data.getMesh())) {
            mRequestService.cloudBindRouteQ(data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // deviceType 3 is accepted as EasyMesh-capable alongside EMUtils.isEasyMesh on
                    // the firmware name; anything else goes to the old main screen with the same
                    // RouterData.
                    if (EMUtils.isEasyMesh(data.getFirm()) || data.deviceType == 3) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        mApp.setShared(data.isShared);
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                    } else {
                        mView.goToOldMain(data);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    mView.ErrorHandle(responseCode);
                    // Only automatic connects show the no-device page; a manual switch only
                    // reports the error.
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    SocketManagerAssignServer.getInstance().resetSocket();
                }
            });
        } else {
            // Mesh routers skip the firmware test; a successful mesh bind always counts as
            // connected over the cloud direct link.
            mRequestService.cloudBindMeshRouteQ(data.getMesh(), data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    mApp.setShared(data.isShared);
                    if (fragmentListener != null) {
                        fragmentListener.connectedRouter();
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    mView.ErrorHandle(responseCode);
                    SocketManagerAssignServer.getInstance().resetSocket();
                }
            });
        }
    }

    @Override
    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Entry point for reconnecting. It uses the cloud when a cloud account is logged in and local
     * discovery otherwise, and the cloud path itself falls back to local discovery.
     */
    @Override
    public void autoConnectRouter() {
        LogUtil.d(TAG, "自动重连设备");
        if (Utils.isLoginCloudAccount()) {
            enableCloud();
        } else {
            getAllLocalRouter();
        }
    }

    /**
     * The device list is queried whether enabling the cloud succeeds or fails; a failure is only
     * reported to the view first.
     */
    public void enableCloud() {
        mRequestService.setCloudEnable(1, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                selectCloudRouter();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
                selectCloudRouter();
            }
        });
    }

    /**
    * @MethodName: selectCloudRouter
    * @Description: 查询是否有设备在线
    * @Param: []
    * @Return: void
    */
    private void selectCloudRouter() {
        // Requests the account's router list with an empty argument array under cloud-account
        // auth.
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(final BaseResult result) {
                CmdRouterListAResult cmd = (CmdRouterListAResult) result;
                // An empty list goes to local discovery; the loop below then has nothing to visit,
                // so discovery is not started twice.
                if(cmd.devs.size()==0){
                    getAllLocalRouter();
                }

                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                for (CmdRouterListAResult.DevInfo devInfo : cmd.devs) {
                    // A device qualifies if it is online or has a mesh id. It must also match the
                    // saved login: any device matches when no sn is saved, otherwise the sn must
                    // equal the saved sn or the mesh id must equal a non-empty saved mesh id.
                    // Example: saved sn empty, so the first online device is picked.
                    if (devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(devInfo.mesh)) {
                        if (TextUtils.isEmpty(sn) || sn.equals(devInfo.sn) || !TextUtils.isEmpty(meshId) && meshId.equals(devInfo.mesh)) {
                            RouterData data = new RouterData();
                            data.setLocal(false).
                                    setSn(devInfo.sn).
                                    setFirm(devInfo.product).
                                    setShared(devInfo.isShared).
                                    setMesh(devInfo.mesh).
                                    setAddr(devInfo.addr);
                            // switchRouters is given isAuto true, so a failed bind shows the
                            // no-device page; break then skips the last-index check and local
                            // discovery does not start.
                            switchRouters(data, true);
                            break;
                        }
                    }
                    // Reaching the last entry without a match falls back to local discovery.
                    // indexOf finds the element's position through equals.
                    if(cmd.devs.indexOf(devInfo)==cmd.devs.size()-1){
                        getAllLocalRouter();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // The only failure reported to the view is the one whose code equals
                // ERR_OTHER_APP_ONLINE's ordinal plus 9000; every failure still falls back to
                // local discovery.
                if (responseCode == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(responseCode);
                }
                getAllLocalRouter();
            }
        });
    }

    /**
     * Discovers routers on the local network and chooses one. The choice is the saved router if
     * present, else the first router with guide_done 0; with nothing saved, a single router is
     * picked and several are offered to the user. The choice ends in connectedRouter for EasyMesh
     * or a jump to MainActivity or MeshMainActivity.
     */
    public void getAllLocalRouter() {
        // The mesh UDP broadcast is sent before discovery is subscribed, so mesh routers can
        // answer while MainPresenterUtils collects results.
        NetWorkUtils.getInstence().sendMeshUdpMessage();
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                // The full discovered list is stored in NetWorkUtils before any choice is made;
                // onError and onCompleted do nothing, so a failed discovery leaves the screen
                // unchanged.
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);
                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                // A saved sn or mesh id means a device was used before, so the saved device is
                // looked for first; only with neither saved is the user asked or the single device
                // taken.
                if (!TextUtils.isEmpty(sn) || !TextUtils.isEmpty(meshId)) {
                    RouterData d = chooseRouterData(routerDatas, sn, meshId);
                    if (d == null) {
                        LogUtil.d(TAG, "can not connect the last device");
                        for (RouterData rd:
                             routerDatas) {
                            // The first router with guide_done 0 becomes the new saved device (sn
                            // and mesh id stored under login) and is connected over the local
                            // link; if none has guide_done 0, nothing happens.
                            if(rd.guide_done==0){
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", rd.getSn());
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", rd.getMesh());
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(rd.getAddr().ip,"emMain getAllLocalRouter 2");
                                // EasyMesh routers (deviceType 3 or EasyMesh firmware) are
                                // recorded with their SSID, sn and mesh id and stay on this
                                // screen; others leave for MainActivity, or MeshMainActivity when
                                // they carry a mesh id.
                                if (rd.deviceType == 3 || EMUtils.isEasyMesh(rd.getFirm())) {
                                    EMUtils.saveManagerEasyMesh(rd.getSsid(), rd.getSn(), rd.getMesh());
                                    if(fragmentListener != null){
                                        fragmentListener.connectedRouter();
                                    }
                                    return;
                                }
                                if (TextUtils.isEmpty(rd.getMesh())) {
                                    mView.toNextActivity(MainActivity.class);
                                    return;
                                } else {
                                    mView.toNextActivity(MeshMainActivity.class);
                                    return;
                                }
                            }
                        }

                        return;
                    }
                    // The link type is set to local before the socket is reset, so later requests
                    // use the local path to the chosen router's IP.
                    NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    SocketManagerLocal.getInstance().resetSocket(d.getAddr().ip,"emMain emMain getAllLocalRouter 1");

                    if (d.deviceType == 3 || EMUtils.isEasyMesh(d.getFirm())) {
                        EMUtils.saveManagerEasyMesh(d.getSsid(), d.getSn(), d.getMesh());
                        if(fragmentListener != null){
                            fragmentListener.connectedRouter();
                        }
                        return;
                    }
                    if (TextUtils.isEmpty(d.getMesh())) {
                        mView.toNextActivity(MainActivity.class);
                    } else {
                        mView.toNextActivity(MeshMainActivity.class);
                    }
                } else {
                    if (routerDatas.isEmpty()) {
                        // Avoids stacking the no-device page when it is already showing.
                        if (!mView.isNoconnectShown())
                            mView.showNodevice();
                    } else if (routerDatas.size() > 1) {
                        //提示用户选择连接设备
                        if (fragmentListener != null) {
                            ((EasyMeshMainActivity) fragmentListener).showLocalRouters();
                        }
                    } else {
                        // Exactly one router with nothing saved is connected without asking, using
                        // the same EasyMesh, plain and mesh routing as the saved-device path.
                        RouterData data = routerDatas.get(0);
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip,"emMain getAllLocalRouter 3");

                        if (data.deviceType == 3 || EMUtils.isEasyMesh(data.getFirm())) {
                            EMUtils.saveManagerEasyMesh(data.getSsid(), data.getSn(), data.getMesh());
                            if(fragmentListener != null){
                                fragmentListener.connectedRouter();
                            }
                        } else {
                            if (TextUtils.isEmpty(data.getMesh())) {
                                mView.toNextActivity(MainActivity.class);
                            } else {
                                mView.toNextActivity(MeshMainActivity.class);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 上次连接等设备是否在当前设备列表
     */
    private RouterData chooseRouterData(ArrayList<RouterData> cloudRouters, String sn, String meshId) {
        // Returns the first router, in list order, whose sn equals the saved sn or whose mesh id
        // equals a non-empty saved meshId. sn is compared first for each entry, and sn must not be
        // null because equals is called on it.
        if (cloudRouters.isEmpty()) {
            return null;
        }
        for (RouterData routerData : cloudRouters) {
            if (sn.equals(routerData.getSn())) {
                return routerData;
            }
            if (!TextUtils.isEmpty(meshId) && meshId.equals(routerData.getMesh())) {
                return routerData;
            }
        }
        return null;
    }

    /**
     * Reads the Wi-Fi settings and records the band count, the dual-band blend flag and the first
     * entry's SSID. It saves that SSID as last_ssid when the connected router is the saved one.
     */
    @Override
    public void getSsid() {
        // Marked busy before sending so getNodeStatus does not start a second request while this
        // one is pending.
        isGettingSsid = true;
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                isGettingSsid = false;
                getSsidSuccess = true;
                Protocal0501Parser wifi = (Protocal0501Parser) result;
                boolean isDouble = true;
                try {
                    Protocal0501Parser parser = (Protocal0501Parser) result;
                    // Two Wi-Fi entries set HAS_5G to true and any other count sets it false; for
                    // example a single entry gives !isDouble, which is false.
                    if (parser.wifiDetail.length == 2) {
                        Constants.HAS_5G = isDouble;
                    } else {
                        Constants.HAS_5G = !isDouble;
                    }
                    // The first Wi-Fi entry supplies the SSID shown and stored in the application.
                    ssid = parser.wifiDetail[0].ssid;
                    mApp.setmSsid(ssid);
                    mApp.setHasDual(parser.isDoubleBandBlend);
                    mApp.setmSsid(ssid);
                    mView.showSsid(ssid);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");

                // last_ssid is written only when the router's basic info matches the saved login,
                // by sn or else by non-empty mesh id, so another router's SSID never overwrites
                // it.
                if (sn.equals(mApp.getBasicInfo().sn)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                } else if (!TextUtils.isEmpty(meshId) && meshId.equals(mApp.getBasicInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Clearing both flags lets the next node poll retry the SSID request.
                isGettingSsid = false;
                getSsidSuccess = false;
                mView.ErrorHandle(responseCode);
            }
        });
    }


    /**
     * Starts the four polling loops and a one-time work-mode read, but only when the view accepts
     * refreshes and no upgrade is running; otherwise nothing is started here.
     */
    @Override
    public void refreshAllData() {
        if (mView.isShouldRefeshData() && !mView.isUpdate()) {
            LogUtil.d(TAG, "首页刷新数据");
            // Clears the host-list error counter so errors from an earlier session do not count
            // toward the three-error limit.
            cnt = 0;
            getNodeStatus();
            getWanInfo();
            getHostList();
            getWanSpeed();
            getWorkMode();
        } else {
            LogUtil.d(TAG, "首页故障页面，不刷新");
        }

    }

    /**
     * Stores the router's work mode and derives the bridge flag from it (mode 1 means bridge);
     * failures are ignored.
     */
    private void getWorkMode() {

        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2343Parser workMode = (Protocal2343Parser) result;
                LogUtil.d("ppy-op-getwork ", "" + result);
                mApp.setWorkMode(workMode.getWorkMode().getMode());

                mApp.setBridge(workMode.getWorkMode().getMode() == 1);
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
    }

    /**
     * One step of the node poll. It cancels any pending node timer, requests the mesh node list,
     * pushes it to the view and schedules the next step two seconds later. It also starts the SSID
     * request until one succeeds.
     */
    private void getNodeStatus() {
        if (mGetNodeStatusSubscriber != null && !mGetNodeStatusSubscriber.isUnsubscribed()) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        // While the view refuses refreshes or an upgrade runs, no request is sent but the loop
        // keeps ticking, so polling resumes by itself once the gate opens.
        if (!mView.isShouldRefeshData() || mView.isUpdate()) {
            delayGetNodeTime();
            return;
        }
        LogUtil.d(TAG, "获取节点列表");

        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Any success ends the failure streak that the onFailure branch counts.
                retryNoteNumber = 0;
                freeNodeCnt++;
                Protocal2900Parser mesh = (Protocal2900Parser) result;
                if (mesh != null && mesh.getMeshNodeList() != null) {
                    nodeList = new ArrayList<>();
                    for (int i = 0; i < mesh.getMeshNodeList().getNodeCount(); i++) {
                        Node.MxpInfo node = mesh.getMeshNodeList().getNode(i);
                        // Only nodes with a role other than 2 and status 1 are kept for the
                        // version check; the role-1 node's serial is kept as mppSn whatever its
                        // status.
                        if (node.getRole() != 2 && node.getStatus() == 1)
                            nodeList.add(node);
                        if (node.getRole() == 1) {
                            mppSn = node.getSerialNum();
                        }
                    }
                }

                // The view gets the raw parser result even when the node list is missing.
                mView.setMeshNodeList(mesh);
                // 云管理下节点列表为空时重新连接设备
                if (mesh.getMeshNodeList() == null || mesh.getMeshNodeList().getNodeCount() == 0) {
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK) {
                        autoConnectRouter();
                    }
                }

                delayGetNodeTime();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setMeshNodeList(null);
                // Failures with counter values 0, 1 and 2 each schedule a retry, so three retries
                // in all. The fourth consecutive failure schedules nothing and hands control to
                // connectedRouter.
                if (retryNoteNumber <= 2) {
                    delayGetNodeTime();
                    retryNoteNumber++;
                } else {
                    if (fragmentListener != null) {
                        fragmentListener.connectedRouter();
                    }
                }
                mView.ErrorHandle(responseCode);
            }
        });

        // Runs after the node request is issued, so the SSID fetch rides along with node polling
        // until one succeeds.
        if (!getSsidSuccess && !isGettingSsid) {
            getSsid();
        }
    }

    /**
     * One step of the WAN poll. Any WAN whose err is 0 with sta 3 counts as no error. Otherwise
     * the first WAN's state is classified into a trouble type for the view, and the next step is
     * scheduled two seconds later either way.
     */
    @Override
    public void getWanInfo() {
        if (mGetWanDiagSubscriber != null && !mGetWanDiagSubscriber.isUnsubscribed()) {
            mGetWanDiagSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData() || mView.isUpdate()) {
            delayGetWanInfo();
            return;
        }
        LogUtil.d(TAG, "获取Wan信息");
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser wanInfos = (Protocal0601Parser) result;
                // A zero WAN count makes the loop run no iteration, so the view gets no trouble
                // update that round.
                for (int i = 0; i < wanInfos.getWanCount(); i++) {
                    if (wanInfos.getWanState(i).getErr() == 0 && wanInfos.getWanState(i).getSta() == 3) {
                        mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_ERROR, 0, 4);
                        break;
                    }

                    // Reached only when no earlier WAN passed; the classification below always
                    // reads WAN 0, whichever WAN was checked last.
                    if (i == wanInfos.getWanCount() - 1 ) { //遍历到最后无无错误
                        UcMWan.proto_wan_staus wanStaus = wanInfos.getWanState(0);
                        LogUtil.d(TAG, "处理wan口异常，[sta=%s, err=%s]", wanStaus.getSta(), wanStaus.getErr());
                        // In bridge mode only sta 3 counts as healthy and every other state is
                        // BRIDGE_TROUBLE; error codes are not looked at.
                        if (mApp.isBridge()) {
                            if (wanStaus.getSta() == 3) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_ERROR, 0, 4);
                            } else {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.BRIDGE_TROUBLE, 0, 1);
                            }
                        } else {
                            // Checks run in order: sta 0, then err 549, err 547 or 548, err 561,
                            // sta 2, and anything else is NET_FAULT. For example sta 2 with err
                            // 561 is reported as DHCP_NO_RESPONCE, because the err test comes
                            // first.
                            if (wanStaus.getSta() == 0) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_WAN, wanStaus.getErr(), wanStaus.getSta());
                            } else if (wanStaus.getErr() == 549) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.VALIDATION_FAILS, wanStaus.getErr(), wanStaus.getSta());
                            } else if (wanStaus.getErr() == 547 || wanStaus.getErr() == 548) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.SERVER_NO_RESPONCE, wanStaus.getErr(), wanStaus.getSta());
                            } else if (wanStaus.getErr() == 561) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.DHCP_NO_RESPONCE, wanStaus.getErr(), wanStaus.getSta());
                            } else if (wanStaus.getSta() == 2) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.CONNECTING, wanStaus.getErr(), wanStaus.getSta());

                            } else {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NET_FAULT, wanStaus.getErr(), wanStaus.getSta());
                            }
                        }
                    }
                }

                // Scheduled after every outcome, including failure, so the WAN poll runs until
                // pause.
                delayGetWanInfo();
            }

            @Override
            public void onFailure(int responseCode) {
                delayGetWanInfo();
            }
        });
    }

    /**
     * One step of the host poll. It combines the online-host and MAC-control responses, counts
     * hosts per access node and in total for the view, and reschedules itself two seconds later.
     */
    public void getHostList() {
        if (mGetHostSubscriber != null && !mGetHostSubscriber.isUnsubscribed()) {
            mGetHostSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData() || mView.isUpdate()) {
            delayGetHostTime();
            return;
        }
        LogUtil.d(TAG, "获取设备列表");
        // combineLatest emits once both requests have produced a result. Only the host side is
        // used: the list comes from whichever of the three parser types arrived.
        Observable.combineLatest(mergeRequestService.getOnlineHost(), mergeRequestService.getGlobleMacControl(), (hostResult, macControlResult) -> {
            ArrayList<OlHostDev> hosts;
            if (hostResult instanceof Protocal1005Parser) {
                hosts = ((Protocal1005Parser) hostResult).olHostDevArray;
            } else if (hostResult instanceof Protocal1000Parser) {
                hosts = ((Protocal1000Parser) hostResult).olHostDevArray;
            } else {
                hosts = ((Protocal1001Parser) hostResult).allBaseInfoHosts;
            }
            // A new empty map, sized to the host count, is handed to the application as its
            // host-name map on every poll.
            HashMap<String, String> macMapHostNameMap = new HashMap<>(hosts.size());
            TenApplication.getApplication().setHostNameMap(macMapHostNameMap);
            return hosts;
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {
                        // Success clears the error counter and arms the next poll; if the stream
                        // also completes after onNext's manual call, delayGetHostTime cancels the
                        // first timer, so only one stays pending.
                        cnt = 0;
                        delayGetHostTime();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first three consecutive errors report a generic error and retry. The
                        // fourth resets the counter and, depending on the link type, asks the view
                        // to try another local router or shows the router as offline; no further
                        // host poll is scheduled.
                        if (cnt < 3) {
                            cnt++;
                            mView.ErrorHandle(0);
                            delayGetHostTime();
                        } else {
                            cnt = 0;
                            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                                LogUtil.e(TAG, "本地首页数据接口未知错误超过3次");
                                mView.retryConnectOtherRouter();
                            } else {
                                LogUtil.e(TAG, "云管理首页数据接口未知错误超过3次");
                                mView.showRouterOffline();
                            }
                        }
                    }

                    @Override
                    public void onNext(ArrayList<OlHostDev> olHostDevs) {
                        // Sorting uses OlHostDev's natural order before grouping, so hosts are
                        // visited in that order.
                        Collections.sort(olHostDevs);   //设备排序
                        LogUtil.d(TAG, "筛选节点各自连接设备");
                        List<MeshNodeNumBean> mList = new ArrayList<>();   //组建不同节点对应的连接设备数组
                        int devCount = 0;
                        boolean isExist;
                        // Groups hosts by access node sn. Example: A online on X, B offline on X,
                        // C online on Y gives X with 2 total and 1 online, and Y with 1 total and
                        // 1 online.
                        for (OlHostDev host : olHostDevs) {

                            // The total count uses getState against the ONLINE state, while the
                            // per-node online count below uses isOnline.
                            if (host.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                                devCount += 1;
                            }
                            isExist = true;
                            // Linear search over the groups built so far; a match updates that
                            // group and clears isExist, so no second group is created for the same
                            // sn.
                            for (int i = 0; i < mList.size(); i++) {
                                if (host.getAccess_sn().equals(mList.get(i).getSn())) {
                                    // 已经添加过这台设备的接入信息了，不需要再创建对象放入数组
                                    isExist = false;

                                    // 添加该设备的总台数
                                    mList.get(i).addAllNum();
                                    // 如果该台设备在线，添加在线台数
                                    if (host.isOnline()) {
                                        mList.get(i).addOnlineNum();
                                    }
                                    break;
                                }
                            }
                            if (isExist) {
                                //组建不同节点所下设备的对象
                                MeshNodeNumBean numBean = new MeshNodeNumBean();
                                numBean.setSn(host.getAccess_sn()); // 节点sn.
                                // 如果该台设备在线，添加在线台数
                                if (host.isOnline()) {
                                    numBean.addOnlineNum();
                                }
                                // 添加该设备的总台数
                                numBean.addAllNum();
                                mList.add(numBean);
                            }
                        }


                        LogUtil.d(TAG, "mesh node arr:" + Arrays.toString(mList.toArray()));
                        LogUtil.d(TAG, "hosts count: " + devCount);
                        // The per-node counts and the total are pushed together once every host
                        // has been visited.
                        mView.setNodeConnectNum(mList);
                        mView.setDevNum(devCount);
                        // Called by hand so the counter reset and next schedule happen even when
                        // the combined stream does not complete.
                        onCompleted();
                    }
                });
    }

    /**
     * One step of the WAN speed poll. It reads the WAN status to get the first WAN's mode,
     * requests the rates for that mode, and refreshes work mode and bridge state along the way.
     */
    public void getWanSpeed() {
        if (mGetTrafficInfoSubscriber != null && !mGetTrafficInfoSubscriber.isUnsubscribed()) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData() || mView.isUpdate()) {
            delayGetWanSpeed();
            return;
        }
        LogUtil.d(TAG, "获取Wan口速率");
        mRequestService.em_GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0611Parser wanStatus = (Protocal0611Parser) result;
                // Without WAN data the rate is still requested with mode -1; getWanPortRate's
                // callbacks schedule the next step, so the loop continues.
                if (wanStatus.getWanStatus() == null || wanStatus.getWanStatus().getWanList() == null || wanStatus.getWanStatus().getWanCount() == 0) {
                    getWanPortRate(-1);


                    return;
                }
                // The mode of the first WAN entry tags the rate display and is stored as the
                // application mode further down.
                int mode = wanStatus.getWanStatus().getWanList().get(0).getMode();
                getWanPortRate(mode);


                // Work mode 1 (bridge) stores mode 16 and ISP mode -1 alongside the bridge flag;
                // modes 2 and 3 report code 666 to the view.
                mRequestService.em_GetOperationMode(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal2343Parser workMode = (Protocal2343Parser) result;
                        LogUtil.d("ppy-op-EMF ", "" + result);
                        if (workMode.getWorkMode().getMode() == 1) {
                            mApp.setMode(16);
                            mApp.setIspMode(-1);
                            mApp.setNewIsp(false);
                        }

                        mApp.setBridge(workMode.getWorkMode().getMode() == 1);
                        mApp.setWorkMode(workMode.getWorkMode().getMode());

                        if (workMode.getWorkMode().getMode() == 2 || workMode.getWorkMode().getMode() == 3) {
                            mView.ErrorHandle(666);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                    }
                });


                // getWanPortRate also schedules the next step; delayGetWanSpeed cancels any
                // pending timer first, so whichever call runs last leaves the only one.
                delayGetWanSpeed();
                mApp.setMode(mode);
                mApp.setIspMode(-1);
                mApp.setNewIsp(false);
            }

            @Override
            public void onFailure(int responseCode) {
                // On failure the bridge flag is rebuilt from the last stored work mode, and the
                // rate request with mode -1 keeps the poll going.
                mApp.setBridge(mApp.getWorkMode() == 1);
                getWanPortRate(-1);
            }
        });
    }

    /**
     * Shows upload and download rates tagged with mode; a null result shows zeros. Both outcomes
     * schedule the next speed poll.
     */
    public void getWanPortRate(final int mode) {
        mRequestService.getWanSpeedRate(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0602Parser parser = (Protocal0602Parser) baseResult;
                if (parser != null) {
                    mView.setWanSpeed(mode, parser.getAllUpRate(), parser.getAllDownRate());
                } else {
                    mView.setWanSpeed(mode, 0, 0);
                }
                delayGetWanSpeed();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "获取速度失败:" + responseCode);
                delayGetWanSpeed();
            }
        });
    }

    /**
     * Cancels the pending node timer, then, only while polling is enabled, arms a new two-second
     * timer that calls getNodeStatus. The flag is checked again when the timer fires, in case
     * pause ran in between.
     */
    private void delayGetNodeTime() {
        if (mGetNodeStatusSubscriber != null && !mGetNodeStatusSubscriber.isUnsubscribed()) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Storing the subscriber in onStart makes it cancelable from pause or the next
                    // schedule before the timer fires.
                    mGetNodeStatusSubscriber = this;
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getNodeStatus();
                    }
                }
            });
        }
    }

    /**
     * Same scheduling as delayGetNodeTime, for the WAN poll and mGetWanDiagSubscriber.
     */
    private void delayGetWanInfo() {
        if (mGetWanDiagSubscriber != null && !mGetWanDiagSubscriber.isUnsubscribed()) {
            mGetWanDiagSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mGetWanDiagSubscriber = this;
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getWanInfo();
                    }
                }
            });
        }
    }

    /**
     * Same scheduling as delayGetNodeTime, for the host poll and mGetHostSubscriber.
     */
    private void delayGetHostTime() {
        if (mGetHostSubscriber != null && !mGetHostSubscriber.isUnsubscribed()) {
            mGetHostSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mGetHostSubscriber = this;
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getHostList();
                    }
                }
            });
        }
    }

    /**
     * Same scheduling as delayGetNodeTime, for the WAN speed poll and mGetTrafficInfoSubscriber.
     */
    private void delayGetWanSpeed() {
        if (mGetTrafficInfoSubscriber != null && !mGetTrafficInfoSubscriber.isUnsubscribed()) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mGetTrafficInfoSubscriber = this;
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getWanSpeed();
                    }
                }
            });
        }
    }

    /**
     * Sends the node-add grant for the given list and reports only whether the request was
     * accepted; querryNodeResult checks the actual result.
     */
    @Override
    public void addNova(Node.MxpManageList list) {
        mRequestService.em_GrantNodeAdd(list, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showAddSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showAddFailed();
            }
        });
    }

    /**
     * A response code of 0 means the node was added. Any other code, or a request failure code, is
     * passed to showRealFailed.
     */
    @Override
    public void querryNodeResult(Node.MxpInfo mxpInfo) {
        mRequestService.em_QueryAddNodeResult(mxpInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2905Parser s = (Protocal2905Parser) result;
                short sn = s.resp_code;
                if (sn == 0) {
                    mView.showRealAdd();
                } else {
                    mView.showRealFailed(sn);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showRealFailed(responseCode);
            }
        });
    }

    /**
     * Shows the loading dialog 200 ms later on the main thread; this timer is not stored, so pause
     * does not cancel it.
     */
    private void delayShow() {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mView.showLoadingDialog();
            }
        });
    }

    /**
     * Third-party login through ShareSDK. It checks the WeChat client when needed, then fetches
     * the user through the platform and passes the exported platform data, user name and icon to
     * cloudLogin.
     */
    @Override
    public void mThirdLogin(String name,String type){
        Platform platform = ShareSDK.getPlatform(name);
        platform.SSOSetting(false);
        // WeChat login needs the client app, so a missing client only shows a toast and nothing is
        // requested.
        if (name.equals(Wechat.NAME)) {
            if (!platform.isClientValid()) {
                CustomToast.ShowCustomToast(R.string.mesh_guest_install_wechat);
                return;
            }
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform database is exported as JSON; if parsing fails, data stays null and
                // cloudLogin is still called with it.
                String db = platform.getDb().exportData();
                LogUtil.i(TAG, "------------google ");
                JSONObject data = null;
                try {
                    data = new JSONObject(db);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The delayed loading dialog is dismissed by cloudLogin's success and failure
                // callbacks.
                delayShow();

                cloudLogin(type,data,platform.getDb().getUserName(),platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e(TAG, "share sdk:" + platform);
                LogUtil.e(TAG, "share sdk code:" + i);
                LogUtil.e(TAG, throwable.toString());
                // Error code 8 starts a new authorization; other errors are only logged.
                if (i == 8) {
                    LogUtil.d(TAG, "用户信息错误");
                    LogUtil.d(TAG, "重新认证");
                    platform.authorize();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Requests the user's info; the result arrives through the listener set just above.
        platform.showUser(null);
    }

    /**
     * Logs in to the cloud with third-party data. On success it stores the returned account name,
     * a fixed password value, nickname and icon under cloud_login, then re-authenticates to the
     * assign server and starts auto-binding new routers.
     */
    @Override
    public void cloudLogin(String platformName, JSONObject data, String nice,String icon){
        mRequestService.cloudPartyLogin(platformName, data, new CloudICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult cmd = (CmdAppPartyLoginAuthResult) result;

                // Stays empty when the response JSON has no name, and the empty value is then
                // stored as the user name.
                String name = "";

                try {
                    JSONObject j = new JSONObject(cmd.getJson());
                    name = j.getString("name");
                    LogUtil.i("----------平台名称", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetWorkUtils.getInstence().setUserName(name);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", name);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", nice);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", icon);

                // The assign-server socket is reset before doAuth so authentication runs on a
                // fresh connection under the new account.
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true,
                        new AuthAssignServerManager.OnAuthSuccessListener() {
                            @Override
                            public void onAuthSuccess() {
                                mView.dismissLoadingDialog();
                            }

                            @Override
                            public void onAuthFailed(final int errCode) {
                                mView.dismissLoadingDialog();
                                mView.ErrorHandle(errCode);
                            }
                        });
                // Started right after doAuth is issued, without waiting for its result.
                MainPresenterUtils.getInstence().autoBindNewRouter();

            }

            @Override
            public void onFailure(int responseCode) {
                mView.dismissLoadingDialog();
                mView.ErrorHandle(responseCode);
            }
        });
    }


    //facbook 授权登陆
    @Override
    public void facebookLogin(JSONObject data) {
        // Same flow as cloudLogin with the platform fixed to facebook. The nickname is taken from
        // data's name field, so data must not be null; no icon is stored and no auto-bind is
        // started.
        delayShow();
        mRequestService.cloudPartyLogin("facebook", data, new CloudICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult cmd = (CmdAppPartyLoginAuthResult) result;

                String name = "";

                try {
                    JSONObject j = new JSONObject(cmd.getJson());
                    name = j.getString("name");
                    LogUtil.i("----------平台名称", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetWorkUtils.getInstence().setUserName(name);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", name);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", data.optString("name"));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");

                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true,
                        new AuthAssignServerManager.OnAuthSuccessListener() {
                            @Override
                            public void onAuthSuccess() {
                                mView.dismissLoadingDialog();
                            }

                            @Override
                            public void onAuthFailed(final int errCode) {
                                mView.dismissLoadingDialog();
                                mView.ErrorHandle(errCode);
                            }
                        });

            }

            @Override
            public void onFailure(int responseCode) {
                mView.dismissLoadingDialog();
                mView.ErrorHandle(responseCode);
            }
        });
    }

    /**
     * Builds the version-check request from nodeList: one device entry per node with serial,
     * product and version. It waits in 500 ms steps until the first node poll fills nodeList and
     * skips the check when the master matches the one checked last.
     */
    @Override
    public void requestUpdateInfo() {
        if (nodeList == null) {
            delayRequestVersion();
        } else {
            mCheckVersionDevList = new ArrayList<>();
            for (int i = 0; i < nodeList.size(); i++) {

                Node.MxpInfo node = nodeList.get(i);
                // When the master's serial equals updateSN the method returns before checking
                // anything, so each master is checked only once while this presenter lives.
                if (node.getRole() == 1) {
                    if (!TextUtils.isEmpty(updateSN) && updateSN.equals(node.getSerialNum())) {
                        // 主机 == 刚刚升级的主机
                        return;
                    }
                    updateSN = node.getSerialNum();
                    updateSN = node.getSerialNum();
                }

                // Every kept node, master or not, is added with its serial, product (from getMode)
                // and current version.
                UcMOlUpgrade.fw_mesh_device_info_t build = UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                        .setSn(node.getSerialNum())
                        .setProduct(node.getMode())
                        .setVersion(node.getVersion())
                        .build();
                mCheckVersionDevList.add(build);
            }
            // An empty node list means nothing to check, and fwUpgradeInfo keeps its previous
            // value.
            if (mCheckVersionDevList.isEmpty()) {
                return;
            }
            fwUpgradeInfo = UcMOlUpgrade.fw_upgrade_info_t.newBuilder()
                    .addAllDevice(mCheckVersionDevList)
                    .build();
            checkUpdateInfo();
        }


    }

    /**
     * Retries requestUpdateInfo after 500 ms; it repeats until nodeList is set and is not
     * cancelled by pause.
     */
    private void delayRequestVersion() {
        Observable.timer(DOWNLOAD_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                requestUpdateInfo();
            }
        });
    }

    /**
    * @MethodName: getNodeVersion
    * @Description: 组装升级的信息，下载镜像
    * @Param: []
    * @Return: void
    */
    @Override
    public void getNodeVersion() {
        // Starts the batch download with op 0 for the devices that checkUpdateInfo matched, so
        // checkUpdateInfo must have filled mUpgradeInfos first. The view enters upgrade mode,
        // which also pauses the home polls through isUpdate.
        lastProgress = 0;
        upgradeInfo = UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder().addAllOom(mUpgradeInfos).setOp(0).build();
        mView.setUpdate(true);
        mView.prepareDownload();
        LogUtil.d(TAG, "批量升级 -- 开始下载镜像.....");
        requestDownloadInfo();
    }

    /**
     * Sends the batch request and acts on the op the device reports back. Download keeps polling
     * every 500 ms with progress, connecting waits, and upgrade hands off to the view. OOM,
     * download failure or any unknown op ends the upgrade with an error toast.
     */
    private void requestDownloadInfo() {
        mRequestService.em_MultiUpgrade(upgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2906Parser multiUpgrade = (Protocal2906Parser) result;
                UcMOlUpgrade.fw_multi_upgrade_info_t info = multiUpgrade.getFw_multi_upgrade_info_t();
                if (info != null) {
                    curOp = info.getOp();
                    LogUtil.i(TAG, "批量升级 当前的状态 op = " + curOp);
                    switch (curOp) {
                        case DOWNLOAD:
                            if (info.hasDownload()) {
                                UcMOlUpgrade.fw_download_info_t download = info.getDownload();
                                long total = download.getFwSize();
                                // A size of 0 or below goes to errorRetry instead of dividing, and
                                // a valid size resets the retry streak.
                                if (total > 0) {
                                    retryCnt = 0;
                                    long recovered = download.getRecved();
                                    int left = download.getSecLeft();
                                    // Example: recved 3,000,000 of 12,000,000 gives 100 *
                                    // 3,000,000 / 12,000,000 = 25; the multiply is done in long,
                                    // so large images do not overflow before the cast.
                                    int progress = (int) (100 * recovered / total);
                                    LogUtil.d(TAG, "progress=" + progress);
                                    // The shown value is the larger of this and the last progress,
                                    // capped at 100. Example: with last 30 and new 25, 30 is shown
                                    // again, so the bar never moves back.
                                    int showProgress = progress > lastProgress ? progress : lastProgress;
                                    showProgress = showProgress < MAX_PROGRESS ? showProgress : MAX_PROGRESS;
                                    LogUtil.d(TAG, "last progress=" + lastProgress);
                                    LogUtil.d(TAG, "current progress=" + showProgress);
                                    LogUtil.d(TAG, "total=" + total + " ;recover=" + recovered + " ;progress=" + progress + " ;left=" + left);
                                    mView.showDownloadInfo(showProgress, left);
                                    lastProgress = showProgress;
                                    delayRequestDownload();
                                } else {
                                    errorRetry(4097);
                                    LogUtil.e(TAG, "批量升级 固件大小异常 size=" + total);
                                }
                            } else {
                                parseUpdateError(4097, null);
                            }

                            break;
                        // While connecting no progress is shown; the request is simply repeated
                        // after 500 ms.
                        case CONNECTING:
                            delayRequestDownload();
                            break;
                        case OOM:
                            LogUtil.e(TAG, "批量升级 OOM异常");
                            parseUpdateError(9, null);
                            break;
                        case DOWNLOAD_FAILED:
                            LogUtil.e(TAG, "批量升级 下载失败");
                            parseUpdateError(4097, null);
                            break;
                        // Polling stops here: nothing is rescheduled, and the delayed callbacks
                        // also skip while curOp is 3.
                        case UPGRADE:
                            LogUtil.d(TAG, "批下载镜像完成，" + "量升级 -- 准备升级....");
                            mView.showUpgrade();
                            break;
                        default:
                            parseUpdateError(4097, null);
                    }
                } else {
                    parseUpdateError(4097, null);
                    LogUtil.e(TAG, "批量升级 数据返回异常");
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "批量升级 获得镜像下载进度失败 onFailure =" + responseCode);
                parseUpdateError(4097, null);
            }
        });
    }

    /**
     * Ends upgrade mode, shows a toast chosen by reason and closes the dialog. Only 2001 and 9 get
     * their own messages; every other reason, listed or not, shows the generic failure text.
     */
    private void parseUpdateError(int reason, ICompletionListener mListener) {
        mView.setUpdate(false);
        switch (reason) {
            case 6:
            case 7:
            case 22:
            case 4097:
            case 4098:
                CustomToast.ShowCustomToast(R.string.em_firmware_update_filed);
                mView.dismissDialog();
                return;
            case 2001:
                CustomToast.ShowCustomToast(R.string.firmware_update_ucloud_disable);
                mView.dismissDialog();
                return;
            case 15:
                CustomToast.ShowCustomToast(R.string.em_firmware_update_filed);
                mView.dismissDialog();
                return;
            case 9:
                CustomToast.ShowCustomToast(R.string.router_upgrade_no_enough_mem_tip);
                mView.dismissDialog();
                return;
            default:
                CustomToast.ShowCustomToast(R.string.em_firmware_update_filed);
                mView.dismissDialog();
                return;
        }
    }

    /**
     * Asks which devices in fwUpgradeInfo have newer firmware. Each returned entry is paired with
     * its device by serial, and the view is shown the master's entry, or the first match if the
     * master has none. An empty answer returns without touching the previous lists.
     */
    private void checkUpdateInfo() {
        // A one-element array so the anonymous callback can record the master's entry in a local
        // variable.
        UcMOlUpgrade.version_info_t[] mainVerInfo = {null};
        mRequestService.getMultiVersionInfo(fwUpgradeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                UcMOlUpgrade.multi_version_info_t info = ((Protocal0388Parser) result).getMulti_version_info_t();
                List<UcMOlUpgrade.version_info_t> newVerList = null;
                if (info != null) {
                    newVerList = info.getNewVerList();
                }
                if (newVerList == null || newVerList.isEmpty()) {
                    return;
                }
                retryCheckCnt = 0;
                mNewVerInfos = new ArrayList<>();
                mUpgradeInfos = new ArrayList<>();
                // The nested loop keeps only version entries whose serial is in the request. Each
                // match adds its version entry and device entry at the same index, and
                // getNodeVersion later sends those device entries.
                for (int i = 0; i < newVerList.size(); i++) {
                    UcMOlUpgrade.version_info_t verInfo = newVerList.get(i);
                    for (int j = 0; j < fwUpgradeInfo.getDeviceList().size(); j++) {
                        UcMOlUpgrade.fw_mesh_device_info_t upGInfo = fwUpgradeInfo.getDeviceList().get(j);
                        if (verInfo.getSn().equals(upGInfo.getSn())) {
                            if (verInfo.getSn().equals(mppSn)) {
                                mainVerInfo[0] = verInfo;
                            }
                            mUpgradeInfos.add(upGInfo);
                            mNewVerInfos.add(verInfo);
                            break;
                        }
                    }
                }
                // No update prompt is shown in work modes 2 and 3, even though the lists above are
                // already filled.
                if (!mNewVerInfos.isEmpty() && mApp.getWorkMode() != 2 && mApp.getWorkMode() != 3) {
                    if (mainVerInfo[0] == null) {
                        mainVerInfo[0] = mNewVerInfos.get(0);
                    }
                    mView.showUpdateInfo(mainVerInfo[0]);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "检测新的版本异常  responseCode=" + responseCode);
            }
        });
    }

    /**
     * Polls download progress again after 500 ms unless the last reported op was 3 (upgrade).
     */
    private void delayRequestDownload() {
        Observable.timer(DOWNLOAD_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (curOp != 3) {
                    requestDownloadInfo();
                }
            }
        });
    }

    /**
     * Retries the download request after 1000 ms. Example: retryCnt 0, 1 and 2 each retry and
     * count up, so the fourth bad response (retryCnt 3) resets the count and ends with
     * parseUpdateError(errCode).
     */
    private void errorRetry(int errCode) {
        Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

                // A retry skipped because curOp is 3 does not count, so the counter only grows
                // when a request is actually sent.
                if (retryCnt < MAX_RETRY_COUNT) {
                    if (curOp != 3) {
                        requestDownloadInfo();
                        retryCnt++;
                    }
                } else {
                    retryCnt = 0;
                    parseUpdateError(errCode, null);
                }
            }
        });
    }

    /**
     * Implemented by the hosting activity. It is called when a router connection is ready, and
     * also when node polling gives up after repeated failures.
     */
    public interface FragmentListener {
        void connectedRouter();
    }

    @Override
    public void getSupportType() {
    }

}
