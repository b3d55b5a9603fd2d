/*
 * Polls for a router to reconnect to while the no-connection screen is active. start sets the
 * continue flag and calls initNetWork, which checks for network and either tries to connect or
 * schedules a retry through delayTime; pause clears the flag and cancels the pending timer. With a
 * cloud account logged in, the first online or mesh router in the cloud list goes through
 * switchRouters and connectCloudRouter; otherwise, or when the cloud path fails, a LAN multicast
 * scan in getAllLocalRouter is used. Most outcomes report to the view and then reschedule a retry
 * after 6 or 12 seconds. One static instance is shared, and getInstence rebinds its view on each
 * call.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 展示noconnection页面
 */

public class NoconnectionPresenter extends BaseModel implements NoconnectionContract.Presenter {

    private NoconnectionContract.View mView;
    /**
     * Shared across screens; whichever view was passed last receives all later callbacks,
     * including those from requests started earlier.
     */
    public static NoconnectionPresenter instence;
    /**
     * Holds the pending retry timer so that delayTime, initNetWork and pause can cancel it; it is
     * assigned in the timer's onStart.
     */
    Subscriber mSubscriber;
    /**
     * Gates every retry: start sets it, pause clears it, and both the timer callback and
     * getAllLocalRouter check it before doing any work.
     */
    boolean isCuntinueSend;

    public static NoconnectionPresenter getInstence(NoconnectionContract.View view) {
        if (instence == null) instence = new NoconnectionPresenter();
        instence.mView = view;
        return instence;
    }

    @Override
    public void start() {
        isCuntinueSend = true;
        initNetWork();
    }

    @Override
    public void pause() {
        isCuntinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
    }

