/*
 * Drives the mesh main screen: it picks and connects a router (from the cloud list, the local
 * gateway or locally found routers), runs four two-second polling loops for node status, WAN
 * diagnosis, host counts and WAN traffic, and handles third-party cloud login and node adding.
 * Each poll's entry method cancels its pending timer, sends one request through mRequestService
 * and, on most outcomes, schedules itself again through a matching delay method whose RxJava timer
 * stores its subscriber in a field. start() must set isCuntinueSend before refreshAllData() for
 * the loops to repeat; pause() clears it and cancels all four timers. Results go to the view
 * through mView, and shared connection state is written into the NetWorkUtils singleton.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain.Fragment;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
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
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1705Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1808Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2315Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2326Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for the mesh main fragment; it holds no thread locks, and its timers deliver on the
 * Android main thread through AndroidSchedulers.mainThread().
 */
public class MeshMainFragmentPresente extends BaseModel implements MeshMainFragmentContract.ContractPrenter {

    /**
     * View that receives every result and error; set once in the constructor and used without null
     * checks.
     */
    MeshMainFragmentContract.ContractView mView;
    /**
     * Fallback SSID shown when the WLAN config reply carries no WLAN entry; getSsid() overwrites
     * it with the first WLAN's SSID.
     */
    String ssid = NetWorkUtils.getInstence().getMain().getString(R.string.home_tenda_router_title);
    /**
     * Set only by getSsid(); while false and no request is in flight, every node status poll asks
     * for the SSID again.
     */
    boolean getSsidSuccess = false;
    /**
     * Guards against sending a second WLAN config request while one is still pending; cleared on
     * both success and failure.
     */
    boolean isGettingSsid = false;
    /**
     * Polling switch: the delay methods schedule a timer only while this is true, and each timer
     * checks it again when it fires, so clearing it in pause() stops a tick that is already
     * queued.
     */
    boolean isCuntinueSend;
    private FragmentListener fragmentListener;
    /**
     * Pending two-second timers, one per polling loop; each is assigned in its timer's onStart so
     * that unsubscribeAll() and the next entry call can cancel it.
     */
    private Subscriber mGetNodeStatusSubscriber, mGetWanDiagSubscriber, mGetHostSubscriber, mGetTrafficInfoSubscriber;
    /**
     * WAN mode value compared in getTrafficInfo(); for this mode no rate request is sent and the
     * speed is reported as zero.
     */
    private final int BRIGE = 0x10;
    /**
     * Consecutive node status failures; reset to zero on success. Retries continue while it is 0,
     * 1 or 2, so the fourth failure in a row ends the loop.
     */
    int retryNoteNumber = 0;

    /**
     * Registers this presenter with the view right away, so the view can call back into it as soon
     * as construction returns.
     */
    public MeshMainFragmentPresente(MeshMainFragmentContract.ContractView view) {
        this.mView = view;
        view.setPresenter(this);
    }

    /**
     * Callback to the hosting screen, invoked once a router link is ready or when node polling
     * gives up.
     */
    public interface FragmentListener {
        void connectedRouter();
    }

    /**
     * Only enables polling; it sends nothing, so refreshAllData() must be called after it for the
     * loops to start repeating.
     */
    @Override
    public void start() {
        isCuntinueSend = true;
    }

    /**
     * Stops all polling: the flag blocks new timers and unsubscribeAll() cancels the ones already
     * waiting.
     */
    @Override
    public void pause() {
        isCuntinueSend = false;
        unsubscribeAll();
    }

