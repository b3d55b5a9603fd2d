/*
 * Drives a router-list screen. It fetches the routers bound to the signed-in cloud account and
 * decides whether to reach a chosen router over the local gateway socket or through the cloud
 * device server. It then sends the view or the fragment listener to the matching main screen. It
 * also logs in to and binds a router found on the local network, unbinds routers in batches, and
 * signs users in through third-party platforms. While started, it polls WAN and SIM state every
 * six seconds: initWanInfo, getSimStatus and delayTime keep that timer chain running until pause
 * clears isCuntinueSend.
 */
package com.obrelor.old.router.Anew.ConnectDevices;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.old.router.util.ByteConstants;
import com.obrelor.router.network.net.ErrorHandle;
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
import com.obrelor.router.network.net.data.protocal.body.Protocal0109Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0607Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0608Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0806Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * mRequestService and TAG are used here but not declared, so they come from BaseModel. Each
 * request on mRequestService takes a listener and answers later through onSuccess or onFailure, so
 * the fields below are the state those callbacks share.
 */
public class ConnectDevicesPresente extends BaseModel implements ConnectDevicesContract.ContractPrenter {

    /**
     * Wi-Fi name shown by getSsid. It starts as the default title string and is replaced by the
     * first Wi-Fi entry once getWifiBasic succeeds.
     */
    String ssid = NetWorkUtils.getInstence().getMain().getString(R.string.home_tenda_router_title);
    /**
     * Name handed to the new-router and login dialogs. getAllRouters and checkNewRouter reset it
     * to the default title string. checkOldNewRouter or checkMeshNewRouter then overwrite it with
     * the router's first SSID when that read succeeds, so a failed read leaves the default title.
     */
    String localSsid = NetWorkUtils.getInstence().getMain().getString(R.string.home_tenda_router_title);

    ConnectDevicesContract.ContractView mView;

    /**
     * Serial number recorded by checkNewRouter. loginAndBindNewRouter stores the router password
     * under this key, so the key is still empty if login runs before checkNewRouter has succeeded.
     */
    String localSn = "";
    /**
     * Set by setFragmentListener. Some paths check it for null before calling connectedRouter, but
     * loginAndBindNewRouter, unbindRouters, initWanInfo and getSimStatus call it directly, so it
     * must be set before those calls can be reached.
     */
    private FragmentListener fragmentListener;
    /**
     * Retry counter shared by the code-19 retries in loginAndBindNewRouter, unbindRouters and
     * upAccount. Each of them resets it to 1 before its first request, and a re-send happens only
     * while it is at most 3, so one flow gets up to three re-sends. Two flows running at once
     * count against the same value.
     */
    private int sendNumber = 1;
    private int devIsBindNumber = 1;
    /**
     * Delay in milliseconds before each code-19 re-send that sendNumber counts. At 3000, three
     * retries wait at least nine seconds in total after the first failure.
     */
    private int intervalsTime = 3000;
    /**
     * The router's cloud switch as last read by loginAndBindNewRouter (cloud_enable == 1).
     * checkNewRouter clears it, and upCloudAcount switches cloud on first whenever it is still
     * false, including when the read has not answered yet.
     */
    boolean isOpenCloudEnable = false;
    /**
     * Guard so that only one cloud list request from getCloudList is outstanding at a time; it is
     * set before the request and cleared in both callbacks.
     */
    boolean isGetRouteListing = false;
    /**
     * Counts consecutive failed WAN or SIM polls; initWanInfo and getSimStatus share it and reset
     * it to 1 on success. Values 1 and 2 schedule another poll, so the third failure in a row
     * hands control to connectedRouter instead.
     */
    int retryWanNumber = 1;
    boolean isGetLocalRouteListing = true;
    /**
     * Cancel token for the automatic connection started by autoConnnectRouter. selectCloudRouter's
     * callbacks do nothing once getCloudList, connectCloudRouter or unbindRouters has cleared it.
     */
    boolean isAutoBinding;
    Constants.LinkType mLastType;

    /**
     * Registers itself with the view so that the view can call back into this presenter.
     */
    public ConnectDevicesPresente(ConnectDevicesContract.ContractView view) {

        mView = view;
        mView.setPresenter(this);
    }

    /**
     * Lets the WAN and SIM polling timer re-arm. It does not poll by itself, so initWanInfo or
     * getSimStatus must be called after it.
     */
    @Override
    public void start() {
        isCuntinueSend = true;
    }


    /**
     * True between start and pause. delayTime checks it both before scheduling and again when the
     * timer fires, so a pause during the six-second wait ends the chain.
     */
    boolean isCuntinueSend;

