/*
 * Drives the automatic reconnect attempts of the offline screen. A cloud-logged-in user first gets
 * the cloud device list, and the previously used router is picked from it. That router is tried
 * through the local Wi-Fi gateway, then through the cloud device server. Without a match or login,
 * a UDP mesh scan lists LAN routers and one is chosen by the saved sn or mesh id, or an
 * uninitialised or lone router is taken. Most outcomes end with the view's delayTime, which
 * re-arms the next attempt; cloud failures fall back to the LAN search. Link type and sockets are
 * shared through the NetWorkUtils and socket manager singletons.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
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

public class OfflineFragmentPresenter extends BaseModel implements OfflineFragmentContract.OfflineNovaPresenter {

    /**
     * View that receives navigation calls, state codes and the retry delays in seconds.
     */
    OfflineFragmentContract.OfflineNovaView mView;

    public OfflineFragmentPresenter(OfflineFragmentContract.OfflineNovaView view) {
        mView = view;
    }

    /**
     * Entry point for each timer tick of the fragment. A cloud account login takes the cloud path,
     * otherwise the offline view (state 1) is shown and the LAN is searched.
     */
    @Override
    public void autoConnnectRouter() {
        LogUtil.d(TAG, "offline autoConnnectRouter");

        if (Utils.isLoginCloudAccount()) {
            selectCloudRouter();
        } else {
            mView.setView(1);
            getAllLocalRouter();
        }
    }

    /**
     * Returns at once when the view has stopped sending (after onPause), so a paused screen starts
     * no search. Otherwise it resets the NetWorkUtils flag and sends a mesh UDP message before the
     * router query.
     */
    public void getAllLocalRouter() {
        if (!mView.isCuntinueSend()) {
            return;
        }
        LogUtil.d(TAG, "离线界面自动重连，搜索本地设备");
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        NetWorkUtils.getInstence().sendMeshUdpMessage();
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, "getAllLocalRouter onError " + e);
                // Integer arithmetic gives 15*2/5 = 30/5 = 6 seconds before the next attempt after
                // a failed search.
                mView.delayTime(15 * 2 / 5);
            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                boolean isNoConnect = true;
                // Neither sn nor mesh id is saved. Several found routers are listed for the user,
                // exactly one is connected at once, and none leaves isNoConnect true.
                if (TextUtils.isEmpty(lastSn) && TextUtils.isEmpty(lastMeshId)) {//如果从来没有连接过路由器，显示多个热点
                    if (!routerDatas.isEmpty()) {
                        if (routerDatas.size() > 1) {
                            mView.showLocalRouters();
                        } else {
                            RouterData routerData1 = routerDatas.get(0);
                            // The link type is set to local before the local socket is re-pointed
                            // at the router's IP.
                            NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                            SocketManagerLocal.getInstance().resetSocket(routerData1.getAddr().ip, "OfflineFragmentPresenter getAllLocalRouter 3");//连上最新的
                            // deviceType 3 or an EasyMesh firm counts as connected in place. Other
                            // routers open MainActivity without a mesh id and MeshMainActivity
                            // with one.
                            if (routerData1.deviceType == 3 || EMUtils.isEasyMesh(routerData1.getFirm())) {
                                mView.connectedRouter();//是easymesh路由直接连上
                            } else {
                                if (TextUtils.isEmpty(routerData1.getMesh())) {
                                    mView.toNextActivity(MainActivity.class);
                                } else {
                                    mView.toNextActivity(MeshMainActivity.class);
                                }
                            }
                            isNoConnect = false;
                        }
                    }
                } else {//连接过路由器，显示连接过的路由器
                    // A router was used before, so one matching by sn or mesh id is preferred. If
                    // none matches, the first found router with guideDone 0 is taken instead.
                    RouterData routerData1 = chooseRouterData(routerDatas, lastSn, lastMeshId);
                    if (routerData1 == null) {
                        for (RouterData routerData : routerDatas) {
                            if (routerData.guideDone == 0) {//还没初始化的路由器
                                // Saving it makes it the remembered router that chooseRouterData
                                // matches on the next pass.
                                SharedPreferencesUtils.saveLastRouter(routerData);
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(routerData.getAddr().ip, "OfflineFragmentPresenter getAllLocalRouter 2");
                                if (routerData.deviceType == 3 || EMUtils.isEasyMesh(routerData.getFirm())) {
                                    mView.connectedRouter();//是easymesh路由直接连上
                                } else {//老路由
                                    if (TextUtils.isEmpty(routerData.getMesh())) {
                                        mView.toNextActivity(MainActivity.class);
                                    } else {
                                        mView.toNextActivity(MeshMainActivity.class);
                                    }
                                }
                                isNoConnect = false;
                                break;
                            }
                        }
                    } else {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(routerData1.getAddr().ip, "OfflineFragmentPresenter getAllLocalRouter 1");//连上最新的
                        if (routerData1.deviceType == 3 || EMUtils.isEasyMesh(routerData1.getFirm())) {
                            mView.connectedRouter();//是easymesh路由直接连上
                        } else {//老路由
                            if (TextUtils.isEmpty(routerData1.getMesh())) {
                                mView.toNextActivity(MainActivity.class);
                            } else {
                                mView.toNextActivity(MeshMainActivity.class);
                            }
                        }
                        isNoConnect = false;
                    }
                }

                // A failed pick retries after 6 s (15*2/5). A started connection waits 12 s
                // (15*4/5 = 60/5) before the next check.
                if (isNoConnect) {
                    mView.delayTime(15 * 2 / 5);
                } else {
                    mView.delayTime(15 * 4 / 5);
                }

            }
        });
    }


    /**
     * 查询云账号下的设备列表，有匹配的设备则切换连接，否则搜索本地设备
     */
    private void selectCloudRouter() {
        LogUtil.d(TAG, "离线界面自动重连，连接云端设备");
        // Requests the account's router list with CLOUD_ACCOUNT_AUTH and an empty argument array.
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

                CmdRouterListAResult result1 = (CmdRouterListAResult) result;
                // An empty list goes straight to the LAN search, and the loop below then has
                // nothing to visit.
                if (result1.devs.size() == 0) {
                    getAllLocalRouter();
                }
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                for (CmdRouterListAResult.DevInfo devInfo : result1.devs) {
                    // A device is a candidate when it is online or has a mesh id. It is chosen
                    // when no sn is saved (the first candidate wins), its sn equals the saved one,
                    // or its mesh equals a non-empty saved mesh id.
                    if (devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(devInfo.mesh))
                        if (TextUtils.isEmpty(lastSn) || lastSn.equals(devInfo.sn) || (!TextUtils.isEmpty(lastMeshId) && lastMeshId.equals(devInfo.mesh))) {
                            RouterData routerData = new RouterData();
                            routerData.setLocal(false).setSn(devInfo.sn)
                                    .setShared(devInfo.isShared).setMesh(devInfo.mesh)
                                    .setFirm(devInfo.product).setAddr(devInfo.addr);
                            switchRouters(routerData);
                            break;
                        }
                    // Without a break, reaching the last device starts the LAN search once.
                    // Example: 3 devices and none chosen, so at index 2 getAllLocalRouter runs.
                    if (result1.devs.indexOf(devInfo) == (result1.devs.size() - 1)) {
                        getAllLocalRouter();
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Response codes here are enum ordinals offset by 9000. Only ERR_OTHER_APP_ONLINE
                // is passed to the view, and the LAN search runs for every failure.
                if (responseCode == (Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000)) {
                    mView.ErrorHandle(responseCode);
                }
                getAllLocalRouter();
            }
        });

    }

    /**
     * Returns the first router whose sn equals lastSn or whose mesh equals a non-empty lastMeshId.
     * It returns null for an empty list or no match.
     */
    private RouterData chooseRouterData(ArrayList<RouterData> routerDatas, String lastSn, String lastMeshId) {
        if (routerDatas.isEmpty()) return null;
        for (RouterData routerData1 : routerDatas) {
            if (lastSn.equals(routerData1.getSn())) {
                return routerData1;
            } else if (!TextUtils.isEmpty(lastMeshId) && lastMeshId.equals(routerData1.getMesh())) {
                return routerData1;
            }
        }
        return null;
    }

    /**
     * 先通过网关尝试本地连接，sn 匹配的老路由直接本地管理，否则走云端连接
     */
    public void switchRouters(final RouterData data) {
        // Mobile data, no network or a mesh router skip the gateway probe and go directly to the
        // cloud connection.
        if (Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) || !Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity()) || !TextUtils.isEmpty(data.getMesh())) {
            connectCloudRouter(data);
            return;
        }

        // The current socket host is kept so it can be restored if the gateway turns out not to be
        // this router.
        String nowHost = SocketManagerLocal.getInstance().getSocketHost();
        String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
        // Pointing the local socket at the Wi-Fi gateway makes getSysBaisicInfo ask whichever
        // router is serving this network.
        SocketManagerLocal.getInstance().resetSocket(gayway, "OfflineFragmentPresenter switchRouters 1");
        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The gateway's sn matches and the router is neither mesh nor EasyMesh, so it is
                // managed locally through a fresh RouterData marked local.
                if (((Protocal0100Parser) result).sn.equals(data.getSn())&& TextUtils.isEmpty(data.getMesh()) && !EMUtils.isEasyMesh(data.getFirm())) {
                    RouterData routerData = new RouterData();
                    routerData.setLocal(true);
                    mView.goToOldMain(routerData);
                    mView.delayTime(15 * 4 / 5);
                } else {
                    // A different or newer router is on the gateway, so the earlier host is
                    // restored before trying the cloud.
                    SocketManagerLocal.getInstance().resetSocket(nowHost, "OfflineFragmentPresenter switchRouters 2");
                    connectCloudRouter(data);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                SocketManagerLocal.getInstance().resetSocket(nowHost, "OfflineFragmentPresenter switchRouters 3");
                connectCloudRouter(data);
            }
        });

    }

    /**
     * Needs the cloud-assigned address with a non-empty IP. Without it, the next attempt is simply
     * scheduled in 6 s.
     */
    private void connectCloudRouter(final RouterData data) {
        CmdWhereRouteAResult routeAResult = data.getAddr();
        if (routeAResult == null || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            mView.delayTime(15 * 2 / 5);
            return;
        }

        // The devices server socket is moved to the router's assigned IPv4/IPv6 and port, and the
        // assign server connection is closed before binding.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();//关闭域名认证服务器
        LogUtil.d("dddddddddddddddd8888888", "-1" + data.getFirm());
        // A non-mesh router is bound by sn. On success an old router opens the old main screen,
        // while EasyMesh or deviceType 3 switches to the cloud direct link with the shared flag.
        if (TextUtils.isEmpty(data.getMesh())) {
            mRequestService.cloudBindRouteQ(data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    if (!EMUtils.isEasyMesh(data.getFirm()) && data.deviceType != 3) {
                        mView.goToOldMain(data);
                        mView.delayTime(15 * 4 / 5);
                        return;
                    }
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(data.isShared);

                    mView.connectedRouter();//是easymesh路由直接连上
                    mView.delayTime(15 * 4 / 5);
                }

                @Override
                public void onFailure(int responseCode) {
                    // Reports the code, closes the assign server again and falls back to the LAN
                    // search.
                    mView.ErrorHandle(responseCode);
                    SocketManagerAssignServer.getInstance().resetSocket();//关闭域名认证服务器
                    getAllLocalRouter();
                }
            });
        } else {
            // A mesh router is bound by mesh id plus sn and is always treated as a connected
            // EasyMesh router on success.
            mRequestService.cloudBindMeshRouteQ(data.getMesh(), data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(data.isShared);
                    mView.connectedRouter();//是easymesh路由直接连上
                    mView.delayTime(15 * 4 / 5);
                }

                @Override
                public void onFailure(int responseCode) {
                    mView.ErrorHandle(responseCode);
                    SocketManagerAssignServer.getInstance().resetSocket();//关闭域名认证服务器
                    getAllLocalRouter();
                }
            });
        }

    }

    /**
     * Lifecycle hooks from the contract; they have empty bodies because the fragment's own
     * lifecycle drives the retries.
     */
    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }
}
