/*
 * Picks a router to manage, binds to it, keeps the EasyMesh home screen current by polling, and
 * drives firmware version checks and multi-node upgrades. Auto-connect goes from autoConnectRouter
 * through enableCloud and selectCloudRouter to switchRouters and connectCloudRouter, or falls back
 * to local discovery in getAllLocalRouter; a bound router is reported through
 * FragmentListener.connectedRouter or by opening another screen. refreshAllData starts two
 * self-rescheduling 2-second loops, one for node status and one for hosts and WAN data; both are
 * gated by isCuntinueSend, which start and pause toggle. nodeList and mppSn, filled by the node
 * loop, feed the version check in requestUpdateInfo, and getNodeVersion then polls em_MultiUpgrade
 * until the upgrade ends.
 */
package com.obrelor.old.router.Anew.EasyMesh.Main.Fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.retrofit.BaseObserver;
import com.obrelor.old.router.retrofit.BaseResponse;
import com.obrelor.old.router.retrofit.FirmwareVersion;
import com.obrelor.old.router.retrofit.RequestMger;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.FirmwareNewPlate;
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
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * mRequestService, mergeRequestService and TAG are not declared here; they come from the inherited
 * types. Every callback writes only to the view, to NetWorkUtils or to the fields below.
 */
public class EMMainFragmentPresenter extends BaseModel implements EMMainFragmentContract.IPresenter {
    /**
     * curOp is the op code from the latest multi-upgrade poll; the delayed retries read it and
     * stop once it is UPGRADE. cnt counts consecutive host-list errors and is reset by
     * refreshAllData and by a successful host round.
     */
    private int curOp, cnt;

    /**
     * Parallel lists that checkUpdateInfo empties and both version queries refill: the device to
     * upgrade and the version entry found for it. getNodeVersion upgrades mUpgradeInfos when it is
     * passed null.
     */
    private List<UcMOlUpgrade.version_info_t> mNewVerInfos;
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;


    /**
     * Starts as a string resource value and is replaced by the first Wi-Fi entry's SSID once
     * getSsid succeeds.
     */
    String ssid = NetWorkUtils.getInstence().getMain().getString(R.string.em_report_dev_model_format);
    /**
     * Together these make getNodeStatus call getSsid only while no request is pending and none has
     * succeeded yet; a failure clears both, so the next node poll asks again.
     */
    boolean getSsidSuccess = false;
    boolean isGettingSsid = false;
    /**
     * Subscribers of the pending 2-second timers of the node loop and the host loop; keeping them
     * lets a new timer or pause cancel the old one, so each loop has one pending timer at most.
     */
    private Subscriber mGetTrafficInfoSubscriber;
    private Subscriber mGetNodeStatusSubscriber;
    /**
     * Nodes from the latest node poll whose role is not 2 and whose status is 1; it stays null
     * until the first poll succeeds, and requestUpdateInfo waits for that.
     */
    private List<Node.MxpInfo> nodeList;

    /**
     * fw_upgrade_info_t_2 is the device-side version request that requestUpdateInfo builds and
     * getMultiVersionInfoRequest sends; upgradeInfo is the op-0 upgrade request that
     * getNodeVersion builds and every progress poll resends unchanged.
     */
    UcMOlUpgrade.fw_upgrade_info_t fw_upgrade_info_t_2;
    UcMOlUpgrade.fw_multi_upgrade_info_t upgradeInfo;
    /**
     * Devices sent in the last version check; both version callbacks match returned serials
     * against it, and the cloud callback adds these very objects, so the device callback's
     * contains check finds them.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mCheckVersionDevList;
    private int retryCheckCnt;
    private FragmentListener fragmentListener;

    /**
     * Called when a router is bound through the cloud, when a local EasyMesh router is chosen, and
     * when node polling has failed too many times in a row.
     */
    public interface FragmentListener{
        void connectedRouter();
    }

    /**
     * 0：正在下载中...
     * 1：正在连接设备
     * 2：加载失败(内存不足)
     * 3：升级
     * 4：下载失败
     * 5：升级成功
     * 6: 升级失败
     */
    private final int DOWNLOAD = 0;
    /**
     * These codes are compared with the op field of each multi-upgrade response in
     * requestDownloadInfo; any other value fails the upgrade.
     */
    private final int CONNECTING = 1;
    private final int OOM = 2;
    private final int UPGRADE = 3;
    private final int DOWNLOAD_FAILED = 4;
    private final int UPGRADE_SUCCESS = 5;
    private final int UPGRADE_FAILED = 6;

    /**
     * Download progress is scaled to 0..MAX_PROGRESS before it is shown.
     */
    private final int MAX_PROGRESS = 100;
    private final int DOWNLOAD_DELAY_TIME = 500;
    private final int SHOW_TIPS_DELAY_TIME = 1200;
    /**
     * RETRY_DELAY_TIME spaces the upgrade polls. MAX_RETRY_COUNT caps both host-list errors and
     * bad-size retries. MAX_CONNECTING_RETRY_COUNT caps consecutive CONNECTING replies: the 30th
     * one in a row fails the upgrade with 4097, and that is at least 29 seconds of polling.
     */
    private final int RETRY_DELAY_TIME = 1000;
    private final int MAX_RETRY_COUNT = 3;
    private final int MAX_CONNECTING_RETRY_COUNT = 30;
    /**
     * Counts consecutive CONNECTING replies; any other op resets it, and so does reaching the cap.
     */
    private int currentConnectingRetryCount = 0;
    /**
     * Highest progress shown in this upgrade; getNodeVersion resets it, and it keeps the bar from
     * moving backwards.
     */
    private int lastProgress;
    // 总共需要重试次数
    private int retryCnt;
    /**
     * Set when the cloud query reports a newer firmware; it lets a DOWNLOAD reply without download
     * data count as the upgrade stage rather than as a failure.
     */
    private boolean hasMqttUpgrade = false;

    private EMMainFragmentContract.IView mView;

