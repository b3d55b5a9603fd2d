/*
 * Runs a retry loop that keeps trying to reach a router while a no-connection screen is active.
 * start sets isCuntinueSend and calls initNetWork, which checks the network and hands off to
 * autoConnnectRouter: a cloud account lists cloud routers and binds one through switchRouters and
 * connectCloudRouter, otherwise, or when that fails, the local network is scanned. Each outcome
 * ends in delayTime, which reruns initNetWork after 6 seconds when nothing was reached or 12
 * seconds after a connection or a multi-router result. mSubscriber holds the pending timer, so
 * pause can cancel it.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectTroubleTips.NoConnection;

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
 * <br>********************************
 * <br>   not be used
 * <br>********************************
 */
@Deprecated
public class NoconnectionPresenter extends BaseModel implements
        NoconnectionContract.Presenter {

    /**
     * Pending timer subscription, set in onStart; delayTime, initNetWork and pause cancel it, so a
     * new attempt replaces an earlier scheduled one.
     */
    Subscriber mSubscriber;
    private NoconnectionContract.View mView;

    public static NoconnectionPresenter instence;

    /**
     * Lazily creates the shared presenter and rebinds it to the view passed on every call, so
     * results of requests already in flight reach the most recently bound view.
     */
    public static NoconnectionPresenter getInstence(NoconnectionContract.View view) {
        if (instence == null) {
            instence = new NoconnectionPresenter();
        }
        instence.mView = view;
        return instence;
    }
    /**
     * Cleared by pause; checked before a timer is scheduled, inside the timer callback and at the
     * start of the local scan, so callbacks that arrive after pause schedule no more retries.
     */
    boolean isCuntinueSend ;


    @Override
    public void start() {
        isCuntinueSend = true;
        initNetWork();


    }

    @Override
    public void pause() {
        isCuntinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }

    /**
     * Cancels any pending timer, then, if the loop is still active, reruns initNetWork after the
     * given seconds; for example, delayTime(6) after an empty scan repeats the whole check six
     * seconds later.
     */
    private void delayTime(long timeSenconds) {

        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(timeSenconds, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        initNetWork();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // onStart runs when subscribe is called, before the timer fires, so
                    // mSubscriber refers to this timer right away and can cancel it.
                    mSubscriber = this;
                }
            });
        }
    }

    private void initNetWork() {

        LogUtil.e(TAG, "isCuntinueSend = " + isCuntinueSend + " isDestroyView = " + mView.isDestroyView());
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // A destroyed view ends the loop, because this path schedules no further timer.
        if (mView.isDestroyView()) {
            return;
        }
        // Without a network no connection is attempted and the check repeats after 6 seconds.
        if (Utils.isNetworkAvailable(mApp)) //先判断有网络才可以 去连接
        {
            autoConnnectRouter();
        }else{
            delayTime(6);
        }
    }

    public void autoConnnectRouter() {
        LogUtil.d(TAG,"noconnection autoConnnectRouter");
        SocketManagerAssignServer.getInstance().resetSocket();
        //判断 是本地连接还是云
        if (Utils.isLoginCloudAccount()) {
            selectCloudRouter();
        } else {
            getAllLocalRouter();
        }
    }

    //获取局域网的路由器
    public void getAllLocalRouter() {
        if (!isCuntinueSend) {
            return;
        }
        // Empty result retries in 6 seconds; more than one router shows the list and retries in
        // 12; exactly one switches to a local link, points the local socket at its IP, opens
        // MainActivity for a non-mesh router or reports connected for a mesh one, then retries in
        // 12. Example: two routers found gives showLocalRouters and a 12-second wait.
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                delayTime(6);
            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {

                // Stores the scan result, even an empty list, before branching on its size.
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);

                if (routerDatas.isEmpty()) {
                    delayTime(6);
                } else if (routerDatas.size() > 1) {
                    mView.showLocalRouters();
                    delayTime(12);
                } else {
                    RouterData routerData = routerDatas.get(0);
                    NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip, "NoConnection");

                    // An empty mesh id marks a router without mesh.
                    if (TextUtils.isEmpty(routerData.getMesh())) {
                        mView.toNextActivity(MainActivity.class);
                    } else {
                        mView.connectedRouter();
                    }
                    delayTime(12);
                }
            }
        });
    }

    private void selectCloudRouter() {
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new
                ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult list = (CmdRouterListAResult) result;
                // An empty cloud list falls back to the local scan; the loop below then does
                // nothing.
                if (list.devs.size() == 0) {
                    getAllLocalRouter();
                }
                // Binds the first device that is online or has a mesh id and stops; when the last
                // device checked qualifies on neither count, it falls back to the local scan.
                // Example: [offline, online] picks the second; [offline, offline] without mesh ids
                // scans locally.
                for (CmdRouterListAResult.DevInfo devInfo : list.devs) {
                    if (devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils
                            .isEmpty(devInfo.mesh)) {

                        RouterData router = new RouterData();
                        router.setLocal(false)
                                .setSn(devInfo.sn)
                                .setShared(devInfo.isShared)
                                .setMesh(devInfo.mesh)
                                .setAddr(devInfo.addr);
                        switchRouters(router);
                        break;
                    } else if (list.devs.indexOf(devInfo) == (list.devs.size() - 1)) {
                        getAllLocalRouter();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Only the other-app-online code, 9000 plus that enum constant's ordinal, reaches
                // the view's error handler; every failure then falls back to the local scan.
                if (responseCode == (9000 + Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal())) {
                    mView.ErrorHandle(responseCode);
                }

                getAllLocalRouter();
            }
        });
    }

    public void switchRouters(final RouterData router) {

        // On mobile data, without a network, or for a mesh router, the cloud path is used
        // directly; otherwise the Wi-Fi gateway is probed to see whether it is this same router.
        if (Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) || !Utils.isNetworkAvailable
                (ActivityStackManager.getTheLastActvity()) || !TextUtils.isEmpty(router.getMesh())) {
            connectCloudRouter(router);
        } else {
            // Keeps the current local socket host so it can be restored when the gateway turns out
            // to be another device.
            final String nowHost = SocketManagerLocal.getInstance().getSocketHost();
            String host = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            SocketManagerLocal.getInstance().resetSocket(host);
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Same serial number and no mesh id means the gateway is this router, so the
                    // old main screen opens with a local RouterData and polling continues every 12
                    // seconds.
                    if (((Protocal0100Parser) result).sn.equals(router.getSn()) && TextUtils.isEmpty(router.getMesh
                            ())) {
                        //网关就是该路由器，走本地连接
                        RouterData routerDatas = new RouterData();
                        routerDatas.setLocal(true);
                        mView.goToOldMain(routerDatas);
                        delayTime(12);

                    } else {
                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                        connectCloudRouter(router);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failed gateway probe restores the earlier socket host and tries the cloud
                    // path instead.
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    connectCloudRouter(router);
                }
            });
        }
    }


    private void connectCloudRouter(final RouterData router) {
        CmdWhereRouteAResult routeAResult = router.getAddr();
        // Binding needs an address with a non-empty IP; without one the attempt is retried after 6
        // seconds.
        if (routeAResult != null && !TextUtils.isEmpty(routeAResult.ip)) {
            // Points the device-server socket at the router's IP, IPv6 and port, and resets the
            // assign-server socket before binding.
            SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult
                    .port);
            SocketManagerAssignServer.getInstance().resetSocket();
            LogUtil.d("dddddddddddddddd8888888", "-0" + router.getFirm());
            // Routers without a mesh id bind by serial number alone; mesh routers bind by mesh id
            // and serial number.
            if (TextUtils.isEmpty(router.getMesh())) {

                mRequestService.cloudBindRouteQ(router.getSn(), new DevicesICompletionListener() {

                    @Override
                    public void onSuccess(BaseResult result) {
                        // EasyMesh firmware or device type 3 is handled like mesh: cloud direct
                        // link, shared flag stored, view told it is connected; other routers open
                        // the old main screen. Both paths poll again after 12 seconds.
                        if (EMUtils.isEasyMesh(router.getFirm()) || router.deviceType == 3) {
                            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                            NetWorkUtils.getInstence().setShared(router.isShared);
                            mView.connectedRouter();
                            delayTime(12);
                        } else {
                            mView.goToOldMain(router);
                            delayTime(12);
                        }

                    }

                    @Override
                    public void onFailure(
                            int responseCode) {
                        // A bind failure reports the code, resets the assign-server socket and
                        // falls back to the local scan.
                        mView.ErrorHandle(responseCode);
                        SocketManagerAssignServer.getInstance().resetSocket();
                        getAllLocalRouter();
                        return;
                    }
                });

            } else {
                //mesh注册
                mRequestService.cloudBindMeshRouteQ(router.getMesh(), router.getSn(), new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // Mesh bind success always uses the cloud direct link, stores the shared
                        // flag and polls again after 12 seconds.
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(router.isShared);
                        mView.connectedRouter();
                        delayTime(12);
                    }

                    @Override
                    public void onFailure(
                            int responseCode) {
                        mView.ErrorHandle(responseCode);
                        SocketManagerAssignServer.getInstance().resetSocket();
                        getAllLocalRouter();
                        return;
                    }
                });
            }

        } else {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            delayTime(6);
        }
    }

}