    /**
     * Clearing the flag prevents new timers, and unsubscribing drops the one that is already
     * waiting.
     */
    @Override
    public void pause() {
        isCuntinueSend = false;
        if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
            mGetWanSubscriber.unsubscribe();
        }
    }

    /**
     * Shows an empty list with a progress indicator first. getCloudList then replaces it with the
     * account's routers once the cloud answers; on failure the empty list stays.
     */
    @Override
    public void getAllRouters() {
        showRouters(new ArrayList<RouterData>(), true);
        localSsid = NetWorkUtils.getInstence().getMain().getString(R.string.home_tenda_router_title);
        getCloudList(null);
    }

    /**
     * Builds the router list from the account's cloud bindings. When a locally probed router is
     * passed in, its cloud entry is skipped and the router is appended once as a local entry,
     * flagged with whether the cloud also knew it. getAllRouters, the only caller here, passes
     * null, so only cloud entries are produced.
     */
    private void getCloudList(final Protocal0100Parser localParser) {
        // A second call while a request is outstanding returns at once, so the earlier request's
        // result is the one that gets shown.
        if (isGetRouteListing) return;
        isGetRouteListing = true;
        final ArrayList<RouterData> datas = new ArrayList<>();
        // Clearing this makes any pending automatic connection from selectCloudRouter drop its
        // result.
        isAutoBinding = false;
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {

                CmdRouterListAResult cloudListResult = (CmdRouterListAResult) result;
                boolean localCloudBindState = false;
                // A null result leaves the list empty, but the empty list is still shown and the
                // guard is still cleared below.
                if (cloudListResult != null) {

                    for (CmdRouterListAResult.DevInfo devInfo : cloudListResult.devs) {

                        // localParser.sn must be non-null here. The matching cloud entry is not
                        // listed on its own; it only marks the local entry as also bound in the
                        // cloud.
                        if (localParser != null && devInfo.sn.equals(localParser.sn)) {
                            localCloudBindState = true;
                            continue;
                        }
                        RouterData data = new RouterData();

                        // Creates a placeholder base info with an empty SN when none exists. This
                        // keeps the SN and mesh comparisons below, and later reads of
                        // getBaseInfo().sn in unbindRouters and getSsid, from hitting null.
                        if (NetWorkUtils.getInstence().getBaseInfo() == null || NetWorkUtils.getInstence().getBaseInfo().sn == null) {
                            NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
                            NetWorkUtils.getInstence().getBaseInfo().sn = "";
                        }
                        // A row is selected when its SN equals the current router's SN, or when it
                        // has a mesh id equal to the current mesh_id. For example, a mesh node
                        // with a different SN but the same mesh id as the connected router is
                        // still selected.
                        data.setFirm(devInfo.product).setSn(devInfo.sn).setShared(devInfo.isShared).setOnline(devInfo.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE)
                                .setSelected((devInfo.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) || (!TextUtils.isEmpty(devInfo.mesh) && devInfo.mesh.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))));

                        // The SSID comes from the "wifi" feature and falls back to "wifi-5g" only
                        // when "wifi" is absent. With neither feature, the row keeps RouterData's
                        // default SSID.
                        if (devInfo.features != null) {
                            if (devInfo.features.containsKey("wifi")) {
                                data.setSsid(devInfo.features.get("wifi").ssid);
                            } else if (devInfo.features.containsKey("wifi-5g")) {
                                data.setSsid(devInfo.features.get("wifi-5g").ssid);
                            }
                        }
                        data.setBindTime(devInfo.bindtime).setMesh(devInfo.mesh).setAddr(devInfo.addr);
                        datas.add(data);
                    }
                }

                // The local router is added after the cloud rows, always online and named
                // localSsid. showRouters then sorts the whole list, so its final position depends
                // on RouterData's ordering.
                if (localParser != null) {
                    RouterData data = new RouterData();
                    data.setFirm(localParser.model).setOnline(true).setSsid(localSsid).setSelected(localParser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn) || (!TextUtils.isEmpty(localParser.mesh_id) && localParser.mesh_id.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)))
                            .setSn(localParser.sn).setLocal(true).setLocalIsCloudBind(localCloudBindState);
                    data.setMesh(localParser.mesh_id);
                    datas.add(data);
                }
                showRouters(datas, false);
                isGetRouteListing = false;
            }

            // The error is shown on the top activity rather than through the view, and the guard
            // is cleared so that a later call can retry.
            @Override
            public void onFailure(int respCode) {
                ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), respCode);
                isGetRouteListing = false;
                LogUtil.e("获取云管理列表失败", "" + respCode);
            }
        });
    }

    /**
     * Connects to one router, either chosen from the list or picked by selectCloudRouter when
     * isAuto is true. On Wi-Fi with no mobile data in use, a plain router (no mesh id) is first
     * probed through the gateway to see whether it is the router on this network. Otherwise, or
     * when the probe fails or finds another SN, it connects through the cloud.
     */
    @Override
    public void switchRouters(final RouterData data, final boolean isAuto) {

        if (!Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) && Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity()) && TextUtils.isEmpty(data.getMesh())) {

            // Remembers the current local socket host so that it can be restored if the gateway
            // turns out to be a different router.
            final String self = SocketManagerLocal.getInstance().getSocketHost();
            String gateway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
            // Points the local socket at the Wi-Fi gateway, so the basic-info request below goes
            // to whichever router serves this network.
            SocketManagerLocal.getInstance().resetSocket(gateway, "connectDev switchRouters 1");
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0100Parser parser0100 = (Protocal0100Parser) result;

                    // Same SN with deviceType 3: the previous socket host is restored and the
                    // EasyMesh main screen opens; no link type is set here.
                    if (parser0100.sn.equals(data.getSn()) && data.deviceType == 3) {
                        SocketManagerLocal.getInstance().resetSocket(self, "connectDev switchRouters 2");
                        mView.goToEasyMeshMain(0);
                    } else if (parser0100.sn.equals(data.getSn()) && TextUtils.isEmpty(data.getMesh())) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                        return;
                    } else {
                        // A different router answered on the gateway, so the socket change is
                        // undone before going through the cloud.
                        SocketManagerLocal.getInstance().resetSocket(self, "connectDev switchRouters 3");
                        connectCloudRouter(data, isAuto);
                    }
                }

                // A gateway that does not answer also falls back to the cloud path after the
                // socket host is restored.
                @Override
                public void onFailure(int respCode) {
                    SocketManagerLocal.getInstance().resetSocket(self, "connectDev switchRouters 4");
                    connectCloudRouter(data, isAuto);
                }
            });
        } else {
            connectCloudRouter(data, isAuto);
        }
    }

    /**
     * Connects through the cloud device server at the router's stored address, then asks that
     * server to bind the router: by SN for a plain router, or by mesh id and SN for a mesh.
     * Success sets CLOUD_DIRECT_LINK and opens the matching main screen. Failure reports the error
     * and, for automatic connections, shows the no-device screen.
     */
    private void connectCloudRouter(final RouterData data, final boolean isAuto) {
        CmdWhereRouteAResult routeAResult = data.getAddr();
        // With no address, or an empty IP, there is nothing to connect to, so it returns without
        // any view callback.
        if (routeAResult == null || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e("jiang", "routeAResult =" + routeAResult);
            return;
        }

        // The device-server socket is pointed at the router's IPv4, IPv6 and port before the bind
        // request below is sent.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        // Clearing this stops an outstanding selectCloudRouter result from starting another
        // switch.
        isAutoBinding = false;
        if (TextUtils.isEmpty(data.getMesh())) {
            mRequestService.cloudBindRouteQ(data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // A router that is EasyMesh by firmware name, or has deviceType 3, goes to the
                    // EasyMesh main screen and records its shared flag. Any other plain router is
                    // handed to the fragment listener.
                    if (EMUtils.isEasyMesh(data.getFirm()) || data.deviceType == 3) {
                        mView.goToEasyMeshMain(0);
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(data.isShared);
                    } else {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                    }
                }

                @Override
                public void onFailure(int respCode) {
                    // On failure the assign-server socket is reset again and auto binding stays
                    // off.
                    mView.ErrorHandle(respCode);
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    SocketManagerAssignServer.getInstance().resetSocket();
                    isAutoBinding = false;
                }
            });
        } else {
            // Mesh routers bind by mesh id plus SN. deviceType 3 selects the EasyMesh screen; any
            // other type selects the mesh screen.
            mRequestService.cloudBindMeshRouteQ(data.getMesh(), data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(data.isShared);
                    if (data.deviceType == 3) {
                        mView.goToEasyMeshMain(0);
                    } else {
                        mView.goToMeshMain(0);
                    }
                }

                @Override
                public void onFailure(int respCode) {
                    mView.ErrorHandle(respCode);
                    if (isAuto) {
                        mView.showNodevice();
                    }
                    SocketManagerAssignServer.getInstance().resetSocket();
                    isAutoBinding = false;
                }
            });
        }
    }

    @Override
    public void setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;

    }

    /**
     * Logs in to the router on the local network as admin with the given password and saves the
     * password. It then either offers the add-router dialog or first checks whether the router
     * already has a cloud account. autoLogin decides how a failed login is reported: false shows a
     * toast, true re-opens the login dialog. autoBind makes the dialog depend on the router's
     * cloud account.
     */
    @Override
    public void loginAndBindNewRouter(final String paw, final boolean autoLogin, final boolean autoBind) {
        // Returns without any view callback when no cloud account is signed in.
        if (!Utils.isLoginCloudAccount())
            return;

        sendNumber = 1;
        mRequestService.requestLoginRouter("admin", paw, new LocalICompletionListener() {
            public void onSuccess(BaseResult result) {


                // Reads the cloud switch alongside the rest of this callback. isOpenCloudEnable
                // changes only when this read answers; a failure leaves the false set by
                // checkNewRouter.
                mRequestService.getCloudEnable(new LocalICompletionListener() {

                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0806Parser parser = (Protocal0806Parser) result;
                        isOpenCloudEnable = parser.cloud_enable == 1;
                    }

                    @Override
                    public void onFailure(int reason) {

                    }
                });

                // The password is stored twice: under the SN recorded by checkNewRouter in the
                // "login" store, and under "pwd" in the "usblogin" store. The second copy is
                // cleared again if the cloud-account request below fails.
                SharedPreferencesUtils.saveSharedPrefrences("login", localSn, paw);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", paw);
                // Only a login with both autoBind and autoLogin false reports the router as
                // connected.
                if (!autoBind && !autoLogin) {
                    fragmentListener.connectedRouter();
                }

                if (!autoBind) {
                    mView.dismissBindToast();
                    mView.addNewRouteDialog(localSsid);
                    mView.dismissLoginDialog();
                } else {
                    // With autoBind, the add-router dialog is offered only when the router reports
                    // an empty cloud account. A router that already has an account only gets the
                    // bind toast closed.
                    mRequestService.requestCloudAccount(new LocalICompletionListener() {

                        public void onSuccess(BaseResult result) {

                            Protocal0318Parser cloudAccountParser = (Protocal0318Parser) result;

                            mView.dismissBindToast();

                            // account must be non-null here, since equals is called on it.
                            if (cloudAccountParser.account.equals("")) {
                                mView.addNewRouteDialog(localSsid);
                                mView.dismissLoginDialog();
                            }
                        }

                        ;

                        @Override
                        public void onFailure(int respCode) {

                            SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", "");

                            // Response code 15 is handled like an unbound router: it shows the add
                            // dialog and reports no error.
                            if (respCode == 15) {
                                mView.addNewRouteDialog(localSsid);
                                mView.dismissLoginDialog();
                                return;
                            }

                            mView.ErrorHandle(respCode);

                            // Code 19 is re-sent after intervalsTime while sendNumber is at most
                            // 3. sendNumber goes up when each re-send is made, so starting from 1
                            // the request is re-sent three times, and the fourth failure only
                            // reports the error.
                            if (respCode == 19 && sendNumber <= 3) {
                                Observable.timer(intervalsTime, TimeUnit.MILLISECONDS)
                                        .subscribe(t -> {
                                            // Inside the lambda, this is the enclosing anonymous
                                            // listener, so the re-sent request reuses these
                                            // callbacks, including this retry rule.
                                            mRequestService.requestCloudAccount(this);
                                            sendNumber++;
                                        }, t -> {

                                        });
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int respCode) {

                // A failed login reports the code and closes the bind toast before choosing how to
                // tell the user.
                mView.ErrorHandle(respCode);
                mView.dismissBindToast();

                if (!autoLogin) {
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                } else {
                    mView.showLoginRouterDialogPlus(localSsid);
                }
            }
        });
    }

    /**
     * Probes the router on the local network and shows either the found-new-router prompt or a
     * not-supported dialog. EasyMesh and plain routers go through checkOldNewRouter. Other mesh
     * devices go through checkMeshNewRouter, which also checks the mesh password state.
     */
    @Override
    public void checkNewRouter() {
        // Cleared so that upCloudAcount switches cloud on, unless loginAndBindNewRouter later
        // reads the switch as on.
        isOpenCloudEnable = false;
        if (!Utils.isLoginCloudAccount()) {
            CustomToast.ShowCustomToast(R.string.cloud_account_not_login_tip);
            return;
        }

        mView.showBindToast();

        localSsid = NetWorkUtils.getInstence().getMain().getString(R.string.home_tenda_router_title);

        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {

                mView.dismissBindToast();
                final Protocal0100Parser protocal0100Parser = (Protocal0100Parser) result;
                // Kept for loginAndBindNewRouter, which saves the password under this SN.
                localSn = protocal0100Parser.sn;
                // EMUtils.isEasyMesh is tested before Utils.isMeshDevices, so a device that
                // matches both is handled like a plain router.
                if (EMUtils.isEasyMesh(protocal0100Parser)) {
                    checkOldNewRouter(protocal0100Parser);
                } else if (Utils.isMeshDevices(protocal0100Parser)) {
                    checkMeshNewRouter(protocal0100Parser);
                } else {
                    checkOldNewRouter(protocal0100Parser);
                }
            }

            @Override
            public void onFailure(int respCode) {

                // Any failure to read basic info ends in the not-supported dialog plus an error
                // report.
                mView.dismissBindToast();
                mView.showNotSupportDialog();
                mView.ErrorHandle(respCode);
            }
        });
    }

    /**
     * Reads the WLAN configuration for the SSID, then continues to requestMeshPwdSta whether or
     * not the read succeeds.
     */
    public void checkMeshNewRouter(Protocal0100Parser protocal0100Parser) {
        mRequestService.GetWlanCfg(new LocalICompletionListener() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1901Parser p = (Protocal1901Parser) baseResult;
                Wlan.WlanCfgAll wlanCfgAll = p.getWlanCfgAll();
                // Only the first WLAN entry is used. With no entries, localSsid keeps its previous
                // value.
                if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                    localSsid = wlanCfgAll.getWlan(0).getSsid();
                }

                requestMeshPwdSta(protocal0100Parser);
            }

            @Override
            public void onFailure(int i) {
                // On failure the check still continues with whatever localSsid holds, and the
                // error is then reported.
                requestMeshPwdSta(protocal0100Parser);
                mView.ErrorHandle(i);
            }
        });
    }

    /**
     * Reads the Wi-Fi settings only to name the router in the found-new-router prompt, which is
     * shown whether or not the read succeeds.
     */
    public void checkOldNewRouter(final Protocal0100Parser protocal0100Parser) {
        mRequestService.getWifiBasic(new LocalICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {

                Protocal0501Parser wifiParser = (Protocal0501Parser) result;
                // Takes the first Wi-Fi entry, so wifiDetail must hold at least one element.
                localSsid = wifiParser.wifiDetail[0].ssid;
                mView.showFoundNewNova(protocal0100Parser, localSsid);
            }

            @Override
            public void onFailure(int respCode) {
                mView.showFoundNewNova(protocal0100Parser, localSsid);
            }
        });
    }

    private void requestMeshPwdSta(final Protocal0100Parser protocal0100Parser) {
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                Protocal2400Parser bean = (Protocal2400Parser) result;
                // States 0 and 3 show the found-new-router prompt. State 2 and every other value
                // (the default label sits between the cases) show the not-supported dialog.
                switch (bean.sta) {
                    case 0:
                        mView.showFoundNewNova(protocal0100Parser, localSsid);
                        break;
                    default:
                        mView.showNotSupportDialog();
                        break;
                    case 2:
                        mView.showNotSupportDialog();
                        break;
                    case 3:
                        mView.showFoundNewNova(protocal0100Parser, localSsid);
                        break;
                }
            }

            @Override
            public void onFailure(int respCode) {
                mView.showNotSupportDialog();
            }
        });
    }

    /**
     * Binds the router to the signed-in account, switching the router's cloud feature on first
     * when isOpenCloudEnable says it is off.
     */
    @Override
    public void upCloudAcount() {
        if (!isOpenCloudEnable) {
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    upAccount();
                }

                // A failure to switch cloud on is reported, but the account update is still
                // attempted.
                @Override
                public void onFailure(int respCode) {
                    mView.ErrorHandle(respCode);
                    upAccount();
                }
            });
        } else {
            upAccount();
        }
    }

    /**
     * Reconnects automatically. With a signed-in account it looks for the remembered router in the
     * cloud list; otherwise it searches the local network.
     */
    @Override
    public void autoConnnectRouter() {
        if (Utils.isLoginCloudAccount()) {
            // Cancels the pending WAN/SIM poll so that it does not fire during the reconnect.
            if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
                mGetWanSubscriber.unsubscribe();
            }
            // Set before the list request so that selectCloudRouter's callbacks know this attempt
            // is still wanted.
            isAutoBinding = true;
            selectCloudRouter();
        } else {
            toMain();
        }
    }

    /**
     * Fallback used when the cloud supplies no router; it goes straight to the local search.
     */
    private void toMain() {
        getAllLocalRouter();
    }

    /**
     * Searches the local network and connects to a router found there. With no router remembered,
     * the count decides: none shows no-device, more than one opens the mesh screen with 2, and
     * exactly one is connected directly. With a remembered SN or mesh id, it connects to that
     * router, or else to the first found router whose guideDone is 0.
     */
    public void getAllLocalRouter() {
        LogUtil.d(TAG, "....................");
        LogUtil.d(TAG, "离线界面自动重连，搜索本地设备");


        // The discovery flag is reset and the mesh UDP query is sent before the search result is
        // subscribed to.
        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
        NetWorkUtils.getInstence().sendMeshUdpMessage();

        // Completion and errors are ignored, so only onNext moves the screen on. If the search
        // never emits, the view stays as it is.
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<RouterData> datas) {
                LogUtil.d(TAG, "111111111111111111111111111");
                NetWorkUtils.getInstence().setLocalRouters(datas);
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");

                EMUtils.getManagerEasyMesh();

                if (TextUtils.isEmpty(lastSn) && TextUtils.isEmpty(lastMeshId)) {

                    if (datas.isEmpty()) {
                        mView.showNodevice();
                    } else if (datas.size() > 1) {
                        mView.goToMeshMain(2);
                    } else {
                        // A single router becomes the local link target at its found IP, so
                        // getAddr() must be non-null.
                        RouterData data = datas.get(0);
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip, "connectDev getAllLocalRouter 3");

                        // deviceType 3 or an EasyMesh firmware name opens EasyMesh; an empty mesh
                        // id hands over to the fragment listener; anything else opens the mesh
                        // screen with 0.
                        if (data.deviceType == 3 || EMUtils.isEasyMesh(data.getFirm())) {
                            mView.goToEasyMeshMain(0);
                        } else if (TextUtils.isEmpty(data.getMesh())) {
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                        } else {
                            mView.goToMeshMain(0);
                        }
                    }
                } else {
                    // The remembered router is picked by SN first and then by mesh id; see
                    // chooseRouterData.
                    RouterData data = chooseRouterData(datas, lastSn, lastMeshId);
                    if (data == null) {
                        LogUtil.d("jiang", "can not connect the last device");
                        // The remembered router was not found, so the first router with guideDone
                        // 0 is saved as the new last router and connected. If no router has
                        // guideDone 0, nothing happens and the view is not updated.
                        for (RouterData router : datas) {
                            if (router.guideDone == 0) {
                                SharedPreferencesUtils.saveLastRouter(router);
                                NetWorkUtils.getInstence().setmSsid(router.getSsid());
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(router.getAddr().ip, "connectDev getAllLocalRouter 2");

                                // The type order here is EasyMesh (deviceType 3 or EasyMesh
                                // firmware) first, then 0 for the fragment listener, 2 for the G0
                                // screen, and the mesh screen for the rest.
                                if (router.deviceType == 3 || EMUtils.isEasyMesh(router.getFirm())) {
                                    mView.toNextActivity(EasyMeshMainActivity.class);
                                } else if (router.deviceType == 0) {
                                    if (fragmentListener != null) {
                                        fragmentListener.connectedRouter();
                                    }
                                } else if (router.deviceType == 2) {
                                    mView.toNextActivity(G0MainActivity.class);
                                } else {
                                    mView.toNextActivity(MeshMainActivity.class);
                                }
                                break;
                            }
                        }
                    } else {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip, "connectDev getAllLocalRouter 1");
                        // Here deviceType 0 is tested before the EasyMesh check. So a type-0
                        // router with an EasyMesh firmware name goes to the fragment listener,
                        // while the same router in the fallback loop above would open EasyMesh.
                        if (data.deviceType == 0) {
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                        } else if (data.deviceType == 3 || EMUtils.isEasyMesh(data.getFirm())) {
                            mView.toNextActivity(EasyMeshMainActivity.class);
                        } else if (data.deviceType == 2) {
                            mView.toNextActivity(G0MainActivity.class);
                        } else {
                            mView.toNextActivity(MeshMainActivity.class);
                        }
                    }
                }

            }
        });
    }

    /**
     * Subscriber of the six-second poll timer, stored by that subscriber's own onStart. pause,
     * initWanInfo, getSimStatus, autoConnnectRouter and delayTime unsubscribe it to cancel a
     * pending poll.
     */
    Subscriber mGetWanSubscriber;

    /**
     * Returns the first router, in list order, whose SN equals lastSn or whose mesh id equals a
     * non-empty lastMeshId; it returns null for an empty list or no match. lastSn is dereferenced,
     * so it must not be null. Example: with lastSn A, lastMeshId M and the list [B with mesh M,
     * A], it returns B because B is checked first.
     */
    private RouterData chooseRouterData(ArrayList<RouterData> datas, String lastSn, String lastMeshId) {
        if (datas.isEmpty()) {
            return null;
        }

        for (RouterData data : datas) {
            if (lastSn.equals(data.getSn())) {
                return data;
            } else if (!TextUtils.isEmpty(lastMeshId) && lastMeshId.equals(data.getMesh())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Looks through the account's cloud routers for one to connect to automatically. It takes the
     * first router that is online or has a mesh id and that, when an SN is remembered, matches it
     * by SN or mesh id, and passes that router to switchRouters with isAuto true. When every
     * router is skipped, the list is empty, or the request fails, it falls back to the local
     * search.
     */
    private void selectCloudRouter() {
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A result that arrives after the attempt was cancelled is ignored.
                if (!isAutoBinding) {
                    return;
                }
                CmdRouterListAResult routerListResult = (CmdRouterListAResult) result;
                // An empty list starts the local search, and the loop below then does nothing.
                if (routerListResult.devs.size() == 0) toMain();
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
                String lastMeshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");

                for (CmdRouterListAResult.DevInfo devInfo : routerListResult.devs) {
                    // skip offline plain routers and routers other than the last connected one
                    if ((!devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) && TextUtils.isEmpty(devInfo.mesh)) ||
                            (!TextUtils.isEmpty(lastSn) && !lastSn.equals(devInfo.sn) &&
                                    (TextUtils.isEmpty(lastMeshId) || !lastMeshId.equals(devInfo.mesh)))) {
                        // When the skipped router is the last in the list, no candidate was found,
                        // so the local search starts. Example: remembered SN A, no remembered mesh
                        // id, list [B offline without mesh, C online]. B is skipped as offline; C
                        // is skipped as not A and, being last, triggers getAllLocalRouter.
                        if (routerListResult.devs.indexOf(devInfo) == routerListResult.devs.size() - 1) {
                            getAllLocalRouter();
                        }
                        continue;
                    }

                    // Only the SN, shared flag, mesh id and address are copied, which is what
                    // switchRouters and connectCloudRouter read.
                    final RouterData data = new RouterData();
                    data.setLocal(false).setSn(devInfo.sn).setShared(devInfo.isShared).setMesh(devInfo.mesh).setAddr(devInfo.addr);
                    // deviceType 3 comes from EMUtils.getManagerEasyMesh(), not from this router's
                    // own data.
                    if (EMUtils.getManagerEasyMesh()) {
                        data.deviceType = 3;
                    }
                    switchRouters(data, true);
                    return;
                }
            }

            @Override
            public void onFailure(int respCode) {
                if (!isAutoBinding) {
                    return;
                }

                // Only one response code (the ERR_OTHER_APP_ONLINE ordinal plus 9000) is shown to
                // the user. Every failure then falls back to the local search.
                if (respCode == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(respCode);
                }
                toMain();
            }
        });
    }

    /**
     * Unbinds the given routers from the account in one request: plain routers by SN, mesh routers
     * by mesh id. If the current router was among them, isUnbindSelectLocalCloud decides whether
     * to switch to a local link or to reconnect automatically.
     */
    @Override
    public void unbindRouters(ArrayList<RouterData> datas, final boolean isUnbindSelectLocalCloud) {
        // An empty list sends nothing and gives no feedback.
        if (datas.size() == 0) return;
        mView.stopGetHosts();
        sendNumber = 1;
        SocketManagerAssignServer.getInstance().resetSocket();
        isAutoBinding = false;
        int devSize = 0;
        int meshSize = 0;
        // Two passes: the first counts each kind so the arrays can be sized, and the second fills
        // them. Example: [R1 without mesh, R2 with mesh m1, R3 without mesh] gives dev_ids [sn1,
        // sn3] and mesh_ids [m1].
        for (RouterData data : datas) {
            if (TextUtils.isEmpty(data.getMesh())) {
                devSize++;
            } else {
                meshSize++;
            }
        }
        final String[] dev_ids = new String[devSize];
        final String[] mesh_ids = new String[meshSize];
        int devIndex = 0;
        int meshIndex = 0;
        final boolean finalIsUnbindMySelf;
        boolean isUnbindMySelf = false;
        for (RouterData data : datas) {
            if (TextUtils.isEmpty(data.getMesh())) {
                dev_ids[devIndex] = data.getSn();
                devIndex++;
            } else {
                mesh_ids[meshIndex] = data.getMesh();
                meshIndex++;
            }
            // The current router counts as unbound when any listed SN equals the base info SN,
            // whether it is sent by SN or by mesh id. Base info must exist at this point.
            if (data.getSn().equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                isUnbindMySelf = true;
            }
        }

        finalIsUnbindMySelf = isUnbindMySelf;

        mRequestService.cloudSnListDelQ(mesh_ids, dev_ids, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                mView.dismissAllRouterDialog();
                CustomToast.ShowCustomToast(R.string.cloud_list_unbind_sucess_android);
                if (finalIsUnbindMySelf) {
                    // true keeps using the router over the local link. false resets the
                    // device-server socket and starts autoConnnectRouter to find another router.
                    if (isUnbindSelectLocalCloud) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        fragmentListener.connectedRouter();
                    } else {
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        autoConnnectRouter();
                        mView.stopGetHosts();
                    }
                }
            }

            @Override
            public void onFailure(int respCode) {
                // Code 19 re-sends the same arrays after intervalsTime, up to three times as in
                // loginAndBindNewRouter. Inside the lambda, this is the anonymous listener, so
                // further failures follow the same rule.
                if (respCode == 19 && sendNumber <= 3) {
                    Observable.timer(intervalsTime, TimeUnit.MILLISECONDS)
                            .subscribe(t -> {
                                mRequestService.cloudSnListDelQ(mesh_ids, dev_ids, this);
                                sendNumber++;
                            }, t -> {

                            });
                } else if (sendNumber > 3) {
                    // Once sendNumber is past 3, after three re-sends, any failure only reports
                    // the error. Earlier failures other than 19 also show the unbind-failed toast.
                    mView.ErrorHandle(respCode);
                } else {
                    CustomToast.ShowCustomToast(R.string.connectdevices_tip_unbindfailed);
                    mView.ErrorHandle(respCode);
                }
            }
        });
    }


    /**
     * Reads the current router's Wi-Fi settings to show its first SSID and to learn whether it has
     * a second band.
     */
    @Override
    public void getSsid() {
        mRequestService.getWifiBasic(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {

                Protocal0501Parser wifiParser = (Protocal0501Parser) result;
                // HAS_5G is true only when exactly two Wi-Fi entries come back; one entry or three
                // entries both give false.
                Constants.HAS_5G = wifiParser.wifiDetail.length == 2;
                ssid = wifiParser.wifiDetail[0].ssid;
                mView.showSsid(ssid);

                // The SSID is saved as last_ssid only when the stored "login" SN equals the
                // current router's SN, so that stored SN must be non-null.
                if (SharedPreferencesUtils.getSharedPrefrences("login", "sn").equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                }
            }

            @Override
            public void onFailure(int respCode) {
                mView.ErrorHandle(respCode);
            }
        });
    }

    /**
     * Reads WAN state, tells the view how the internet connection looks, then schedules the next
     * poll through delayTime. When the view needs no fresh data, it skips the request but still
     * re-arms the timer.
     */
    @Override
    public void initWanInfo() {

        // Cancels any pending timer, so each call leaves at most one poll scheduled.
        if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
            mGetWanSubscriber.unsubscribe();
        }

        if (!mView.isShouldRefeshData()) {
            delayTime();
            return;
        }

        mRequestService.getWanInfo(new ICompletionListener() {
            public void onSuccess(BaseResult result) {
                retryWanNumber = 1;
                Protocal0601Parser WanInfoParser = (Protocal0601Parser) result;

                // One firmware and model combination in wifi_mode 0, with WAN 0 having an empty
                // IP, error 0 and state 1 or 3, gets its own prompt from the view. This branch
                // does not call delayTime, so polling stops here.
                if (NetWorkUtils.getInstence().getBaseInfo() != null && NetWorkUtils.getInstence().getBaseInfo().soft_ver.equals("V12.01.01.32_cn") && NetWorkUtils.getInstence().getBaseInfo().model.equals("F9") && NetWorkUtils.getInstence().getBaseInfo().wifi_mode == 0
                        && WanInfoParser.getWanIp(0).equals("") && WanInfoParser.getWanState(0).getErr() == 0 && (WanInfoParser.getWanState(0).getSta() == 1 || WanInfoParser.getWanState(0).getSta() == 3)) {
                    mView.showF9ApMode();
                } else {

                    // The first WAN with error 0 and state 3 makes the list show as connected and
                    // ends the loop. Otherwise the last index decides the status.
                    for (int i = 0; i < WanInfoParser.getWanCount(); i++) {

                        if (WanInfoParser.getWanState(i).getErr() == 0 && WanInfoParser.getWanState(i).getSta() == 3) {
                            mView.addDeviceList(true);
                            break;
                        }

                        // Reached only when no WAN matched above.
                        if (i == WanInfoParser.getWanCount() - 1) {

                            // On an LTE device whose current WAN id is 2, the last WAN's state
                            // alone decides: state 3 means connected, and anything else means not
                            // connected.
                            if (NetWorkUtils.getInstence().isLteDev() && WanInfoParser.wan_cur_id == 2) {
                                if (WanInfoParser.getWanState(i).getSta() == 3) {
                                    mView.addDeviceList(true);
                                } else {
                                    mView.addDeviceList(false);
                                }
                            } else {
                                // Otherwise WAN 0 is classified in this order: state 0 no WAN;
                                // error 549 authentication failure; errors 547, 561 or 548 no
                                // service response; state 2 connecting; anything else network
                                // error. Example: WAN 0 with state 2 and error 548 shows no
                                // service response, because the error checks come before the
                                // state-2 check.
                                if (WanInfoParser.getWanState(0).getSta() == 0) {
                                    mView.addNoWan();
                                } else if (WanInfoParser.getWanState(0).getErr() == 549) {
                                    mView.addAuthFailed();
                                } else if (WanInfoParser.getWanState(0).getErr() == 547 ||
                                        WanInfoParser.getWanState(0).getErr() == 561 ||
                                        WanInfoParser.getWanState(0).getErr() == 548) {
                                    mView.addServicesNoResponse();
                                } else if (WanInfoParser.getWanState(0).getSta() == 2) {
                                    mView.addNetConnectting();
                                } else {
                                    mView.addNetERR();
                                }
                            }
                        }
                    }
                    // With a WAN count of 0 the loop body never runs, so the view gets no status
                    // but polling continues.
                    delayTime();
                }
            }


            @Override
            public void onFailure(int respCode) {
                // The first two consecutive failures schedule another poll. The third hands over
                // to the fragment listener instead, and every failure is reported.
                if (retryWanNumber <= 2) {
                    delayTime();
                    retryWanNumber++;
                } else {
                    fragmentListener.connectedRouter();
                }
                mView.ErrorHandle(respCode);
            }
        });

    }

    private Protocal0608Parser loadSimStatus() {
        Protocal0608Parser parser = new Protocal0608Parser();
        UcMWan.proto_sim_info simInfo = UcMWan.proto_sim_info.newBuilder()
                .setApn("CMCC")
                .setProfileName("Tim")
                .build();
        UcMWan.proto_sim_status simStatus = UcMWan.proto_sim_status.newBuilder()
                .setSta(3)
                .setSimInternetType(1)
                .setSignalStrength(UcMWan.MOBILE_SIGNAL_STRENGTH.EXCELLENT)
                .setStatistics(642L)
                .setSimInfo(simInfo)
                .build();
        parser.setProto_sim_status(simStatus);
        return parser;
    }

    /**
     * Polls the SIM status while the router works through its LTE WAN. A WAN info request comes
     * first, and only its success path continues. When workLteWan() is false or getCurWanId() is
     * -1, this path ends without scheduling another poll.
     */
    @Override
    public void getSimStatus() {
        mRequestService.getWanInfo(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0601Parser parser = (Protocal0601Parser) baseResult;

                if (!NetWorkUtils.getInstence().workLteWan()) {
                    LogUtil.d(TAG, "当前为路由模式或failover通过有线上网");
                    return;
                }

                if (NetWorkUtils.getInstence().getCurWanId() != -1) {

                    LogUtil.d(TAG, "getSimStatus");
                    if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
                        mGetWanSubscriber.unsubscribe();
                    }

                    // When the view needs no fresh data, the SIM request is skipped but the timer
                    // is re-armed.
                    if (!mView.isShouldRefeshData()) {
                        delayTime();
                        return;
                    }
                    // retryWanNumber is shared with initWanInfo, so resetting it here also resets
                    // the WAN failure count.
                    retryWanNumber = 1;
                    mRequestService.getSimStatus(new ICompletionListener() {

                        @Override
                        public void onSuccess(BaseResult result) {
                            retryWanNumber = 1;
                            Protocal0608Parser parser = (Protocal0608Parser) result;
                            mView.showSimStatus(parser.getProto_sim_status());
                            delayTime();
                        }

                        @Override
                        public void onFailure(int respCode) {
                            // On failure the view gets the placeholder status from loadSimError,
                            // which has only its state set to 1.
                            mView.showSimStatus(((Protocal0608Parser) loadSimError()).proto_sim_status);

                            // Same budget as initWanInfo: two more polls, then the third
                            // consecutive failure hands over to the fragment listener.
                            if (retryWanNumber <= 2) {
                                delayTime();
                                retryWanNumber++;
                            } else {
                                fragmentListener.connectedRouter();
                            }
                            mView.ErrorHandle(respCode);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }

    private Object loadSimError() {
        Protocal0608Parser parser = new Protocal0608Parser();
        UcMWan.proto_sim_status simStatus = UcMWan.proto_sim_status.newBuilder()
                .setSta(1)
                .build();
        parser.setProto_sim_status(simStatus);
        return parser;
    }


    /**
     * Turns the mobile network type into display text. The unregistered state uses a localized
     * string from the view, the known generations get fixed labels, and any other value becomes
     * "Unknown".
     */
    private String convertNet(UcMWan.MOBILE_NETWORK_TYPE network) {
        String net = "";
        switch (network) {
            case MOBILE_UNREG:
                net = mView.getNetString(R.string.router_lte_net_unreg);
                break;
            case MOBILE_2G:
                net = "2G";
                break;
            case MOBILE_3G:
                net = "3G";
                break;
            case MOBILE_4G:
                net = "4G";
                break;
            case MOBILE_5G_SA:
                net = "5G SA";
                break;
            case MOBILE_5G_NSA:
                net = "5G NSA";
                break;
            case MOBILE_FAIL:
                net = "Fail";
                break;
            default: {
                net = "Unknown";
            }
            break;
        }
        return net;
    }

    /**
     * Fetches LTE network info and traffic data together and hands the view one combined
     * MobileLteData, or null if either request fails.
     */
    @Override
    public void getMobileLte() {
        LogUtil.d(TAG, "getMobileLte");
        // combineLatest waits until both sources have emitted once. Each source emits a single
        // item and never completes, so the combiner runs once, and an error from either source
        // goes straight to onError.
        Observable.combineLatest(loadLte(), loadTraffic(), (lteParser, trafficParser) -> {
            MobileLteData data = new MobileLteData();
            UcMWan.proto_lte_network_info parser = lteParser.getProto_lte_network_info();
            UcMSystem.proto_lte_traffic traffic = trafficParser.getProto_lte_traffic();

            data.setStatus(parser.getStatus());
            data.setCarrier(parser.getCarrier());
            data.setNetwork(convertNet(parser.getMobileNetwork()));
            // The signal strength is passed on as its enum number.
            data.setSingle(parser.getSignalStrength().getNumber());

            // The allowance is text: the monthly limit followed by ByteConstants' GBS() when
            // getUnitLimit() is 0, and by MBS() otherwise. For example, a limit of 20 with unit 0
            // becomes 20 followed by GBS().
            data.setAllowance(traffic.getMonthlyLimit() + (traffic.getUnitLimit() == 0 ? ByteConstants.getInstance().GBS() : ByteConstants.getInstance().MBS()));
            // The used amount is always followed by MBS(), whatever the allowance unit is.
            data.setUsed(traffic.getMonthlyUsed() + ByteConstants.getInstance().MBS());
            data.setLimit(traffic.getDataLimitSwitch() == 1);
            data.setUsageAlert(traffic.getUsageAlert());

            return data;

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MobileLteData>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure passes null to the view. The error message is the response code
                    // text created in loadLte or loadTraffic.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getMobileLte:" + e.toString());
                        mView.getMobileDataSuccess(null);
                    }

                    @Override
                    public void onNext(MobileLteData mobileLteData) {
                        mView.getMobileDataSuccess(mobileLteData);
                    }
                });
    }

    /**
     * Wraps the LTE network-info request as an Observable. Success emits the parser, and failure
     * emits an error whose message is the response code. The request is sent once per
     * subscription.
     */
    private Observable<Protocal0607Parser> loadLte() {
        Protocal0607Parser data = new Protocal0607Parser();
        UcMWan.proto_lte_network_info lteInfo = UcMWan.proto_lte_network_info.newBuilder()
                .setStatus(0)
                .setCarrier("Tim")
                .setMobileNetwork(UcMWan.MOBILE_NETWORK_TYPE.MOBILE_4G)
                .setSignalStrength(UcMWan.MOBILE_SIGNAL_STRENGTH.EXCELLENT)
                .build();

        data.proto_lte_network_info = lteInfo;
        return Observable.create(subscriber -> mRequestService.getLteNetworkInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.e(TAG, "get 0607 success");
                Protocal0607Parser parser = (Protocal0607Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int respCode) {
                subscriber.onError(new Throwable("" + respCode));
            }
        }));
    }

    /**
     * Same wrapping for the traffic request, which supplies the allowance and usage figures.
     */
    private Observable<Protocal0109Parser> loadTraffic() {
        return Observable.create(subscriber -> mRequestService.getMobileData(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.e(TAG, "get 0109 success");
                Protocal0109Parser parser = (Protocal0109Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int respCode) {
                subscriber.onError(new Throwable("" + respCode));
            }
        }));
    }

    //用来控制重复调用
    private void delayTime() {

        // Any timer already pending is cancelled first, so repeated calls keep a single poll
        // scheduled.
        if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
            mGetWanSubscriber.unsubscribe();
        }

        // Nothing is scheduled while paused, which ends the poll chain.
        if (isCuntinueSend) {
            Observable.timer(6, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Storing the subscriber as it starts lets any later call cancel this timer
                    // before it fires.
                    mGetWanSubscriber = this;
                }

                @Override
                public void onNext(Long aLong) {
                    // Checked again because pause may have run during the wait. Both poll methods
                    // may call delayTime, and each call cancels the previous timer, so one poll
                    // stays scheduled.
                    if (isCuntinueSend) {
                        initWanInfo();
                        getSimStatus();
                    }
                }
            });
        }
    }

    /**
     * Sends the signed-in user's name to the router as its cloud account. Code 21 shows the
     * maximum-bound-accounts toast and stops. Code 19 is re-sent up to three times. Other failures
     * show the bind-failed toast.
     */
    private void upAccount() {

        sendNumber = 1;
        String userName = "";

        // A NullPointerException thrown while reading the user name or sending the request is
        // shown as a bind failure instead of propagating.
        try {
            userName = NetWorkUtils.getInstence().getUserName();

            mRequestService.requestUpdateCloudAccount(userName, new LocalICompletionListener() {

                public void onSuccess(BaseResult result) {
                    CustomToast.ShowCustomToast(R.string.common_bind_successfully_android);
                }

                ;

                @Override
                public void onFailure(int respCode) {

                    if (respCode == 21) {
                        CustomToast.ShowCustomToast(R.string.error_max_bind_account_tip);
                        return;
                    }

                    // The re-send reads the user name again and reuses this listener (this inside
                    // the lambda), so repeated code 19s follow the same rule until sendNumber
                    // passes 3. Every failure other than 21 is also reported through the view.
                    if (respCode == 19 && sendNumber <= 3) {
                        Observable.timer(intervalsTime, TimeUnit.MILLISECONDS)
                                .subscribe(t -> {
                                    mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), this);
                                    sendNumber++;
                                }, t -> {

                                });
                    } else {
                        CustomToast.ShowCustomToast(R.string.cloud_list_bind_failed_android);
                    }
                    mView.ErrorHandle(respCode);
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            CustomToast.ShowCustomToast(R.string.cloud_list_bind_failed_android);
        }
    }

    /**
     * 显示路由器列表
     */
    private void showRouters(ArrayList<RouterData> routeDatas, boolean isShowProgeressDialog) {
        // Sorts in place by RouterData's natural ordering, so the caller's list is reordered too.
        Collections.sort(routeDatas);
        mView.showAllrouters(routeDatas, isShowProgeressDialog);
    }

    /**
     * Signs in through the ShareSDK platform named platfromName and passes the platform's exported
     * user data to cloudLogin with the given type.
     */
    @Override
    public void mThirdLogin(String platfromName, String type) {
        Platform QQ = ShareSDK.getPlatform(platfromName);
        QQ.SSOSetting(false);
        // Only the WeChat client is checked for being installed. If it is missing, the install
        // toast is shown and the flow stops.
        if (platfromName.equals(Wechat.NAME) && !QQ.isClientValid()) {
            CustomToast.ShowCustomToast(R.string.mesh_guest_install_wechat);
        } else {
            QQ.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // The exported user data is parsed as JSON. If parsing fails, json stays null
                    // and is still passed to cloudLogin.
                    String userInfor = platform.getDb().exportData();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(userInfor);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loading dialog is scheduled before the cloud login so that cloudLogin's
                    // callbacks can cancel or dismiss it.
                    delayShow();
                    cloudLogin(type, json, platform.getDb().getUserName(), platform.getDb().getUserIcon());

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    LogUtil.e(TAG, "share sdk:" + platform);
                    LogUtil.e(TAG, "share sdk code:" + i);
                    LogUtil.e(TAG, throwable.toString());
                    // Error code 8 restarts authorization on the platform; other errors are only
                    // logged.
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
            // Starts the platform request, whose outcome arrives in the listener set above.
            QQ.showUser(null);
        }

    }

    /**
     * Shows the loading dialog on the main thread 200 ms later unless cancelDelayShow runs first.
     * A second call replaces the stored subscription, so only the newest timer can then be
     * cancelled.
     */
    private void delayShow() {
        mShowSubscription = Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.showLoadingDialog();
                    }
                });
    }

    private Subscription mShowSubscription;

    /**
     * Cancels the delayed dialog if it has not appeared yet. Callers also dismiss the dialog in
     * case it already has.
     */
    private void cancelDelayShow() {
        if (mShowSubscription != null) {
            mShowSubscription.unsubscribe();
            mShowSubscription = null;
        }
    }

    /**
     * Downloads the list of routers supported for cloud management, stores it on NetWorkUtils, and
     * then checks whether the current router has a cloud account.
     */
    @Override
    public void getSupportType() {


        String model = NetWorkUtils.getInstence().getBaseInfo().model;

        // GET request with 20-second connect and read timeouts.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.DISPLAY_DOCUMENT_URL + "display_document/supported_cloud_manage_router/v1", RequestMethod.GET);
        request.setConnectTimeout(20 * 1000);
        request.setReadTimeout(20 * 1000);
        // Failures are ignored, so devIsBind runs only after a successful download.
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                try {
                    JSONObject jsonObject = response.get();
                    Gson gson = new Gson();
                    // Any parsing or storage exception is swallowed, which also skips devIsBind.
                    SupportTypeBean supportTypeBean = gson.fromJson(jsonObject.toString(), SupportTypeBean.class);
                    NetWorkUtils.getInstence().setSupportBean(supportTypeBean);
                    devIsBindNumber = 1;
                    devIsBind();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }
        }));
    }

    /**
     * Asks the router for its cloud account and shows the cloud tip when the account is empty.
     */
    private void devIsBind() {

        mRequestService.requestCloudAccount(new LocalICompletionListener() {

            public void onSuccess(BaseResult result) {

                Protocal0318Parser cloudAccountParser = (Protocal0318Parser) result;

                if (TextUtils.isEmpty(cloudAccountParser.account)) {
                    mView.showCloudTip();
                }
            }

            @Override
            public void onFailure(int respCode) {

                LogUtil.i("--------responseCode", "" + respCode);
                // The post-increment compares before adding one. Starting from 1, the values 1, 2
                // and 3 pass, so code 19 is retried three times, each after a three-second delay,
                // and the fourth code-19 failure stops.
                if (respCode == 19 && devIsBindNumber++ <= 3) delay();

            }
        });


    }

    /**
     * Waits 3000 ms, then calls devIsBind again on the main thread.
     */
    private void delay() {

        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        devIsBind();
                    }
                });
    }

    /**
     * Logs in to the cloud with a third-party token and stores the returned display name, with a
     * fixed password "1", in NetWorkUtils and in the "cloud_login" preferences. It then
     * authenticates with the assign server. The loading dialog scheduled by the caller is
     * cancelled and dismissed on every outcome.
     */
    @Override
    public void cloudLogin(String type, JSONObject json, final String name, final String userUcon) {

        mRequestService.cloudPartyLogin(type, json, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult cmdAppPartyLoginAuthResult = (CmdAppPartyLoginAuthResult) result;
                String username = "";
                try {
                    // The "name" field of the result JSON becomes the user name. If the JSON or
                    // the field is missing, the name stays empty and is still saved.
                    JSONObject jsonObject = new JSONObject(cmdAppPartyLoginAuthResult.getJson());
                    username = jsonObject.getString("name");
                    LogUtil.i("----------平台名称", username);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.getInstence().setUserName(username);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", username);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", name);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "usericon", userUcon);
                // The assign-server socket is reset before doAuth runs with the new credentials.
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onAuthFailed(int respCode) {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();

                        mView.ErrorHandle(respCode);

                    }
                });
                // Called right after doAuth starts rather than from its success callback, so it
                // does not wait for the authentication result.
                MainPresenterUtils.getInstence().autoBindNewRouter();
            }

            @Override
            public void onFailure(int respCode) {
                cancelDelayShow();
                mView.dismissLoadingDialog();

                mView.ErrorHandle(respCode);
            }
        });
    }

    /**
     * Same flow as cloudLogin for a Facebook token, with four differences: it schedules the
     * loading dialog itself, takes the nickname from the token's "name", saves no icon, and does
     * not start autoBindNewRouter.
     */
    @Override
    public void facebookLogin(JSONObject obj) {
        delayShow();
        mRequestService.cloudPartyLogin("facebook", obj, new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppPartyLoginAuthResult cmdAppPartyLoginAuthResult = (CmdAppPartyLoginAuthResult) result;
                String username = "";
                try {
                    JSONObject jsonObject = new JSONObject(cmdAppPartyLoginAuthResult.getJson());
                    username = jsonObject.getString("name");
                    LogUtil.i("----------平台名称", username);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetWorkUtils.getInstence().setUserName(username);
                NetWorkUtils.getInstence().setPassWord("1");
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", username);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "niceName", obj.optString("name"));
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "1");
                SocketManagerAssignServer.getInstance().resetSocket();
                AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onAuthFailed(int respCode) {
                        cancelDelayShow();
                        mView.dismissLoadingDialog();

                        mView.ErrorHandle(respCode);

                    }
                });
            }

            @Override
            public void onFailure(int respCode) {
                cancelDelayShow();
                mView.dismissLoadingDialog();

                mView.ErrorHandle(respCode);
            }
        });
    }

    /**
     * Callback to the hosting fragment. It is called when a router is reached over the local link
     * or by a plain cloud bind, and also when WAN or SIM polling fails three times in a row.
     */
    public interface FragmentListener {
        void connectedRouter();
    }


}