    /**
     * Cancels any earlier timer first, so at most one retry is pending, then schedules initNetWork
     * after the given number of seconds if polling is still on.
     */
    private void delayTime(long time) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        if (isCuntinueSend) {
            Observable.timer(time, TimeUnit.SECONDS)
                    .subscribe(new Subscriber<Long>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            // onStart runs before the timer fires, so the subscriber is recorded
                            // as soon as it is subscribed and can be cancelled right away.
                            mSubscriber = this;
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // The flag is checked again in case polling was stopped while the
                            // timer was waiting.
                            if (isCuntinueSend) initNetWork();
                        }
                    });
        }
    }

    private void initNetWork() {
        LogUtil.e(TAG, "isCuntinueSend = " + isCuntinueSend + " isDestroyView = " + mView.isDestroyView());

        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        // Once the view is destroyed, the loop ends here and no further retry is scheduled.
        if (mView.isDestroyView()) {
            return;
        }

        if (Utils.isNetworkAvailable(mApp)) {
            autoConnnectRouter();
        } else {
            // With no network at all, nothing is attempted; the check simply repeats 6 seconds
            // later.
            delayTime(6);
        }
    }

    public void autoConnnectRouter() {
        LogUtil.d(TAG, "noconnection autoConnnectRouter");

        // The assign-server socket is reset before either path starts, so the cloud list request
        // and later binds begin from a fresh connection.
        SocketManagerAssignServer.getInstance().resetSocket();
        if (Utils.isLoginCloudAccount()) {
            //已登录云账号，从云端路由列表中选择路由器
            selectCloudRouter();
        } else {
            //没有登录账号
            getAllLocalRouter();
        }
    }

    //直接再获取一次可能局域网里有的路由器 看现有的局域网中能发现以下路由器
    public void getAllLocalRouter() {
        // Returns without scheduling a retry, so a stopped presenter also stops here.
        if (!isCuntinueSend) return;
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        NetWorkUtils.getInstence().sendMeshUdpMessage();
        //发送多播获取本地所有路由器
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                delayTime(6);
            }


            @Override
            public void onNext(ArrayList<RouterData> arrayList) {
                // The full scan result is stored in NetWorkUtils before branching, so it is kept
                // even when several routers are found.
                NetWorkUtils.getInstence().setLocalRouters(arrayList);

                if (arrayList.isEmpty()) {
                    //局域网现在没有路由器
                    delayTime(6);
                } else {
                    // With several routers found, the view lists them for the user and the scan
                    // repeats in 12 seconds. With one router, the app switches straight to it over
                    // the local link.
                    if (arrayList.size() > 1) {
                        mView.showLocalRouters();
                        delayTime(12);
                    } else {
                        //局域网找到了可用的路由器或Mesh路由器id
                        RouterData routerData = arrayList.get(0);
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip);

                        // Example: the scan returns a single router whose mesh id is empty, so the
                        // link type becomes LOCAL_LINK, the local socket points at its IP, and
                        // MainActivity opens; a router with a mesh id reports connected instead.
                        if (TextUtils.isEmpty(routerData.getMesh())) {
                            mView.toNextActivity(MainActivity.class);
                        } else {
                            mView.connectedRouter();
                        }
                        delayTime(12);
                    }
                }

            }
        });
    }

    private void selectCloudRouter() {
        // Asks for the account's cloud router list; the command arguments are an empty array.
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                CmdRouterListAResult result = (CmdRouterListAResult) baseResult;
                // An empty list falls back to the LAN scan, and the loop below then does not run.
                if (result.devs.size() == 0) {
                    getAllLocalRouter();
                }
                // Picks the first device that is online or has a mesh id. Example: for devs
                // [offline, online], the second is chosen; for devs [offline, offline], the second
                // index equals size - 1, so the LAN scan runs instead.
                for (CmdRouterListAResult.DevInfo devInfo :
                        result.devs) {
                    //选第一台在线的设备或mesh设备
                    if (devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(devInfo.mesh)) {
                        RouterData routerData = new RouterData();
                        routerData.setLocal(false)
                                .setSn(devInfo.sn)
                                .setFirm(devInfo.product)
                                .setShared(devInfo.isShared)
                                .setMesh(devInfo.mesh)
                                .setAddr(devInfo.addr);
                        switchRouters(routerData);
                        return;
                    } else if (result.devs.indexOf(devInfo) == result.devs.size() - 1) {
                        getAllLocalRouter();
                    }

                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Only the response code equal to 9000 plus ERR_OTHER_APP_ONLINE's ordinal is
                // passed to the view, and the LAN scan runs after every failure.
                if (responseCode == 9000 + Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal()) {
                    mView.ErrorHandle(responseCode);
                }
                getAllLocalRouter();
            }
        });
    }

    /**
     * On Wi-Fi with a working network and a non-mesh router, first checks whether the LAN gateway
     * router is the one chosen in the cloud; every other case goes straight to the cloud
     * connection.
     */
    public void switchRouters(RouterData routerData) {
        //不是手机流量，手机有网络，如果是mesh路由器，不进行切换
        if (!Utils.isUseMobileData(ActivityStackManager.getTheLastActvity())
                && Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity())
                && TextUtils.isEmpty(routerData.getMesh())) {
            //切换路由器
            String nowHost = SocketManagerLocal.getInstance().getSocketHost();
            String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            // The local socket is pointed at the gateway for one basic-info query; the earlier
            // host saved in nowHost is restored when the gateway is not the chosen router or the
            // query fails.
            SocketManagerLocal.getInstance().resetSocket(gayway);
            //获取当前局域网连接,然后再决定去哪里
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    Protocal0100Parser protocal0100Parser = (Protocal0100Parser) baseResult;
                    // Serial numbers match, so the router is reached over the LAN and the old main
                    // screen opens with a RouterData that only marks the connection as local.
                    if (protocal0100Parser.sn.equals(routerData.getSn()) && TextUtils.isEmpty(routerData.getMesh())) {
                        //当前局域网的路由器就是云端选中的路由器
                        RouterData routerData1 = new RouterData();
                        routerData1.setLocal(true);
                        mView.goToOldMain(routerData1);
                        delayTime(12);
                    } else if (protocal0100Parser.sn.equals(routerData.getSn()) && ("easy_mesh_id".equalsIgnoreCase(routerData.getMesh()))) {
                        //当前局域网的路由器就是云端选中的EasyMesh路由器
                        RouterData routerData1 = new RouterData();
                        routerData1.setLocal(true);
                        mView.goToEasyMain(routerData1);
                        delayTime(12);
                    } else {
                        // The socket is restored before the cloud attempt so that the local
                        // socket's earlier target is kept.
                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                        connectCloudRouter(routerData);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    connectCloudRouter(routerData);
                }
            });
        } else {
            connectCloudRouter(routerData);
        }
    }

    private void connectCloudRouter(RouterData routerData) {
        CmdWhereRouteAResult routeAResult = routerData.getAddr();
        // A missing cloud address or empty IP is treated as a failed attempt and retried in 6
        // seconds.
        if (null == routeAResult || TextUtils.isEmpty(routeAResult.ip)) {
            //云端错误就当失败了
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            delayTime(6);
            return;
        } else {
            //先重置设备端,再进行云端连接
            SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
            SocketManagerAssignServer.getInstance().resetSocket();

            LogUtil.d("dddddddddddddddd8888888", "-2" + routerData.getFirm());
            // Non-mesh routers are bound by serial number alone; mesh routers are bound by mesh id
            // plus serial number.
            if (TextUtils.isEmpty(routerData.getMesh())) {
                //不是mesh路由器
                mRequestService.cloudBindRouteQ(routerData.getSn(), new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        // EasyMesh firmware, or deviceType 3, is treated as directly connected
                        // over the cloud link; any other router opens the old main screen with the
                        // cloud RouterData.
                        if (EMUtils.isEasyMesh(routerData.getFirm()) || routerData.deviceType == 3) {
                            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                            NetWorkUtils.getInstence().setShared(routerData.isShared);
                            mView.connectedRouter();
                            delayTime(12);
                        } else {
                            mView.goToOldMain(routerData);
                            delayTime(12);
                        }

                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // On a failed bind, the code is reported to the view, the assign socket is
                        // reset, and the LAN scan is used as a fallback.
                        mView.ErrorHandle(responseCode);
                        SocketManagerAssignServer.getInstance().resetSocket();
                        getAllLocalRouter();
                    }
                });
            } else {
                //mesh路由器
                mRequestService.cloudBindMeshRouteQ(routerData.getMesh(), routerData.getSn(), new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult baseResult) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(routerData.isShared);
                        mView.connectedRouter();
                        delayTime(12);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        mView.ErrorHandle(responseCode);
                        SocketManagerAssignServer.getInstance().resetSocket();
                        getAllLocalRouter();
                    }

                });

            }
        }
    }

}