    /**
     * The presenter registers itself with the view, so the view can call back into it.
     */
    public EMMainFragmentPresenter(EMMainFragmentContract.IView view){
        this.mView = view;
        mView.setPresenter(this);
    }

    /**
     * Enables the polling loops and reads WAN speed once; the loops themselves start only from
     * refreshAllData.
     */
    @Override
    public void start() {
        isCuntinueSend = true;
        getWanSpeed();
    }

    /**
     * Clearing the flag makes timers that still fire do nothing, and the two pending polling
     * timers are cancelled; the version and upgrade timers are not tracked here.
     */
    @Override
    public void pause() {
        isCuntinueSend = false;
        unsubscribeAll();
    }

    private void unsubscribeAll() {
        if (mGetNodeStatusSubscriber != null && mGetNodeStatusSubscriber.isUnsubscribed() == false) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        if (mGetTrafficInfoSubscriber != null && mGetTrafficInfoSubscriber.isUnsubscribed() == false) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }
    }

    /**
     * On Wi-Fi with a working network and a router with no mesh id, the gateway is probed first,
     * to find out whether the chosen router is the LAN one; otherwise the router is bound through
     * the cloud at once.
     */
    @Override
    public void switchRouters(RouterData router, boolean comeout) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }

        if (!Utils.isUseMobileData(topActivity) && Utils.isNetworkAvailable(topActivity) && TextUtils.isEmpty(router.getMesh())) {
            // The current local host is kept so the socket can be pointed back at it when the
            // probe shows another device.
            String nowHost = SocketManagerLocal.getInstance().getSocketHost();
            String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            // 检测一次局域网的设备是否能正常访问
            SocketManagerLocal.getInstance().resetSocket(gayway, getClass().getSimpleName());

            // The basic-info reply counts as the same router only if its serial matches, the
            // router has no mesh id and its firmware is not EasyMesh; then the old main screen
            // opens with a new RouterData whose only set field is local. A mismatch or a failure
            // restores the old host and binds through the cloud.
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0100Parser parser = (Protocal0100Parser) result;
                    // 再次检测获取路由器信息，若证实可以通才为同一台，则为真正的局域网设备
                    if (parser.sn.equals(router.getSn()) && TextUtils.isEmpty(router.getMesh())
                            && !EMUtils.isEasyMesh(router.getFirm())){
                        RouterData routerData = new RouterData();
                        routerData.setLocal(true);
                        mView.goToOldMain(routerData);
                    }else {
                        SocketManagerLocal.getInstance().resetSocket(nowHost, getClass().getSimpleName());
                        connectCloudRouter(router, comeout);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    SocketManagerLocal.getInstance().resetSocket(nowHost, getClass().getSimpleName());
                    connectCloudRouter(router, comeout);
                }
            });
        }else {
            connectCloudRouter(router, comeout);
        }
    }
    /**
     * Needs an address with a non-empty ip, otherwise it only logs. The device-server socket is
     * pointed at that address and the assign socket is reset before binding: routers without a
     * mesh id bind by serial, mesh routers by mesh id plus serial.
     */
    private void connectCloudRouter(RouterData router, boolean comeout){
        CmdWhereRouteAResult routeAResult = router.getAddr();
        if (routeAResult != null && !TextUtils.isEmpty(routeAResult.ip)) {
            SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.port);
            SocketManagerAssignServer.getInstance().resetSocket();
            if (TextUtils.isEmpty(router.getMesh())) {
                // 单单点授权，普通授权主从模式
                mRequestService.cloudBindRouteQ(router.getSn(), new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Routers with EasyMesh firmware or device type 3 stay on this screen over
                        // a cloud direct link and report to the listener; other single routers go
                        // to the old main screen.
                        if (EMUtils.isEasyMesh(router.getFirm()) || router.deviceType == 3) {
                            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                            NetWorkUtils.getInstence().setShared(router.isShared);
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                        } else {
                            mView.goToOldMain(router);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Code 4097 also shows a read-timeout toast. comeout is true on the
                        // auto-connect path, so a failure there shows the no-device view. The
                        // assign socket is reset on every bind failure.
                        mView.ErrorHandle(errorCode);
                        if (errorCode == 4097) {
                            CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                        }
                        if (comeout) {
                            mView.showNodevice();
                        }
                        SocketManagerAssignServer.getInstance().resetSocket();
                    }
                });
            } else {
                // 多点授权mesh1被授权主从模式
                mRequestService.cloudBindMeshRouteQ(router.getMesh(), router.getSn(), new DevicesICompletionListener() {
                    // A mesh bind success does not check firmware: the link becomes cloud direct
                    // and the listener is told.
                    @Override
                    public void onSuccess(BaseResult result) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(router.isShared);
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        if (errorCode == 4097) {
                            CustomToast.ShowCustomToast(R.string.read_time_out_tip);
                        }
                        if (comeout) {
                            mView.showNodevice();
                        }
                        mView.ErrorHandle(errorCode);
                        SocketManagerAssignServer.getInstance().resetSocket();
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
        }
    }
    @Override
    public void setFragmentListener(FragmentListener listener){
        this.fragmentListener = listener;
    }

    /**
     * A logged-in cloud account tries cloud routers first; without one, only local discovery runs.
     */
    @Override
    public void autoConnectRouter() {
        LogUtil.d(TAG, "自动重连设备");
        if (Utils.isLoginCloudAccount()){
            enableCloud();
        }else {
            getAllLocalRouter();
        }
    }
    /**
     * Asks the router to enable its cloud function with value 1. Either outcome goes on to
     * selectCloudRouter; a failure is reported to the view first.
     */
    public void enableCloud() {
        mRequestService.setCloudEnable(1, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                selectCloudRouter();
            }
            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                selectCloudRouter();
            }
        });
    }
    private void selectCloudRouter(){
        //查询所有在线授权设备
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {
            // The router list is requested with an empty argument array under cloud-account auth.
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult routerListAResult = (CmdRouterListAResult) result;
                int size = routerListAResult.devs.size();
                // An empty list goes straight to local discovery, and the loop below does not run.
                if (size == 0){
                    getAllLocalRouter();
                }
                // The serial and mesh id of the last managed device are kept in the "login"
                // preferences; both can be empty on a first run.
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                for (CmdRouterListAResult.DevInfo info : routerListAResult.devs){
                    // The first device that is online or has a mesh id, and that matches the saved
                    // serial or saved mesh id, or any device when no serial is saved, is bound,
                    // and the loop stops. Example: saved serial "A" and devices [B online, A
                    // offline without mesh]: B fails the serial test, A fails the state test, so
                    // local discovery follows.
                    if ((info.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(info.mesh))
                            && (TextUtils.isEmpty(lastSn) || lastSn.equals(info.sn)
                            || (!TextUtils.isEmpty(meshId) && meshId.equals(info.mesh)))){
                        RouterData router = new RouterData();
                        router.setLocal(false)
                                .setSn(info.sn)
                                .setFirm(info.product)
                                .setShared(info.isShared)
                                .setMesh(info.mesh)
                                .setAddr(info.addr);
                        switchRouters(router, true);
                        break;
                    }else {
                        // indexOf returns the first equal element, so local discovery starts when
                        // a non-matching device is the last one in the list.
                        if (routerListAResult.devs.indexOf(info) == routerListAResult.devs.size() - 1){
                            getAllLocalRouter();
                        }
                    }
                }
            }

            // Only the code computed as ERR_OTHER_APP_ONLINE's ordinal plus 9000 reaches the
            // view's error handling; every failure then tries local discovery.
            @Override
            public void onFailure(int errorCode) {
                // 已有设备连接上
                if (errorCode == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(errorCode);
                }
                // 查寻在线受权失败或者没有设备，尝试连局域网设备
                getAllLocalRouter();
            }
        });
    }
    /**
     * A mesh UDP message is sent before discovery starts; each list that discovery delivers is
     * stored in NetWorkUtils and then drives the choice of router. Discovery errors and completion
     * are ignored.
     */
    public void getAllLocalRouter(){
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
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                // With neither a serial nor a mesh id saved this is a first connection: an empty
                // list shows the no-device view unless it is already shown, otherwise the first
                // discovered router is used.
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                //首次连接设备
                if (TextUtils.isEmpty(lastSn) && TextUtils.isEmpty(meshId)){
                    if (routerDatas.isEmpty()) {
                        if (!mView.isNoconnectShown()){
                            mView.showNodevice();
                            return;
                        }
                    }else {
                        RouterData routerData = routerDatas.get(0);
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        // The local socket is pointed at the router before anything else, so that
                        // later requests reach it.
                        SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip, getClass().getSimpleName());
                        // Device type 3 or EasyMesh firmware is saved as the managed EasyMesh
                        // router and stays on this screen; other routers open MainActivity when
                        // they have no mesh id and MeshMainActivity when they do, unless that
                        // activity is already on top.
                        if (routerData.deviceType == 3 || EMUtils.isEasyMesh(routerData.getFirm())) {
                            EMUtils.saveManagerEasyMesh(routerData.getSsid(), routerData.getSn(), routerData.getMesh());
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(routerData.getMesh())) {
                            LogUtils.i("EMMainFragmentPresenter", "373");
                            if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                                mView.toNextActivity(MainActivity.class);
                            }
                        } else {
                            if (!(ActivityUtils.getTopActivity() instanceof MeshMainActivity)) {
                                mView.toNextActivity(MeshMainActivity.class);
                            }
                        }
                    }
                }else {
                    // 单点本地登录
                    RouterData routerTarget = chooseRouterData(routerDatas, lastSn, meshId);
                    // 找不到最后一次的设备，且有引导未完成的设备，尝试连接
                    if (routerTarget == null) {
                        // The first router whose guide is not done, that is guideDone 0, becomes
                        // the saved device and gets the same connect steps; the loop stops after
                        // it. If no router has guideDone 0, nothing happens.
                        LogUtil.d(TAG, "can not connect the last device");
                        for (RouterData router : routerDatas) {
                            if (router.guideDone == 0) {
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", router.getSn());
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", router.getMesh());

                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(router.getAddr().ip, getClass().getSimpleName());
                                if (router.deviceType == 3 || EMUtils.isEasyMesh(router.getFirm())) {
                                    EMUtils.saveManagerEasyMesh(router.getSsid(), router.getSn(), router.getMesh());
                                    if (fragmentListener != null) {
                                        fragmentListener.connectedRouter();
                                    }
                                    break;
                                }
                                if (TextUtils.isEmpty(router.getMesh())) {
                                    LogUtils.i("EMMainFragmentPresenter", "351");
                                    if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                                        mView.toNextActivity(MainActivity.class);
                                    }
                                } else {
                                    if (!(ActivityUtils.getTopActivity() instanceof MeshMainActivity)) {
                                        mView.toNextActivity(MeshMainActivity.class);
                                    }
                                }
                                break;
                            }
                        }
                    } else {
                        // The saved device was found, so it gets the same connect steps as a first
                        // connection.
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(routerTarget.getAddr().ip, getClass().getSimpleName());
                        if (routerTarget.deviceType == 3 || EMUtils.isEasyMesh(routerTarget.getFirm())) {
                            EMUtils.saveManagerEasyMesh(routerTarget.getSsid(), routerTarget.getSn(), routerTarget.getMesh());
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                            return;
                        }
                        if (TextUtils.isEmpty(routerTarget.getMesh())) {
                            LogUtils.i("EMMainFragmentPresenter", "333");
                            if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
                                mView.toNextActivity(MainActivity.class);
                            }
                        } else {
                            if (!(ActivityUtils.getTopActivity() instanceof MeshMainActivity)) {
                                mView.toNextActivity(MeshMainActivity.class);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first router whose serial equals the saved one, or whose mesh id equals a
     * non-empty saved mesh id, and null for an empty list or no match. Example: saved serial ""
     * and mesh "M1" pick the router with mesh "M1".
     */
    private RouterData chooseRouterData(ArrayList<RouterData> routerDatas, String sn, String meshId) {
        if (routerDatas.isEmpty()) {
            return null;
        }
        for (RouterData routerData : routerDatas) {
            if (sn.equals(routerData.getSn()
            ) || (!TextUtils.isEmpty(meshId) && meshId.equals(routerData.getMesh()
            ))) {
                return routerData;
            }
        }
        return null;
    }

    /**
     * The 5 GHz flag is true only when exactly two Wi-Fi entries come back, and the SSID comes
     * from the first entry. A reply of the wrong type is logged, yet still counts as a success, so
     * no further request is sent.
     */
    @Override
    public void getSsid() {
        isGettingSsid = true;
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                isGettingSsid = false;
                getSsidSuccess = true;
                try {
                    Protocal0501Parser parser = (Protocal0501Parser) result;
                    Constants.HAS_5G = parser.wifiDetail.length == 2;
                    ssid = parser.wifiDetail[0].ssid;
                    NetWorkUtils.getInstence().setmSsid(ssid);
                    NetWorkUtils.getInstence().setHasDual(parser.isDoubleBandBlend);
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                isGettingSsid = false;
                getSsidSuccess = false;
                mView.ErrorHandle(errorCode);
            }
        });
    }

    /**
     * Skipped while the view should not refresh or an upgrade is running. It restarts both polling
     * loops and reads the work mode once; because new timers cancel pending ones, calling it again
     * does not stack timers.
     */
    @Override
    public void refreshAllData() {
        if (mView.isShouldRefeshData() && !mView.isUpdate()) {
            cnt = 0;
            // 重新获取网络拓扑连接情况
            getNodeStatus();
            // 重新获取设备数和网络拓扑信息
            getHostList();
            getWorkMode();
        }else {
            LogUtil.d(TAG, "首页故障页面，不刷新");
        }
    }

    /**
     * 获取路由器模式
     */
    private void getWorkMode() {
        // A non-zero mode means bridge, and the ISP settings are cleared. The view is told on
        // success and on failure. Modes 2 and 3 on a router whose quick_mode_switch_support is
        // below 2 also send code 666 to the view.
        mRequestService.em_GetOperationMode(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2343Parser parser = (Protocal2343Parser)result;
                if (parser.getWorkMode().getMode() != 0) {
                    NetWorkUtils.getInstence().setIspMode(-1);
                    NetWorkUtils.getInstence().setNewIsp(false);
                }
                NetWorkUtils.getInstence().setBridge(parser.getWorkMode().getMode() != 0);
                NetWorkUtils.getInstence().setWorkMode(parser.getWorkMode().getMode());
                mView.getWorkModeDone();

                if (NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support < 2 &&
                        (parser.getWorkMode().getMode() == 2 || parser.getWorkMode().getMode() == 3)) {
                    LogUtils.d("----->WorkMode:" + parser.getWorkMode().getMode() + " setFragment unable!!!!");
                    mView.ErrorHandle(666);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getWorkModeDone();
            }
        });
    }

    /**
     * 获取节点信息
     */
    private void getNodeStatus() {
        // The pending node timer is cancelled so that a direct call does not leave a second loop.
        // While the view should not refresh or is upgrading, no request is sent, but the next tick
        // is still scheduled, so the loop idles until the view allows refreshing again.
        if (mGetNodeStatusSubscriber != null && mGetNodeStatusSubscriber.isUnsubscribed() == false) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData() || mView.isUpdate()){
            delayGetNodeTime();
            return;
        }
        LogUtil.d(TAG, "获取节点列表");
        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A success resets the failure count and rebuilds nodeList. The serial of the
                // role-1 node goes into mppSn, which later picks the main node's version entry.
                retryNoteNumber = 0;
                Protocal2900Parser parser = (Protocal2900Parser) result;
                if (parser != null) {
                    if (parser.getMeshNodeList() != null) {
                        nodeList = new ArrayList<>();
                        for (int i = 0; i < parser.getMeshNodeList().getNodeCount(); i++) {
                            Node.MxpInfo info = parser.getMeshNodeList().getNode(i);
                            if (info.getRole() != 2 && info.getStatus() == 1) {
                                nodeList.add(info);
                            }
                            if (info.getRole() == 1){
                                mppSn = info.getSerialNum();
                            }
                        }
                    }
                }
                // The parser goes to the view even when it is null, and the next poll is scheduled
                // after every success.
                mView.setMeshNodeList(parser);
                delayGetNodeTime();
            }

            @Override
            public void onFailure(int errorCode) {
                // Failures with retryNoteNumber at 0, 1 and 2 reschedule. The fourth consecutive
                // failure stops the loop and calls the listener's connectedRouter; later node
                // polls start only from refreshAllData.
                mView.setMeshNodeList(null);
                if (retryNoteNumber <= 2) {
                    delayGetNodeTime();
                    retryNoteNumber++;
                }else {
                    // 重试次数用完
                    if (fragmentListener != null) {
                        fragmentListener.connectedRouter();
                    }
                }
                mView.ErrorHandle(errorCode);
            }
        });

        // The Wi-Fi basics request rides along with each node poll until it succeeds.
        if (!this.getSsidSuccess && !this.isGettingSsid) {
            getSsid();
        }

    }

    /**
     * wan口异常状态检查
     */
    @Override
    public void getWanInfo() {
        // 设置wan口异常检查
        mRequestService.getWanInfo(new ICompletionListener() {
            // Any WAN with err 0 and sta 3 reports no error. If none has both, WAN 0 is classified
            // once the last index is reached: in bridge mode by sta 3 alone; otherwise sta 0 wins,
            // then the error codes in the order written, then sta 2, and anything else is a
            // network fault. Example: WAN0 sta 1 err 0x231 and WAN1 sta 1 err 0 give
            // DHCP_NO_RESPONCE. Zero WANs send nothing to the view, and failures are ignored.
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser parser = (Protocal0601Parser) result;
                for (int i = 0; i < parser.getWanCount(); i++) {
                    if (parser.getWanState(i).getErr() == 0 && parser.getWanState(i).getSta() == 3) {
                        mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_ERROR, 0, 4);
                        break;
                    }else if (i == parser.getWanCount() - 1){
                        UcMWan.proto_wan_staus wan1 = parser.getWanState(0);
                        LogUtil.d(TAG, "处理wan口异常，[sta=%s, err=%s]", wan1.getSta(), wan1.getErr());
                        if (NetWorkUtils.getInstence().isBridge()) {
                            if (wan1.getSta() == 3 ) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_ERROR, 0, 4);
                            } else {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.BRIDGE_TROUBLE, 0, 1);
                            }
                        } else {
                            if (wan1.getSta() == 0) {
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NO_WAN, wan1.getErr(), wan1.getSta());
                            } else if (wan1.getErr() == 0x225) { // 验证失败
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.VALIDATION_FAILS, wan1.getErr(), wan1.getSta());
                            } else if (wan1.getErr() == 0x223 ||wan1.getErr() == 0x224) { // 服务器无响应
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.SERVER_NO_RESPONCE, wan1.getErr(), wan1.getSta());
                            } else if (wan1.getErr() == 0x231) { // DHCP无响应
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.DHCP_NO_RESPONCE, wan1.getErr(), wan1.getSta());
                            } else if (wan1.getSta() == 2) { //连接中
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.CONNECTING, wan1.getErr(), wan1.getSta());
                            } else { //网络故障
                                mView.handelWanTrouble(EMMainFragment.TROUBLETYPE.NET_FAULT, wan1.getErr(), wan1.getSta());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 获取在线设备列表，并统计各节点的连接设备数
     */
    public void getHostList() {
        // While refreshing is off or an upgrade runs, only WAN speed is read and nothing is
        // rescheduled, so the host loop ends here until refreshAllData starts it again.
        if (!mView.isShouldRefeshData() || mView.isUpdate()){
            getWanSpeed();
            return;
        }
        // combineLatest waits for both the online-host and the global MAC-control replies. Only
        // the first one supplies data; the second only gates the result.
        Observable.combineLatest(
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getGlobleMacControl(),
                (localProtobuf, olupdteInfo) -> {
                    //获取在线设备列表
                    ArrayList<OlHostDev> hostList;
                    // The host list's field depends on the reply type; any type other than the
                    // first two is read as Protocal1001Parser.
                    if (localProtobuf instanceof Protocal1005Parser) {
                        hostList = ((Protocal1005Parser) localProtobuf).olHostDevArray;
                    }else if ((localProtobuf instanceof Protocal1000Parser)){
                        hostList = ((Protocal1000Parser) localProtobuf).olHostDevArray;
                    }else{
                        hostList = ((Protocal1001Parser) localProtobuf).allBaseInfoHosts;
                    }

                    // The shared host-name map is replaced with a new empty map sized to the host
                    // count.
                    HashMap<String, String> map = new HashMap<>(hostList.size());
                    NetWorkUtils.getInstence().setHostNameMap(map);
                    return hostList;
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {
                        // onNext calls this directly and the stream may call it again when it
                        // completes; the second call's timer cancels the first one, so one round
                        // stays pending.
                        cnt = 0;
                        delayGetWanSpeed();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors with cnt at 0, 1 and 2 report code 0 and retry on the 2-second
                        // timer. The fourth consecutive error ends the loop: a local link asks the
                        // view to try another router, and a cloud link shows the router as
                        // offline.
                        if (cnt < MAX_RETRY_COUNT) {
                            cnt++;
                            mView.ErrorHandle(0);
                            delayGetWanSpeed();
                        } else {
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
                    public void onNext(ArrayList<OlHostDev> list) {
                        // Hosts are sorted, and online ones are counted by state. Each host is
                        // also grouped by the serial of its access node: the group counts all its
                        // hosts, and those whose isOnline is true. Example: a@N1 online, b@N1
                        // offline and c@N2 online give N1 2/1 and N2 1/1.
                        Collections.sort(list);
                        LogUtil.d(TAG, "筛选节点各自连接设备");
                        int onlineNum = 0; // 在线设备
                        List<MeshNodeNumBean> meshList = new ArrayList<>();
                        for (OlHostDev dev : list){
                            if (dev.getState() ==  CmdRouterListAResult.DevInfo.OnlineState.ONLINE){
                                onlineNum++;
                            }
                            boolean added = false;
                            for (int i=0; i<meshList.size(); i++){
                                if (dev.getAccess_sn().equals(meshList.get(i).getSn())){
                                    meshList.get(i).addAllNum();
                                    if (dev.isOnline()){
                                        meshList.get(i).addOnlineNum();
                                    }
                                    added = true;
                                    break;
                                }
                            }
                            if (!added){
                                MeshNodeNumBean meshNodeNumBean = new MeshNodeNumBean();
                                meshNodeNumBean.setSn(dev.getAccess_sn());
                                if (dev.isOnline()){
                                    meshNodeNumBean.addOnlineNum();
                                }
                                meshNodeNumBean.addAllNum();
                                meshList.add(meshNodeNumBean);
                            }
                        }
                        LogUtil.d(TAG, "mesh node arr:" + Arrays.toString(meshList.toArray()));
                        mView.setNodeConnectNum(meshList);
                        mView.setDevNum(onlineNum);
                        onCompleted();
                    }
                });
    }

    /**
     * The first WAN's mode decides the path: mode 16 shows zero rates with no rate request, and
     * other modes fetch the rates. A missing or empty status, or a failure, fetches rates with
     * mode -1.
     */
    public void getWanSpeed() {
        mRequestService.em_GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0611Parser parser = (Protocal0611Parser) result;
                if (parser.getWanStatus() != null && parser.getWanStatus().getWanList() != null && parser.getWanStatus().getWanCount() != 0) {
                    List<UcMWan.WanPortStatus> wans = parser.getWanStatus().getWanList();
                    int mode = wans.get(0).getMode();
                    if (mode != 16) {
                        getWanPortRate(mode);
                    } else {
                        mView.setWanSpeed(mode, 0, 0);
                    }

                    NetWorkUtils.getInstence().setMode(mode);
                    NetWorkUtils.getInstence().setIspMode(-1);
                    NetWorkUtils.getInstence().setNewIsp(false);
                } else {
                    getWanPortRate(-1);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                getWanPortRate(-1);
            }
        });
    }
    /**
     * The given mode is passed through to the view with the summed up and down rates; on failure
     * only a log line is written and the view keeps its old values.
     */
    public void getWanPortRate(int mode) {
        mRequestService.getWanSpeedRate(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                Protocal0602Parser parser = (Protocal0602Parser) result;
                if (parser != null) {
                    mView.setWanSpeed(mode, parser.getAllUpRate(), parser.getAllDownRate());
                } else {
                    mView.setWanSpeed(mode, 0, 0);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.i(TAG, "获取速度失败:" + errorCode);
            }

        });
    }

    // 重试获取节点连接信息次数
    int retryNoteNumber = 0;
    /**
     * Set by start and cleared by pause; the polling timers check it when they fire, so a timer
     * that was not cancelled still does nothing once paused.
     */
    boolean isCuntinueSend;
    /**
     * In onStart this timer registers itself as the current node timer and cancels the older one;
     * after 2 seconds it runs getNodeStatus, which schedules the next tick.
     */
    private void delayGetNodeTime() {
        rx.Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mGetNodeStatusSubscriber != null && mGetNodeStatusSubscriber.isUnsubscribed() == false) {
                            mGetNodeStatusSubscriber.unsubscribe();
                        }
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

    /**
     * Same pattern for the host loop; each tick reads the host list, which schedules the next
     * tick, then checks WAN trouble and reads WAN speed.
     */
    private void delayGetWanSpeed() {
        rx.Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mGetTrafficInfoSubscriber != null && mGetTrafficInfoSubscriber.isUnsubscribed() == false) {
                            mGetTrafficInfoSubscriber.unsubscribe();
                        }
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
                            getHostList();
                            getWanInfo();
                            getWanSpeed();
                        }
                    }
                });
    }



    /**
     * resp_code 0 means the node was added; any other code, and any request error code, goes to
     * the failure view.
     */
    @Override
    public void querryNodeResult(Node.MxpInfo info) {
        mRequestService.em_QueryAddNodeResult(info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2905Parser parser = (Protocal2905Parser)result;
                if (parser.resp_code == 0){
                    mView.showRealAdd();
                }else {
                    mView.showRealFailed(parser.resp_code);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showRealFailed(errorCode);
            }
        });
    }

    /**
     * updateSN is the controller serial that last started a version check; mppSn is the role-1
     * serial from the node poll.
     */
    private String updateSN = "";
    private String mppSn = "";
    /**
     * Until the first node poll succeeds this polls itself every 500 ms. When the role-1 node's
     * serial equals updateSN it returns without a check, so each controller serial is checked once
     * per presenter. An empty device list also skips the check.
     */
    @Override
    public void requestUpdateInfo(){
        if(nodeList == null){
            delayRequestVersion();
            return;
        }
        mCheckVersionDevList = new ArrayList<>();
        for (int i = 0; i < nodeList.size(); i++){
            Node.MxpInfo info = nodeList.get(i);
            if(info.getRole() == 1) {
                if (!TextUtils.isEmpty(updateSN) && updateSN.equals(info.getSerialNum())){
                    return;
                }else {
                    updateSN = info.getSerialNum();
                }
                updateSN = info.getSerialNum();
            }
            UcMOlUpgrade.fw_mesh_device_info_t dev_info_t = UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                    .setSn(info.getSerialNum())
                    .setProduct(info.getMode())
                    .setVersion(info.getVersion())
                    .build();
            mCheckVersionDevList.add(dev_info_t);
        }
        if (mCheckVersionDevList.isEmpty()){
            return;
        }else {
            fw_upgrade_info_t_2 = UcMOlUpgrade.fw_upgrade_info_t.newBuilder()
                    .addAllDevice(mCheckVersionDevList)
                    .build();
            checkUpdateInfo();
        }
    }
    /**
     * This retry timer is not tracked, so pause does not cancel it.
     */
    private void delayRequestVersion() {
        rx.Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        requestUpdateInfo();
                    }
                });
    }

    /**
     * Upgrades the given devices, or mUpgradeInfos for null, with op 0. Marking the view as
     * updating also stops refreshAllData, getNodeStatus and getHostList from sending requests
     * until the flag clears.
     */
    @Override
    public void getNodeVersion(List<UcMOlUpgrade.fw_mesh_device_info_t> oom) {
        lastProgress = 0;

        upgradeInfo =
                UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder().
                                addAllOom(oom == null ? mUpgradeInfos : oom).
                        setOp(0).
                        build();
        mView.setUpdate(true);
        mView.prepareDownload();
        LogUtil.d(TAG, "批量升级 -- 开始下载镜像.....");
        requestDownloadInfo();
    }

    /**
     * Each poll resends the same request, and the returned op sets the next step: DOWNLOAD and
     * CONNECTING poll again, UPGRADE and UPGRADE_SUCCESS hand over to the view, and everything
     * else fails.
     */
    private void requestDownloadInfo() {
        mView.setUpdate(true);
        mRequestService.em_MultiUpgrade(upgradeInfo, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        UcMOlUpgrade.fw_multi_upgrade_info_t fw_multi_upgrade_info_t = ((Protocal2906Parser)result).getFw_multi_upgrade_info_t();
                        if (fw_multi_upgrade_info_t != null){
                            curOp = fw_multi_upgrade_info_t.getOp();
                            int opDuration = fw_multi_upgrade_info_t.getOpDuration();
                            LogUtil.i(TAG, "批量升级 当前的状态 op = " + curOp);
                            // Only consecutive CONNECTING replies count toward the cap; the cap
                            // check runs before the switch, so the 30th one fails instead of
                            // polling again.
                            if (curOp == CONNECTING) {
                                currentConnectingRetryCount++;
                                if (currentConnectingRetryCount >= MAX_CONNECTING_RETRY_COUNT) {
                                    currentConnectingRetryCount = 0;
                                    parseUpdateError(4097, null);
                                    return;
                                }
                            } else {
                                currentConnectingRetryCount = 0;
                            }
                            switch(curOp){
                                case DOWNLOAD://0 正在下载中...
                                if (fw_multi_upgrade_info_t.hasDownload()) {
                                    UcMOlUpgrade.fw_download_info_t downloadInfo = fw_multi_upgrade_info_t.getDownload();
                                    long total = downloadInfo.getFwSize();
                                    if (total > 0) {
                                        retryCnt = 0;
                                        long recover = downloadInfo.getRecved();
                                        int left = downloadInfo.getSecLeft();
                                        // Long arithmetic keeps recved*100 from overflowing before
                                        // the division. Example: 3,000,000 of 12,000,000 bytes
                                        // gives 25. The result is raised to lastProgress and
                                        // capped at 100, so last 40 and new 25 show 40.
                                        int progress = (int) ((recover * MAX_PROGRESS) / total);
                                        LogUtil.d(TAG, "progress=" + progress);
                                        int currentProgress = lastProgress > progress ? lastProgress : progress;
                                        currentProgress = MAX_PROGRESS < currentProgress ? MAX_PROGRESS : currentProgress;
                                        LogUtil.d(TAG, "last progress=" + lastProgress);
                                        LogUtil.d(TAG, "current progress=" + currentProgress);
                                        LogUtil.d(TAG, "total=" + total + " ;recover=" + recover + " ;progress=" + progress + " ;left=" + left);
                                        mView.showDownloadInfo(currentProgress, left);
                                        lastProgress = currentProgress;
                                        delayRequestDownload();
                                    } else {
                                        errorRetry(4097);
                                        LogUtil.e(TAG, "批量升级 固件大小异常 size=" + total);
                                    }
                                } else {
                                    // A DOWNLOAD reply with no download block counts as the
                                    // upgrade stage only when the cloud query found newer
                                    // firmware.
                                    if (hasMqttUpgrade){

                                        mView.showUpgrade(opDuration);
                                    }else {
                                        parseUpdateError(4097, null);
                                    }
                                }
                                break;

                                case CONNECTING://1 正在连接设备
                                    delayRequestDownload();
                                    break;

                                case OOM://2 加载失败(内存不足)
                                    LogUtil.e(TAG, "批量升级 OOM异常");
                                    parseUpdateError(9, null);
                                    break;

                                // No further poll is scheduled here, and pending retries skip
                                // their request once curOp is UPGRADE.
                                case UPGRADE://3 升级
                                    LogUtil.d(TAG, "批下载镜像完成，量升级 -- 准备升级....");
                                    mView.showUpgrade(opDuration);
                                    break;

                                case DOWNLOAD_FAILED://4 下载失败
                                    LogUtil.e(TAG, "批量升级 下载失败");
                                    parseUpdateError(4097, null);
                                    break;

                                case UPGRADE_SUCCESS://5 升级成功
                                    LogUtil.e(TAG, "批量升级 升级成功");
                                    // -1 tells the view that no duration remains, because the
                                    // upgrade is done.
                                    mView.showUpgrade(-1);
                                    break;

                                case UPGRADE_FAILED://6 升级失败
                                    LogUtil.e(TAG, "批量升级 升级失败");
                                    parseUpdateError(4097, null);
                                    break;
                                default:
                                    parseUpdateError(4097, null);
                                    break;
                                }

                            }else {
                                parseUpdateError(4097, null);
                                LogUtil.e(TAG, "批量升级 数据返回异常");
                            }
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e(TAG, "批量升级 获得镜像下载进度失败 onFailure =" + errorCode);
                        parseUpdateError(4097, null);
                    }
        });
    }

    /**
     * Ends the upgrade: the view's update flag is cleared, so refreshing can resume, and the
     * failure code is shown.
     */
    private void parseUpdateError(int result, ICompletionListener listener) {
        mView.setUpdate(false);
        mView.showUpgradeFail(result);
    }

    /**
     * Both result lists are emptied first. If the router reports an upgrade in progress, nothing
     * is queried. The cloud query is sent now and the device query 2 seconds later on the main
     * thread; the contains check there skips devices the cloud reply already added.
     */
    private void checkUpdateInfo(){
        mUpgradeInfos = new ArrayList<>();
        mNewVerInfos = new ArrayList<>();
        if (NetWorkUtils.getInstence().getBaseInfo() != null && NetWorkUtils.getInstence().getBaseInfo().is_upgrade) {
            return;
        }
        queryNewPlateVersionRequest();
        rx.Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getMultiVersionInfoRequest();
                    }
                });
    }
    /**
     *  获取服务器的固件信息接口
     */
    private void queryNewPlateVersionRequest(){
        // One entry per polled node: serial, version, mode, MAC, the type "mesh", "controller" for
        // role 1 and "agent" otherwise, and location. A null nodeList sends an empty list.
        List<FirmwareNewPlate> plateSn = new ArrayList<>();
        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                Node.MxpInfo info = nodeList.get(i);
                plateSn.add(new FirmwareNewPlate(info.getSerialNum(),  info.getVersion(),  info.getMode(),
                        info.getEthaddrL(), "mesh", info.getRole() == 1 ? "controller" : "agent",
                        info.getLocation()));
            }
        }
        RequestMger.getInstance().queryNewPlateVersion(plateSn, new BaseObserver<BaseResponse<FirmwareVersion>>() {
            @Override
            public void onSuccess(BaseResponse<FirmwareVersion> baseResponse) {
                // Description entries are built per returned firmware, then matched to checked
                // devices by serial. Entries marked is_new add the device and a version entry with
                // size 0, and set hasMqttUpgrade. Failures are ignored.
                List<FirmwareVersion.FirmwareInfo> infos = baseResponse.data.list;
                if (infos != null && !infos.isEmpty()) {
                    for (FirmwareVersion.FirmwareInfo info : infos) {
                        UcMOlUpgrade.description_info[] descInfos = new UcMOlUpgrade.description_info[info.descp.size()];
                        for (int i = 0; i < info.descp.size(); i++) {
                            FirmwareVersion.FirmwareInfo.DescpInfo descpInfo = info.descp.get(i);
                            int langType = getLangIndex(descpInfo.language);
                            UcMOlUpgrade.description_info descInfo = UcMOlUpgrade.description_info.newBuilder()
                                    .addDescription(descpInfo.change_log)
                                    .setLangtype(langType)
                                    .build();
                            descInfos[i] = descInfo;
                        }
                        for (UcMOlUpgrade.fw_mesh_device_info_t dev_info_t : mCheckVersionDevList) {
                            if (TextUtils.equals(info.sn, dev_info_t.getSn())) {
                                if (info.is_new) {
                                    hasMqttUpgrade = true;
                                    mUpgradeInfos.add(dev_info_t);
                                    UcMOlUpgrade.version_info_t version_info_t = UcMOlUpgrade.version_info_t.newBuilder()
                                            .setSn(info.sn)
                                            .setNewestFwVer(info.software_version)
                                            .setUpdateDate(info.updated_at)
                                            .setFwSize(0)
                                            .addAllDescInfo(Arrays.asList(descInfos))
                                            .build();
                                    mNewVerInfos.add(version_info_t);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }
    /**
     *  判断是否有新版本
     */
    private void getMultiVersionInfoRequest() {
        // The one-slot array lets the callback record the main node's entry. Returned versions are
        // matched to checked devices by serial; the role-1 serial from mppSn becomes the main
        // node, and devices already listed are not added twice.
        final UcMOlUpgrade.version_info_t[] mainNode = new UcMOlUpgrade.version_info_t[1];
        mRequestService.getMultiVersionInfo(fw_upgrade_info_t_2,
                new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        UcMOlUpgrade.multi_version_info_t multi_version_info_t = ((Protocal0388Parser) result).getMulti_version_info_t();
                        List<UcMOlUpgrade.version_info_t> newVerList = null;
                        if (multi_version_info_t != null) {
                            newVerList = multi_version_info_t.getNewVerList();
                        }
                        if (newVerList != null && !newVerList.isEmpty()) {
                            retryCheckCnt = 0;
                            for (int i = 0; i < newVerList.size(); i++){
                                UcMOlUpgrade.version_info_t info_t = newVerList.get(i);
                                // 匹配节点
                                for (int j = 0; j < mCheckVersionDevList.size(); j++){
                                    UcMOlUpgrade.fw_mesh_device_info_t dev_info_t = mCheckVersionDevList.get(j);
                                    if (!info_t.getSn().equals(dev_info_t.getSn())){
                                        continue;
                                    }

                                    if (info_t.getSn().equals(mppSn)){
                                        mainNode[0] = info_t;
                                    }
                                    if (!mUpgradeInfos.contains(dev_info_t)) {
                                        mUpgradeInfos.add(dev_info_t);
                                        mNewVerInfos.add(info_t);
                                    }
                                    break;
                                }
                            }
                        }
                        // In work modes 2 and 3 nothing is shown. Otherwise the main node's entry
                        // is shown, or the first collected entry when the controller has none.
                        if (!mNewVerInfos.isEmpty()) {
                            if (NetWorkUtils.getInstence().getWorkMode() != 2
                                    && NetWorkUtils.getInstence().getWorkMode() != 3) {
                                if (mainNode[0] == null){
                                    mainNode[0] = mNewVerInfos.get(0);
                                }
                                mView.showUpdateInfo(mainNode[0]);
                            }
                        }
                    }
                    @Override
                    public void onFailure(int responseCode) {
                        // On failure, the first entry the cloud query found is shown, without the
                        // work-mode check.
                        LogUtil.e(TAG, "检测新的版本异常  responseCode=" + responseCode);
                        if (mNewVerInfos != null && !mNewVerInfos.isEmpty()) {
                            mView.showUpdateInfo(mNewVerInfos.get(0));
                        }
                    }
                });
    }
    /**
     * Maps a language tag to the index used in the description entry; unknown tags give 1, so "fr"
     * gives 1. A null tag throws NullPointerException in the string switch.
     */
    private int getLangIndex(String lang) {
        switch (lang) {
            case "zh-Hans":
                return 0;
            case "uk":
                return 3;
            case "zh-Hant":
                return 2;
            case "ru":
                return 4;
            case "de":
                return 5;
            default:
                return 1;
        }
    }


    /**
     * Waits one second, then polls again unless the op has become UPGRADE in the meantime.
     */
    private void delayRequestDownload() {
        rx.Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (curOp != UPGRADE) {
                            requestDownloadInfo();
                        }
                    }
                });
    }
    /**
     * retryCnt is reset whenever a valid size arrives. Bad sizes at retryCnt 0, 1 and 2 poll
     * again, and the fourth in a row resets the count and fails with the given code. While curOp
     * is UPGRADE neither a poll nor a count happens.
     */
    private void errorRetry(int result) {
        rx.Observable.timer(RETRY_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (retryCnt < MAX_RETRY_COUNT) {
                            if (curOp != UPGRADE) {
                                requestDownloadInfo();
                                retryCnt++;
                            }
                        } else {
                            retryCnt = 0;
                            parseUpdateError(result, null);
                        }
                    }
                });
    }
}
