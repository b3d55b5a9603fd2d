/*
 * Reconnects the app to a router from the offline screen, either through the cloud account's
 * device list or by searching the local network, and tells the view which main screen to open.
 * autoConnnectRouter is the entry point: with a cloud login, selectCloudRouter picks a device
 * matching the remembered SN or mesh id and hands it to switchRouters, which probes the Wi-Fi
 * gateway to see whether that router is local before falling back to connectCloudRouter. Failed
 * cloud list or bind requests, and a cloud list with no match, fall back to getAllLocalRouter.
 * Most paths end with mView.delayTime, 6 when nothing was opened and 12 after a connection or
 * navigation.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;

import rx.Subscriber;

public class OfflineNovaFragmentPresenter extends BaseModel implements OfflineNovaFragmentContract.OfflineNovaPresenter {

    /**
     * Receives every navigation, status and retry call; set once in the constructor.
     */
    OfflineNovaFragmentContract.OfflineNovaView mView;


    public OfflineNovaFragmentPresenter(OfflineNovaFragmentContract.OfflineNovaView mView) {
        this.mView = mView;
    }

    /**
     * A cloud login goes to the cloud device list first; otherwise the view gets setView(1) and
     * the LAN is searched directly.
     */
    @Override
    public void autoConnnectRouter() {
        LogUtil.d(TAG, "offline autoConnnectRouter");
        if (Utils.isLoginCloudAccount()) {//在线
            selectCloudRouter();
        } else {//离线
            mView.setView(1);
            getAllLocalRouter();
        }
    }


    public void getAllLocalRouter() {//开始搜索本地设备
        // When the view says not to keep sending, it returns before searching or requesting a
        // delay, so this path schedules nothing further.
        if (!mView.isCuntinueSend()) {
            return;
        }
        LogUtil.d(TAG, "离线界面自动重连，搜索本地设备");
        // Resets the search flag and sends the mesh UDP discovery message; the subscriber below
        // then receives the routers found.
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        NetWorkUtils.getInstence().sendMeshUdpMessage();
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so a failed search requests no retry delay.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                //这里是找到的所有局域网内的路由器
                    NetWorkUtils.getInstence().setLocalRouters(routerDatas);//存到所有局域网内路由的集合
                    String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");//拿到上一次记住的的sn码
                    String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");//拿到上一次记住的的mesh id
                    // Stays true unless a router is opened; at the end true requests delay 6 and
                    // false requests 12.
                    boolean needDelayForBack = true;
                    // With a remembered SN or mesh id, that router is tried first, then the first
                    // router whose guideDone is 0.
                    if (!TextUtils.isEmpty(sn) || !TextUtils.isEmpty(meshId)) {
                        RouterData lastRouter = chooseRouterData(routerDatas, sn, meshId);
                        if (lastRouter != null) {//找到了上一次记住的路由器
                            NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                            SocketManagerLocal.getInstance().resetSocket(lastRouter.getAddr().ip);
                            mView.connectedRouter();
                            // The screen depends on deviceType: 3 or an EasyMesh firm opens
                            // EasyMeshMainActivity, 2 opens G0MainActivity, 1 opens
                            // MeshMainActivity, anything else MainActivity. The fallback loop
                            // below uses the same order.
                            if (lastRouter.deviceType == 3 || EMUtils.isEasyMesh(lastRouter.getFirm())) {
                                mView.toNextActivity(EasyMeshMainActivity.class);
                            } else if (lastRouter.deviceType == 2) {
                                mView.toNextActivity(G0MainActivity.class);
                            } else if (lastRouter.deviceType == 1) {
                                mView.toNextActivity(MeshMainActivity.class);
                            } else {
                                mView.toNextActivity(MainActivity.class);
                            }
                            needDelayForBack = false;
                        } else {
                            for (RouterData routerData : routerDatas) {
                                if (routerData.guideDone == 0) {
                                    // Unlike the remembered-router branch, this one saves the
                                    // chosen router as the last router and does not call
                                    // connectedRouter.
                                    SharedPreferencesUtils.saveLastRouter(routerData);
                                    NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                    SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip);
                                    if (routerData.deviceType == 3 || EMUtils.isEasyMesh(routerData.getFirm())) {
                                        mView.toNextActivity(EasyMeshMainActivity.class);
                                    } else if (routerData.deviceType == 2) {
                                        mView.toNextActivity(G0MainActivity.class);
                                    } else if (routerData.deviceType == 1) {
                                        mView.toNextActivity(MeshMainActivity.class);
                                    } else {
                                        mView.toNextActivity(MainActivity.class);
                                    }
                                    needDelayForBack = false;
                                    // Only the first router with guideDone 0 is taken.
                                    break;
                                }
                            }
                        }
                    } else {
                        // With nothing remembered, several routers leave the choice to the user
                        // through showLocalRouters and keep delay 6. A single router is opened
                        // directly. An empty list changes nothing but the delay.
                        if (!routerDatas.isEmpty()) {
                            if (routerDatas.size() > 1) {
                                mView.showLocalRouters();
                            } else {
                                RouterData routerData = routerDatas.get(0);
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip);
                                if (routerData.deviceType == 3 || EMUtils.isEasyMesh(routerData.getFirm())) {
                                    mView.toNextActivity(EasyMeshMainActivity.class);
                                } else {
                                    // For a single router that is not EasyMesh, an empty mesh
                                    // opens MainActivity, while a mesh router only reports
                                    // connectedRouter without navigating.
                                    if (TextUtils.isEmpty(routerData.getMesh())) {
                                        mView.toNextActivity(MainActivity.class);
                                    } else {
                                        mView.connectedRouter();
                                    }
                                }
                                needDelayForBack = false;
                            }
                        }
                    }
                    if (needDelayForBack) {//延迟重新获取
                        mView.delayTime(6L);
                    } else {
                        mView.delayTime(12L);
                    }
            }
        });

    }

    private void selectCloudRouter() {
        // Always empty, so cloudRouterList receives an empty array for this argument.
        ArrayList<String> testList = new ArrayList<String>();
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, testList.toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                CmdRouterListAResult resultA = (CmdRouterListAResult) baseResult;

                // An empty device list starts the local search here, and the loop below then has
                // nothing to iterate.
                if (resultA.devs.size() == 0) {
                    getAllLocalRouter();
                }
                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                for (CmdRouterListAResult.DevInfo d : resultA.devs) {
                    // A device qualifies when it is online or has a mesh. It matches when no SN is
                    // remembered, when its SN equals the remembered one, or when a non-empty
                    // remembered mesh id equals its mesh. Example: with no SN saved, an offline
                    // device with an empty mesh is skipped and the next online device is taken.
                    if (d.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(d.mesh)) {
                        if (TextUtils.isEmpty(sn) || sn.equals(d.sn) || !TextUtils.isEmpty(meshId) && meshId.equals(d.mesh)) {
                            RouterData routerData = new RouterData();
                            routerData.setLocal(false).setSn(d.sn).
                                    setFirm(d.product).
                                    setShared(d.isShared).
                                    setMesh(d.mesh).
                                    setAddr(d.addr);
                            // Only the first match is switched to, and break skips the
                            // last-element check so the local search is not started as well.
                            switchRouters(routerData);
                            break;
                        }
                    }
                    // Reached on the last device only when no earlier device broke out, so an
                    // unmatched list starts the local search once.
                    if (resultA.devs.indexOf(d) == resultA.devs.size() - 1) {
                        getAllLocalRouter();
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                // Only this code, compared as the enum ordinal plus 9000, is reported to the view.
                // Every failure still falls back to the local search.
                if (code == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(code);
                }
                getAllLocalRouter();
            }
        });
    }


    /**
     * Returns the first router whose SN equals sn or, when meshId is non-empty, whose mesh equals
     * meshId. List order decides between candidates, and an empty list or no match gives null.
     */
    private RouterData chooseRouterData(ArrayList<RouterData> routerDataList, String sn, String meshId) {
        if (routerDataList.isEmpty()) return null;

        for (RouterData routerData : routerDataList) {
            if (sn.equals(routerData.getSn())) {
                return routerData;
            } else if (!TextUtils.isEmpty(meshId) && meshId.equals(routerData.getMesh())) {
                return routerData;
            }
        }
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * Before using the cloud, it checks whether the router is the one behind the current Wi-Fi
     * gateway. Mesh routers, mobile data or an unavailable network go straight to
     * connectCloudRouter.
     */
    public void switchRouters(final RouterData router) {
        if (!Utils.isUseMobileData(ActivityStackManager.getTheLastActvity())
                && Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity())
                && TextUtils.isEmpty(router.getMesh())) { //非流量、网络可用
            // Saved so the local socket can be pointed back at its previous host when the gateway
            // probe fails or returns another SN.
            final String nowHost = SocketManagerLocal.getInstance().getSocketHost();
            String gateWayIp = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            SocketManagerLocal.getInstance().resetSocket(gateWayIp);
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal0100Parser baseResult1 = (Protocal0100Parser) baseResult;
                    // On an SN match, a fresh RouterData with only local set is passed to
                    // goToOldMain instead of the cloud record.
                    if (baseResult1.sn.equals(router.getSn()) && TextUtils.isEmpty(router.getMesh())) {//是否本地
                        RouterData routerData = new RouterData();
                        routerData.setLocal(true);
                        mView.goToOldMain(routerData);
                        mView.delayTime(12L);
                    } else {
                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                        connectCloudRouter(router);
                    }
                }

                @Override
                public void onFailure(int code) {
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    connectCloudRouter(router);
                }
            });
        } else {
            connectCloudRouter(router);
        }
    }

    /**
     * Points the device-server socket at the router's cloud address and resets the assign-server
     * socket, then binds. Routers without a mesh use cloudBindRouteQ with the SN; mesh routers use
     * cloudBindMeshRouteQ with the mesh id and SN.
     */
    private void connectCloudRouter(final RouterData router) {
        final CmdWhereRouteAResult routeAResult = router.getAddr();
        // Without an address or IP no bind is attempted; only delay 6 is requested.
        if (routeAResult == null || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            mView.delayTime(6L);
            return;
        }
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        LogUtil.d("dddddddddddddddd8888888","-3"+router.getFirm());
        if (TextUtils.isEmpty(router.getMesh())) {
            mRequestService.cloudBindRouteQ(router.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    // Routers that are not EasyMesh open the old main screen with the cloud
                    // record. EasyMesh ones set the cloud-direct link type and shared flag, then
                    // report connectedRouter.
                    if (!EMUtils.isEasyMesh(router.getFirm()) && router.deviceType != 3) {
                        mView.goToOldMain(router);
                        mView.delayTime(12L);
                    } else {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(router.isShared);
                        mView.connectedRouter();
                        mView.delayTime(12L);
                    }
                }

                @Override
                public void onFailure(int code) {
                    // The failure is reported, the assign-server socket is reset, and the local
                    // search starts as the fallback.
                    mView.ErrorHandle(code);
                    SocketManagerAssignServer.getInstance().resetSocket();
                    getAllLocalRouter();
                }
            });
        } else {//mesh路由器
            mRequestService.cloudBindMeshRouteQ(router.getMesh(), router.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(router.isShared);
                    mView.connectedRouter();
                    mView.delayTime(12L);
                }

                @Override
                public void onFailure(int code) {
                    // Same fallback as the non-mesh bind: report the code, reset the assign-server
                    // socket and search the LAN.
                    mView.ErrorHandle(code);
                    SocketManagerAssignServer.getInstance().resetSocket();
                    getAllLocalRouter();
                }
            });
        }
    }


}