    /**
     * Cancels each pending poll timer that is still subscribed; null fields (loops never started)
     * are skipped.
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
     * Opens a link to the chosen router. A non-mesh router on a working non-mobile network is
     * first checked on the local gateway; otherwise, or if that check fails or finds another
     * device, the cloud path in connectCloudRouter() is used. isAuto marks calls made by automatic
     * selection, which show the no-device view on cloud failure.
     */
    @Override
    public void switchRouters(RouterData data, boolean isAuto) {
        //when not on mobile data and the router is not a mesh, try the local gateway first
        if (!Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) && Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity())
                && TextUtils.isEmpty(data.getMesh())) {
            // Remembers the current local socket host so it can be restored if the gateway turns
            // out to be a different router.
            String nowHost = SocketManagerLocal.getInstance().getSocketHost();
            String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            // Points the local socket at the Wi-Fi gateway before asking it for basic info, so the
            // next request goes to that gateway.
            SocketManagerLocal.getInstance().resetSocket(gayway);
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    final Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                    // The gateway is used only when its serial number equals the target's; a fresh
                    // RouterData marked local is passed on, without the target's cloud fields.
                    if (protocal0100Parser.sn.equals(data.getSn()) && TextUtils.isEmpty(data.getMesh())) {
                        RouterData data1 = new RouterData();
                        data1.setLocal(true);
                        // The parsed basic info decides between the EasyMesh main screen and the
                        // old main screen.
                        if (EMUtils.isEasyMesh(protocal0100Parser))
                            mView.goToEasyMeshMain(data1);
                        else
                            mView.goToOldMain(data1);
                    } else {
                        // The gateway is a different device, so the previous local host is
                        // restored before falling back to the cloud link.
                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                        connectCloudRouter(data, isAuto);
                    }
                }


                @Override
                public void onFailure(int error) {
                    // Gateway unreachable: restore the earlier local host and try the cloud
                    // instead.
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    connectCloudRouter(data, isAuto);
                }
            });
        } else {
            connectCloudRouter(data, isAuto);
        }
    }

    /**
     * Connects through the cloud relay given in data.getAddr(). Without an address or an IP it
     * only logs and returns, so the view gets no feedback on that path.
     */
    private void connectCloudRouter(final RouterData data, final boolean isAuto) {
        final CmdWhereRouteAResult routeAResult = data.getAddr();
        if (null == routeAResult || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            return;
        }
        // Both cloud sockets are reset before binding: the device server socket to the router's
        // relay address (IPv4, IPv6, port) and the assign server socket.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        // Routers without a mesh ID bind by serial number only; mesh routers bind by mesh ID and
        // serial number.
        if (TextUtils.isEmpty(data.getMesh())) {
            mRequestService.cloudBindRouteQ(data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Device type 3 or EasyMesh firmware stay on this screen over the cloud direct
                    // link; any other router is handed to the old main screen with the original
                    // data.
                    if (data.deviceType == 3 || EMUtils.isEasyMesh(data.getFirm())) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(data.isShared);
                        // Tells the hosting screen the link is ready; fragmentListener must
                        // already be set through setFragmentListener().
                        fragmentListener.connectedRouter();
                    } else {
                        mView.goToOldMain(data);
                    }
                }

                @Override
                public void onFailure(int error) {
                    // Failure is always reported; the no-device view is shown only for automatic
                    // selection, then the assign server socket is reset.
                    mView.ErrorHandle(error);
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    SocketManagerAssignServer.getInstance().resetSocket();
                }
            });
        } else {
            mRequestService.cloudBindMeshRouteQ(data.getMesh(), data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // A bound mesh router always uses the cloud direct link and reports readiness
                    // to the hosting screen.
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(data.isShared);
                    fragmentListener.connectedRouter();
                }

                @Override
                public void onFailure(int error) {
                    // Same failure handling as the non-mesh branch, with the no-device view shown
                    // before the error.
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    mView.ErrorHandle(error);
                    SocketManagerAssignServer.getInstance().resetSocket();
                }
            });
        }
    }

    /**
     * Stores the screen callback used after connecting; several paths call it without checking for
     * null.
     */
    @Override
    public void setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Logged-in cloud accounts choose from the cloud router list; otherwise only locally found
     * routers are tried.
     */
    @Override
    public void autoConnnectRouter() {
        if (Utils.isLoginCloudAccount())
            selectCloudRouter();
        else
            getAllLocalRouter();
    }


    /**
     * Asks the cloud for the account's routers and switches to the first usable match, falling
     * back to local discovery when nothing matches or the request fails.
     */
    private void selectCloudRouter() {
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                final CmdRouterListAResult mRouterListAResult = (CmdRouterListAResult) result;
                // An empty list starts local discovery here; the loop below then has nothing to
                // iterate.
                if (mRouterListAResult.devs.size() == 0) {
                    getAllLocalRouter();
                }
                // Last connected serial number and mesh ID, saved under the "login" preferences,
                // select which cloud device to reuse.
                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String mesh_id = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                for (CmdRouterListAResult.DevInfo dev : mRouterListAResult.devs) {
                    // A device qualifies when it is online or has a mesh ID. Among those it is
                    // taken when no serial number is saved, or its serial number or mesh ID
                    // matches the saved one. Example: saved sn S, devices [A offline no mesh, B
                    // online sn S] → A is skipped and B is connected.
                    if (dev.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(dev.mesh)) {
                        if (TextUtils.isEmpty(sn) || (sn.equals(dev.sn)
                                || (!TextUtils.isEmpty(mesh_id) && mesh_id.equals(dev.mesh)))) {
                            RouterData data = new RouterData();
                            data.setLocal(false).setSn(dev.sn).setShared(dev.isShared).setMesh(dev.mesh)
                                    .setAddr(dev.addr);
                            // Found a device: connect it as an automatic choice and stop scanning.
                            switchRouters(data, true);
                            break;
                        }
                    }
                    // Reached the last entry without a match, so local discovery runs instead; a
                    // match on the last entry breaks out before this check.
                    if (mRouterListAResult.devs.indexOf(dev) == mRouterListAResult.devs.size() - 1) {
                        getAllLocalRouter();
                    }
                }
            }

            @Override
            public void onFailure(int error) {
                // Error codes here are the enum ordinal plus 9000; only the other-app-online code
                // is shown to the user, and every failure still falls back to local discovery.
                if (error == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(error);
                }
                getAllLocalRouter();
            }
        });

    }

    /**
     * Finds routers on the local network and connects one of them. Discovery errors and completion
     * are ignored, so a failed discovery leaves the screen unchanged.
     */
    public void getAllLocalRouter() {
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                // The full list is stored in NetWorkUtils before any choice, so the router picker
                // can read it later.
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);
                String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String mesh_id = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                // With no saved router, the list size decides: none shows the no-device view,
                // several open the picker, and exactly one is connected directly.
                if (TextUtils.isEmpty(sn) && TextUtils.isEmpty(mesh_id)) {
                    if (routerDatas.isEmpty()) {
                        // Returns early so the no-device view is not shown a second time.
                        if (mView.isNoconnectShown()) {
                            return;
                        }
                        mView.showNodevice();
                    } else {
                        if (routerDatas.size() > 1) {
                            if (fragmentListener != null) {
                                ((MeshMainActivity) fragmentListener).showLocalRouters();
                            }

                        } else {
                            RouterData data = routerDatas.get(0);
                            // Local link setup: set the link type, then point the local socket at
                            // the router's IP. A router without a mesh ID opens MainActivity; a
                            // mesh router reports readiness to the hosting screen.
                            NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                            SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip);
                            if (TextUtils.isEmpty(data.getMesh())) {
                                mView.toNextActivity(MainActivity.class);
                            } else {
                                if (fragmentListener != null)
                                    fragmentListener.connectedRouter();
                            }
                        }
                    }
                } else {
                    RouterData data = null;
                    // A saved serial number or mesh ID is present, so the matching router is
                    // reused when it is in the list.
                    data = chooseRouterData(routerDatas, sn, mesh_id);
                    if (data != null) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip);
                        if (TextUtils.isEmpty(data.getMesh())) {
                            mView.toNextActivity(MainActivity.class);
                        } else {
                            if (fragmentListener != null)
                                fragmentListener.connectedRouter();
                        }
                        return;
                    }
                    LogUtil.d(TAG, "can not connect the last device");
                    // No saved router was found; the first router with guideDone equal to 0
                    // becomes the new saved router and is connected the same way. If none has that
                    // value, nothing is connected.
                    for (RouterData device : routerDatas) {
                        if (device.guideDone == 0) {
                            SharedPreferencesUtils.saveSharedPrefrences("login", "sn", device.getSn());
                            SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", device.getMesh());
                            NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                            SocketManagerLocal.getInstance().resetSocket(device.getAddr().ip);
                            if (TextUtils.isEmpty(device.getMesh())) {
                                mView.toNextActivity(MainActivity.class);
                            } else {
                                if (fragmentListener != null)
                                    fragmentListener.connectedRouter();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first router, in list order, whose serial number equals sn or whose mesh ID
     * equals a non-empty mesh_id. Each entry is checked for both before moving on, so an earlier
     * mesh match beats a later serial match: saved sn S and mesh M with list [A mesh M, B sn S]
     * returns A. Returns null when the list is empty or nothing matches.
     */
    private RouterData chooseRouterData(ArrayList<RouterData> routerDatas, String sn, String mesh_id) {
        if (routerDatas.isEmpty()) {
            return null;
        }
        for (RouterData data : routerDatas) {
            if (sn.equals(data.getSn())) {
                return data;
            } else if (!TextUtils.isEmpty(mesh_id) && mesh_id.equals(data.getMesh())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Reads the WLAN config, stores the first WLAN's SSID and the dual-band flags in NetWorkUtils,
     * shows the SSID, and saves it as last_ssid when the connected router is the saved one.
     */
    @Override
    public void getSsid() {
        isGettingSsid = true;
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                isGettingSsid = false;
                getSsidSuccess = true;
                Protocal1901Parser parser = (Protocal1901Parser) result;
                Wlan.WlanCfgAll wlanCfgAll = parser.getWlanCfgAll();
                if (wlanCfgAll != null) {
                    // Only the first WLAN entry supplies the SSID; with no entries the previous or
                    // default ssid is kept and still shown.
                    if (wlanCfgAll.getWlanCount() > 0) {
                        ssid = wlanCfgAll.getWlan(0).getSsid();
                        NetWorkUtils.getInstence().setHasDual(wlanCfgAll.hasDoubleBandBlend());
                        // The close-dual flag is only updated when the reply carries the blend
                        // field; it is stored as the inverse of that field.
                        if (wlanCfgAll.hasDoubleBandBlend()) {
                            boolean isdouble = wlanCfgAll.getDoubleBandBlend();
                            NetWorkUtils.getInstence().setIsCloseDual(!isdouble);
                        }
                    }
                }
                NetWorkUtils.getInstence().setmSsid(ssid);
                mView.showSsid(ssid);
                String currentSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String currentMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
                // last_ssid is saved when the saved serial number matches the router's base info,
                // or failing that when a non-empty saved mesh ID matches the router's mesh ID.
                if (currentSn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                } else if (!TextUtils.isEmpty(currentMeshId)) {
                    if (currentMeshId.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))
                        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                }
            }


            @Override
            public void onFailure(int error) {
                // Clearing both flags lets the next node status poll request the SSID again.
                isGettingSsid = false;
                getSsidSuccess = false;
                mView.ErrorHandle(error);
            }
        });
    }

    /**
     * Starts all four polling loops; each then reschedules itself every two seconds while
     * isCuntinueSend stays true.
     */
    @Override
    public void refreshAllData() {
        getNodeStatus();
        getWanDiag();
        getHostList();
        getTrafficInfo();
    }


    /**
     * One node status poll. It also requests the SSID when none has been loaded and no request is
     * pending, and refreshes the high-mode flag when command 2315 is available.
     */
    private void getNodeStatus() {
        if (mGetNodeStatusSubscriber != null && !mGetNodeStatusSubscriber.isUnsubscribed()) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        // While the view does not want data, no request is sent, but the timer keeps ticking so
        // polling resumes by itself.
        if (!mView.isShouldRefeshData()) {
            delayGetNodeTime();
            return;
        }
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                retryNoteNumber = 0;
                Protocal1700Parser parser = (Protocal1700Parser) result;
                // The view always gets the parsed reply first, even when the node list is missing
                // or empty.
                mView.setMeshNodeList(parser);
                if (parser.getMeshNodeList() == null || parser.getMeshNodeList().getNodeCount() == 0) {
                    // An empty node list on a cloud direct link starts router selection again from
                    // the cloud list or local discovery.
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK)
                        autoConnnectRouter();
                }
                delayGetNodeTime();
            }

            @Override
            public void onFailure(int error) {
                // The view's node list is cleared on every failure. Trace from zero: failures one
                // to three reschedule and raise the count to 3; the fourth calls connectedRouter()
                // and schedules nothing, so this loop stops until something calls it again.
                mView.setMeshNodeList(null);
                if (retryNoteNumber <= 2) {
                    delayGetNodeTime();
                    retryNoteNumber++;
                } else {
                    if (fragmentListener != null)
                        fragmentListener.connectedRouter();
                }
                mView.ErrorHandle(error);
            }
        });
        if (!getSsidSuccess && !isGettingSsid) {
            getSsid();
        }
        if (Utils.IsModleCmdAlive(2315)) {
            getHighMode();
        }
    }

    /**
     * One WAN diagnosis poll; its timer also triggers the platform state query.
     */
    @Override
    public void getWanDiag() {
        if (mGetWanDiagSubscriber != null && !mGetWanDiagSubscriber.isUnsubscribed()) {
            mGetWanDiagSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData()) {
            delayGetWanDiagTime();
            return;
        }
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser parser = (Protocal1804Parser) result;
                Wan.nWanDiag diag = parser.getnWanDiag();
                if (diag != null) {
                    // Any entry that is both SUCCESS and CONNECTED reports NO_ERROR with codes 0
                    // and 4 and stops. Only after the last entry fails that test is a fault
                    // reported, and it is always taken from entry 0. Example: entries
                    // [SUCCESS/UNPLUGED, AUTH_ERROR/...] reach index 1 and report NO_WAN from
                    // entry 0. With no entries nothing is reported.
                    for (int i = 0; i < diag.getDiagsCount(); i++) {
                        if (diag.getDiags(i).getErrcode() == Wan.MESH_CONN_ERR.SUCCESS
                                && diag.getDiags(i).getStatus() == Wan.MESH_CONN_STA.CONNECTED) {
                            mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.NO_ERROR, 0, 4);
                            break;
                        } else {
                            if (diag.getDiagsCount() - 1 == i) {
                                if (diag.getDiags(0).getErrcode() == Wan.MESH_CONN_ERR.SUCCESS) {
                                    // With a SUCCESS error code, the status picks the fault:
                                    // UNPLUGED gives NO_WAN, DISCONNECT and DIALING give
                                    // CONNECTING, CONNECTING gives NO_REMOTE_RESPONSE; any other
                                    // status reports nothing.
                                    switch (diag.getDiags(0).getStatus()) {
                                        case UNPLUGED:
                                            mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.NO_WAN, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                            break;
                                        case DISCONNECT:
                                            mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.CONNECTING, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                            break;
                                        case DIALING:
                                            mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.CONNECTING, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                            break;
                                        case CONNECTING:
                                            mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (diag.getDiags(0).getErrcode() == Wan.MESH_CONN_ERR.AUTH_ERROR) {
                                    mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.VALIDATION_FAILS, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                } else if (diag.getDiags(0).getErrcode() == Wan.MESH_CONN_ERR.SERVER_ERROR) {
                                    mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                } else if (diag.getDiags(0).getErrcode() == Wan.MESH_CONN_ERR.NORESP) {
                                    mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                } else if (diag.getDiags(0).getErrcode() == Wan.MESH_CONN_ERR.CLOUD_OFFLINE) {
                                    mView.wanErrHandle(MeshMainFragment.TROUBLETYPE.CLOUD_OFFLINE, diag.getDiags(0).getErrcode().ordinal(), diag.getDiags(0).getStatus().ordinal());
                                }
                            }
                        }
                    }
                }
                delayGetWanDiagTime();
            }

            @Override
            public void onFailure(int error) {
                // A failed diagnosis is not shown; the loop just tries again later.
                delayGetWanDiagTime();
            }

        });
    }


    /**
     * One host poll: the host list and the MAC filter list are fetched together, hosts whose MAC
     * is in the filter are dropped, and online devices and per-node host counts are sent to the
     * view.
     */
    public void getHostList() {
        if (mGetHostSubscriber != null && !mGetHostSubscriber.isUnsubscribed()) {
            mGetHostSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData()) {
            delayGetHostTime();
            return;
        }
        // combineLatest calls the combiner only after both requests have emitted; each source
        // emits once. The view calls and the rescheduling inside it run before observeOn, so they
        // run on whichever thread delivered the later reply.
        Observable.combineLatest(getHosts(), getMacs(), (host, mac) -> {
            List<Onhosts.hostInfo> hosts = host.getHostLists().getHostsList();
            Macfilter.mf_lists macs = mac.getMf_lists();

            List<MeshNodeNumBean> mapNodes = new ArrayList<>();
            int devNum = 0;
            for (Onhosts.hostInfo info : hosts) {
                String addressMac = info.getEthaddr();
                //compare host and mac filter  to get host that not in the mac filter list
                boolean isInMacFilter = false;
                // A missing filter list means no host is excluded.
                if (macs != null) {
                    for (Macfilter.mf_rule rule : macs.getRulesList()) {
                        if (addressMac.equals(rule.getEthaddr())) {
                            isInMacFilter = true;
                            break;
                        }
                    }
                }
                // Example: hosts A (online, node X), B (offline, node X), C (online, node Y, MAC
                // in filter) give devNum 1 and one entry for X with all 2 and online 1; C is not
                // counted anywhere.
                if (!isInMacFilter) {
                    //get nums of dev
                    if (info.getOnline())
                        devNum++;
                    boolean isNewData = true;
                    // Linear search by associated node serial number keeps one MeshNodeNumBean per
                    // node, in order of first appearance.
                    for (int i = 0; i < mapNodes.size(); i++) {
                        if (info.getAssocSn().equals(mapNodes.get(i).getSn())) {
                            isNewData = false;
                            mapNodes.get(i).addAllNum();
                            if (info.getOnline())
                                mapNodes.get(i).addOnlineNum();
                            break;
                        }
                    }
                    //num of connect to node host
                    if (isNewData) {
                        MeshNodeNumBean numBean = new MeshNodeNumBean();
                        numBean.setSn(info.getAssocSn());
                        if (info.getOnline())
                            numBean.addOnlineNum();
                        numBean.addAllNum();
                        mapNodes.add(numBean);
                    }

                }

            }
            mView.setNodeConnectNum(mapNodes);
            mView.setDevNum(devNum);
            delayGetHostTime();
            // The combined value is unused; the subscriber below only needs to receive something.
            return "";
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
        }, (e) -> {
            mView.ErrorHandle(0);
            delayGetHostTime();
        });
    }

    /**
     * One traffic poll: reads the WAN config, stores the WAN mode and ISP settings, then asks for
     * port rates unless the mode is BRIGE. The next tick is scheduled by whichever step runs last.
     */
    public void getTrafficInfo() {
        if (mGetTrafficInfoSubscriber != null && !mGetTrafficInfoSubscriber.isUnsubscribed()) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }
        if (!mView.isShouldRefeshData()) {
            delayGetTrafficInfo();
            return;
        }
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser parser = (Protocal1802Parser) result;
                // Only the first WAN port's config is used; a missing or empty WAN list goes
                // straight to the rate request with mode -1.
                if (parser.getWanCfg() != null && parser.getWanCfg().getWanList() != null && parser.getWanCfg().getWanCount() != 0) {
                    List<Wan.WanPortCfg> wanList = parser.getWanCfg().getWanList();
                    final Wan.WanPortCfg cfg = wanList.get(0);
                    int mode = cfg.getMode();
                    NetWorkUtils.getInstence().setMode(mode);
                    // For BRIGE the view gets zero speeds and the loop reschedules here, since
                    // getWanPortRate() is not called.
                    if (mode == BRIGE) {
                        mView.setWanSpeed(mode, 0, 0);
                        delayGetTrafficInfo();
                    } else {
                        getWanPortRate(mode);
                    }
                    // ISP mode is stored when the port config carries it, and the new-ISP flag is
                    // true only when modeEnable is present and equals 2 or 3; otherwise the ISP
                    // mode becomes -1 and the flag false.
                    if (cfg.hasCfg()) {
                        Wan.MalaysiaCfg ispcfg = cfg.getCfg();
                        if (ispcfg.hasMode()) {
                            NetWorkUtils.getInstence().setIspMode(ispcfg.getMode());
                            NetWorkUtils.getInstence().setNewIsp(ispcfg.hasModeEnable() && (ispcfg.getModeEnable() == 2 || ispcfg.getModeEnable() == 3));
                        } else {
                            NetWorkUtils.getInstence().setIspMode(-1);
                            NetWorkUtils.getInstence().setNewIsp(false);
                        }

                    } else {
                        NetWorkUtils.getInstence().setIspMode(-1);
                        NetWorkUtils.getInstence().setNewIsp(false);
                    }
                } else {
                    getWanPortRate(-1);
                }
            }

            @Override
            public void onFailure(int error) {
                // The config request failed, so rates are still fetched, with mode -1.
                getWanPortRate(-1);
            }
        });
    }


    /**
     * Sums the upload and download rates over all WAN ports and passes them to the view with the
     * given mode, e.g. ports at 100 and 50 upload give 150. The traffic loop is rescheduled on
     * success and failure.
     */
    public void getWanPortRate(final int mode) {
        mRequestService.GetNetRate(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1808Parser parser = (Protocal1808Parser) result;
                // A reply without rate data leaves the view's speed unchanged for this tick.
                if (parser.getWanRate() != null) {
                    int netUpload = 0;
                    int netDownload = 0;
                    for (Wan.WanPortRate rate : parser.getWanRate().getWanList()) {
                        netUpload += rate.getUprate();
                        netDownload += rate.getDownrate();
                    }
                    mView.setWanSpeed(mode, netUpload, netDownload);
                }
                delayGetTrafficInfo();
            }

            @Override
            public void onFailure(int error) {
                LogUtil.d(TAG, "GetNetRate FAIL = " + error);
                delayGetTrafficInfo();
            }
        });
    }


    /**
     * Schedules the next node status poll in two seconds, first cancelling any pending one so only
     * one timer exists per loop.
     */
    private void delayGetNodeTime() {
        if (mGetNodeStatusSubscriber != null && !mGetNodeStatusSubscriber.isUnsubscribed()) {
            mGetNodeStatusSubscriber.unsubscribe();
        }
        if (isCuntinueSend)
            Observable.timer(2L, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Checked again when the timer fires, because pause() may have run after
                    // scheduling.
                    if (isCuntinueSend) {
                        getNodeStatus();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Stored in onStart, before the timer fires, so unsubscribeAll() can cancel it
                    // while it waits.
                    mGetNodeStatusSubscriber = this;
                }
            });

    }

    /**
     * Same two-second scheduling for the WAN diagnosis loop; each tick also runs
     * getPlatforStatus().
     */
    private void delayGetWanDiagTime() {
        if (mGetWanDiagSubscriber != null && !mGetWanDiagSubscriber.isUnsubscribed()) {
            mGetWanDiagSubscriber.unsubscribe();
        }
        if (isCuntinueSend)
            Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getWanDiag();
                        getPlatforStatus();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    mGetWanDiagSubscriber = this;
                }
            });
    }

    /**
     * Same two-second scheduling for the host loop.
     */
    private void delayGetHostTime() {
        if (mGetHostSubscriber != null && !mGetHostSubscriber.isUnsubscribed()) {
            mGetHostSubscriber.unsubscribe();
        }
        if (isCuntinueSend)
            Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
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

                @Override
                public void onStart() {
                    super.onStart();
                    mGetHostSubscriber = this;
                }
            });
    }

    /**
     * Same two-second scheduling for the traffic loop.
     */
    private void delayGetTrafficInfo() {
        if (mGetTrafficInfoSubscriber != null && !mGetTrafficInfoSubscriber.isUnsubscribed()) {
            mGetTrafficInfoSubscriber.unsubscribe();
        }
        if (isCuntinueSend)
            Observable.timer(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    if (isCuntinueSend) {
                        getTrafficInfo();
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    mGetTrafficInfoSubscriber = this;
                }
            });
    }

    /**
     * Wraps the host list request in an Observable that emits the parsed reply once, or an error
     * whose message is the error code.
     */
    Observable<Protocal2000Parser> getHosts() {
        return Observable.create((Observable.OnSubscribe<Protocal2000Parser>) subscriber -> {
            mRequestService.GetHostList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    subscriber.onNext((Protocal2000Parser) result);
                }

                @Override
                public void onFailure(int error) {
                    subscriber.onError(new Throwable("" + error));
                }
            });
        });

    }

    /**
     * Wraps the MAC filter request the same way, so it can be combined with the host list.
     */
    Observable<Protocal2100Parser> getMacs() {
        return Observable.create((Observable.OnSubscribe<Protocal2100Parser>) subscriber -> {
            mRequestService.GetMacfilter(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    subscriber.onNext((Protocal2100Parser) result);
                }

                @Override
                public void onFailure(int error) {
                    subscriber.onError(new Throwable("" + error));
                }
            });
        });
    }

    /**
     * Stores whether high mode is open (status 1); a failure or a missing config leaves the stored
     * flag unchanged.
     */
    public void getHighMode() {
        mRequestService.GetHighDeviceConfig(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2315Parser parser = (Protocal2315Parser) result;
                Advance.HighDeviceConfig highDeviceConfig = parser.getHighDeviceConfig();
                if (highDeviceConfig != null) {
                    NetWorkUtils.getInstence().setHighModeOpen(highDeviceConfig.getStatus() == 1);
                }
            }

            @Override
            public void onFailure(int error) {
            }
        });
    }


    /**
     * Sends the node-add grant and reports only whether the request went through; the final
     * outcome comes from querryNodeResult().
     */
    @Override
    public void addNova(Node.MxpManageList mxpManageList) {
        mRequestService.GrantNodeAdd(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showAddSuccess();
            }

            @Override
            public void onFailure(int error) {
                mView.showAddFailed();
            }

        });
    }

    /**
     * Reports the add outcome: reply code 0 means added, any other reply code or a transport error
     * code is passed to showRealFailed().
     */
    @Override
    public void querryNodeResult(Node.MxpInfo mxpInfo) {
        mRequestService.QueryAddNodeResult(mxpInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1705Parser parser = (Protocal1705Parser) result;
                if (parser.resp_code == 0) {
                    mView.showRealAdd();
                } else {
                    mView.showRealFailed(parser.resp_code);
                }

            }

            @Override
            public void onFailure(int error) {
                mView.showRealFailed(error);
            }
        });
    }

    /**
     * Shows the loading dialog after 200 ms; if cancelDelayShow() runs first, it never appears.
     */
    private void delayShow() {
        mShowSubscription = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long mLong) {
                        mView.showLoadingDialog();
                    }
                });
    }

    /**
     * Pending delayed-dialog timer, shared by both login flows.
     */
    private Subscription mShowSubscription;

    /**
     * Cancels the delayed dialog if it has not fired yet; a later call does nothing since the
     * field is cleared.
     */
    private void cancelDelayShow() {
        if (mShowSubscription != null) {
            mShowSubscription.unsubscribe();
            mShowSubscription = null;
        }
    }

    /**
     * Starts a third-party login through ShareSDK for the named platform; on success the
     * platform's exported user data is passed to cloudLogin() with the given type.
     */
    @Override
    public void mThirdLogin(String platform, final String type) {
        Platform login = ShareSDK.getPlatform(platform);
        login.SSOSetting(false);
        if (platform.equals(Wechat.NAME) && !login.isClientValid()) {  //判断微信是否安装
            CustomToast.ShowCustomToast(R.string.mesh_guest_install_wechat);
            return;
        }
        // The listener must be set before showUser(), which starts the request.
        login.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's stored account data is exported as a JSON string; if it cannot be
                // parsed, obj stays null and is still passed on.
                String data = platform.getDb().exportData();
                LogUtil.i(TAG, "------------google ");
                JSONObject obj = null;
                try {
                    obj = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loading dialog is scheduled here and cancelled by cloudLogin() once login or
                // authentication ends.
                delayShow();
                cloudLogin(type, obj, platform.getDb().getUserName(), platform.getDb().getUserIcon());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e(TAG, "share sdk:" + platform);
                LogUtil.e(TAG, "share sdk code:" + i);
                LogUtil.e(TAG, throwable.toString());
                // Error code 8 starts authorization again; any other error is only logged and
                // nothing is shown to the user.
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
        login.showUser(null);
    }

    /**
     * Loads the list of router types that support cloud management with a GET request and
     * 20-second timeouts. On success it stores the parsed bean and shows the cloud tip; parse
     * errors and request failures are ignored.
     */
    @Override
    public void getSupportType() {
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.DISPLAY_DOCUMENT_URL + "display_document/supported_cloud_manage_router/v1", RequestMethod.GET);
        request.setConnectTimeout(20000);
        request.setReadTimeout(20000);
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(new HttpListener<JSONObject>() {

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    Gson gson = new Gson();
                    SupportTypeBean bean = gson.fromJson(response.get().toString(), SupportTypeBean.class);
                    NetWorkUtils.getInstence().setSupportBean(bean);
                    mView.showCloudTip();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }
        }));
    }

    /**
     * Queries the platform state on each WAN diagnosis tick, but only while the view wants data
     * and command 2326 is available.
     */
    private void getPlatforStatus() {
        if (!mView.isShouldRefeshData())
            return;
        if (!Utils.IsModleCmdAlive(2326)) {
            return;
        }
        mRequestService.GetPlatformState(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2326Parser parser = (Protocal2326Parser) result;
                Advance.PlatformState platformState = parser.getPlatformState();
                mView.showPlatforState(platformState);
            }

            @Override
            public void onFailure(int error) {
            }
        });
    }

    /**
     * Logs in to the cloud with third-party data, saves the returned account name, a fixed
     * password "1", the nickname and the icon, then starts cloud account authentication. The
     * loading dialog is dismissed when authentication ends or the login fails.
     */
    @Override
    public void cloudLogin(final String loginType, final JSONObject obj, final String niceName, final String iconUrl) {
        mRequestService.cloudPartyLogin(loginType, obj, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult loginResult = (CmdAppPartyLoginAuthResult) result;
                JSONObject objLogin = null;
                String name = "";
                try {
                    // The account name comes from the "name" field of the login reply; if parsing
                    // fails it stays empty and is still saved.
                    objLogin = new JSONObject(loginResult.getJson());
                    name = objLogin.getString("name");
                    LogUtil.i("----------平台名称", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetWorkUtils.getInstence().setUserName(name);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", name);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", niceName);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", iconUrl);
                // The assign server socket is reset so authentication starts on a new connection.
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();

                    }

                    @Override
                    public void onAuthFailed(int error) {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.ErrorHandle(error);
                    }
                });
                // Runs right after authentication is started, without waiting for its result.
                MainPresenterUtils.getInstence().autoBindNewRouter();
            }

            @Override
            public void onFailure(int error) {
                cancelDelayShow();
                mView.dismissLoadingDialog();
                mView.ErrorHandle(error);
            }
        });

    }

    /**
     * Same login flow as cloudLogin() with type "facebook", but it schedules the loading dialog
     * itself, takes the nickname from obj's "name" field, saves no icon and does not call
     * autoBindNewRouter().
     */
    @Override
    public void facebookLogin(JSONObject obj) {
        delayShow();
        final JSONObject json = obj;
        String loginType = "facebook";
        mRequestService.cloudPartyLogin(loginType, obj, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult loginResult = (CmdAppPartyLoginAuthResult) result;
                JSONObject objLogin = null;
                String name = "";
                try {
                    objLogin = new JSONObject(loginResult.getJson());
                    name = objLogin.getString("name");
                    LogUtil.i("----------平台名称", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.getInstence().setUserName(name);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", name);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", json.optString("name"));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();

                    }

                    @Override
                    public void onAuthFailed(int error) {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                        mView.ErrorHandle(error);
                    }
                });
            }

            @Override
            public void onFailure(int error) {
                cancelDelayShow();
                mView.dismissLoadingDialog();
                mView.ErrorHandle(error);
            }
        });
    }

}
