/*
 * Presenter for the router app's main screen. It picks the router to manage, either over a socket
 * on the local Wi-Fi gateway or through the cloud device server. It also binds a newly found
 * router to the logged-in cloud account, unbinds routers, signs in through a ShareSDK platform,
 * and fetches the supported-model document. While started, it runs two independent 2-second timer
 * loops: one polls topology, user count and SSID, the other polls WAN diagnosis, WAN config and
 * traffic. Results reach the screen through the contract view, and connection results reach the
 * host through FragmentListener. The presenter's fields carry shared state between requests, such
 * as the keep-polling flag, the auto-binding flag, the code-19 retry counter and the last found
 * router's serial and SSID.
 */
package com.obrelor.old.router.Anew.G0.G0Main.Fragment;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean;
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
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0806Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1808Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2804Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2812Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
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

public class G0MainFragmentPresente extends BaseModel implements G0MainFragmentContract.ContractPrenter {
    /**
     * Every request callback reports its outcome through this view; it is set once in the
     * constructor.
     */
    G0MainFragmentContract.ContractView mView;
    /**
     * Pending 2-second timer of the topology loop. delayTime stores it in onStart, and pause,
     * initWanInfo, delayTime and autoConnnectRouter cancel it, so at most one topology timer is
     * meant to be pending.
     */
    Subscriber mGetWanSubscriber;
    /**
     * Host callback set through setFragmentListener. The mesh success branch of connectCloudRouter
     * calls it without a null check, so it must be set before a mesh cloud bind can succeed.
     */
    private FragmentListener fragmentListener;
    /**
     * Starts as the default home title and is replaced by the model string read in getSsid. It is
     * also saved with the EasyMesh manager record in getAllLocalRouter.
     */
    String ssid = NetWorkUtils.getInstence().getMain().getString(R.string.common_home_deafult_title);
    /**
     * SSID shown in the add-router dialog. checkNewRouter resets it to the default title, then the
     * WLAN config or Wi-Fi basic reply may replace it.
     */
    String localSsid = NetWorkUtils.getInstence().getMain().getString(R.string.common_home_deafult_title);
    /**
     * Serial of the router found by checkNewRouter, used as the preferences key under which
     * loginAndBindNewRouter saves the password; it stays empty until checkNewRouter succeeds.
     */
    String localSn = "";
    /**
     * Retry counter shared by the code-19 retries of loginAndBindNewRouter, unbindRouters and
     * upAccount. Each of them resets it to 1, and a retry runs only while it is at most 3, so up
     * to three retries follow the first failure.
     */
    private int sendNumber = 1;
    /**
     * Delay in milliseconds before each code-19 retry.
     */
    private int intervalsTime = 3 * 1000;
    /**
     * True once the router reports cloud_enable equal to 1. checkNewRouter clears it, and
     * upCloudAcount uses it to skip the setCloudEnable request.
     */
    boolean isOpenCloudEnable = false;
    /**
     * Pending 2-second timer of the WAN diagnosis loop, cancelled by pause and replaced in
     * delayCheckWanDiag.
     */
    private Subscriber mDiagSubscriber;
    /**
     * initWanInfo calls getSsid on every cycle until one call succeeds; a later failure sets this
     * back to false and re-enables the calls.
     */
    boolean getSsidSuccess = false;
    /**
     * Counts topology failures; only a GetWanStatus success resets it to 1. With the start value
     * of 1, the first and second failures reschedule the loop, and the third calls connectedRouter
     * instead.
     */
    int retryWanNumber = 1;
    /**
     * Set by autoConnnectRouter while the cloud router list is requested. switchRouters (through
     * connectCloudRouter) and unbindRouters clear it, so a list reply that arrives afterwards is
     * ignored.
     */
    boolean isAutoBinding;
    boolean isGetLocalRouteListing = true; //获取局域网路由器列表
    Constants.LinkType mLastType;
    private final int BRIGE = 0x10;
    public G0MainFragmentPresente(G0MainFragmentContract.ContractView view) {
        this.mView = view;
        // Registers this presenter with the view before any request can report back.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Only allows the polling loops to continue; the loops themselves begin when initWanInfo
        // or GetWanDiag is called.
        isCuntinueSend = true;
    }
    //是否继续发接口
    boolean isCuntinueSend;
    @Override
    public void pause() {
        // Clearing the flag first means that a timer which fires before its unsubscription takes
        // effect finds the flag false in onNext and sends nothing.
        isCuntinueSend = false;
        if(mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()){
            mGetWanSubscriber.unsubscribe();
        }
        if(mDiagSubscriber != null && !mDiagSubscriber.isUnsubscribed()){
            mDiagSubscriber.unsubscribe();
        }
    }

    @Override
    public void switchRouters(final RouterData data,final boolean isAuto) {
        // Over mobile data or with no network, the gateway cannot be reached locally, so the
        // router is reached through the cloud.
        if (Utils.isUseMobileData(ActivityStackManager.getTheLastActvity()) || !Utils.isNetworkAvailable(ActivityStackManager.getTheLastActvity())) {
            connectCloudRouter(data, isAuto);
            return;
        }
        // Mesh routers are always reached through the cloud.
        if (!TextUtils.isEmpty(data.getMesh())) {
            connectCloudRouter(data, isAuto);
            return;
        }
        // The current local host is saved so it can be restored if the gateway turns out to be a
        // different router.
        String nowHost = SocketManagerLocal.getInstance().getSocketHost();
        final String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
        // The local socket is pointed at the Wi-Fi gateway before getSysBaisicInfo, so that the
        // basic-info request goes to whatever router serves this network.
        SocketManagerLocal.getInstance().resetSocket(gayway);
        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) result);
                Protocal0100Parser parser = (Protocal0100Parser) result;
                // The gateway counts as the requested router only when its serial equals data's
                // serial. A fresh RouterData with only the local flag set is passed on, not the
                // cloud data.
                if (parser.sn.equals(data.getSn()) && TextUtils.isEmpty(data.getMesh())) {
                    RouterData routerData = new RouterData();
                    routerData.setLocal(true);
                    if(EMUtils.isEasyMesh(parser)){
                        mView.goToEasyMeshMain(routerData);
                    }else {
                        mView.goToOldMain(routerData);
                    }
                } else { //获取本地信息不对，连云
                    // The gateway is a different router, so the socket goes back to the saved host
                    // before falling back to the cloud.
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    connectCloudRouter(data, isAuto);
                }
            }

            @Override
            public void onFailure(int respCode) {
                SocketManagerLocal.getInstance().resetSocket(nowHost);
                connectCloudRouter(data, isAuto);
            }
        });
    }

    private void connectCloudRouter(final RouterData data,final boolean isAuto) {
        CmdWhereRouteAResult routeAResult = data.getAddr();
        // Without a cloud address or with an empty IP, the method only logs and returns, so
        // neither screen is opened and no error is shown.
        if (routeAResult == null || TextUtils.isEmpty(routeAResult.ip)) {
            LogUtil.e("jiang", "routeAResult =" + routeAResult);
            return;
        }
        // Both cloud sockets are reset before binding: the device server socket to the router's
        // address, the assign server socket to its default.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip, routeAResult.ipv6, routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        // Clears the auto-bind flag so that a selectCloudRouter reply still in flight cannot start
        // a second switch.
        isAutoBinding = false;
        if (TextUtils.isEmpty(data.getMesh())) {
            // A router without a mesh id is bound by serial and opens the old main screen with the
            // cloud data.
            mRequestService.cloudBindRouteQ(data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    mView.goToOldMain(data);
                }

                @Override
                public void onFailure(int respCode) {
                    mView.ErrorHandle(respCode);
                    // During auto connection a failed bind also shows the no-device view after the
                    // error.
                    if (isAuto){
                        mView.showNodevice();
                    }
                    SocketManagerAssignServer.getInstance().resetSocket();
                    isAutoBinding = false;
                }
            });
        } else {
            // A mesh is bound by mesh id and serial; success sets the cloud direct link type and
            // the shared flag, then hands over to the host.
            mRequestService.cloudBindMeshRouteQ(data.getMesh(), data.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    NetWorkUtils.getInstence().setShared(data.isShared);
                    fragmentListener.connectedRouter();
                }

                @Override
                public void onFailure(int respCode) {
                    if (isAuto){
                        mView.showNodevice();
                    }
                    mView.ErrorHandle(respCode);
                    SocketManagerAssignServer.getInstance().resetSocket();
                    isAutoBinding = false;
                }
            });
        }
    }

    @Override
    public void setFragmentListener(FragmentListener listener) {
        fragmentListener = listener;
    }

    @Override
    public void loginAndBindNewRouter(final String account, final String paw, final boolean autoLogin, final boolean autoBind) {
        // Without a cloud account login, the method returns silently.
        if(!Utils.isLoginCloudAccount()){
            return;
        }
        // Restarts the code-19 retry budget for the account query below.
        sendNumber = 1;
        mRequestService.requestMeshLoginRouter(account, paw, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // This request is not awaited, so isOpenCloudEnable keeps its old value until the
                // reply arrives, even after the dialogs below are shown.
                mRequestService.getCloudEnable(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0806Parser parser = (Protocal0806Parser) result;
                        isOpenCloudEnable = parser.cloud_enable == 1;
                    }

                    @Override
                    public void onFailure(int respCode) {
                    }
                });
                // The password is stored under the serial captured by the last checkNewRouter, and
                // also under a fixed key.
                SharedPreferencesUtils.saveSharedPrefrences("login", localSn, paw);
                SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", paw);
                // With neither auto login nor auto bind, the host is told that the router is
                // connected; without auto bind, the add-router dialog then follows and the method
                // stops there.
                if(!autoBind && !autoLogin){
                    if (fragmentListener != null) {
                        fragmentListener.connectedRouter();
                    }
                }
                if (!autoBind) {
                    mView.dismissBindToast();
                    mView.addNewRouteDialog(localSsid);
                    mView.dismissLoginDialog();
                    return;
                }
                mRequestService.requestCloudAccount(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0318Parser parser = (Protocal0318Parser) result;
                        mView.dismissBindToast();
                        // An empty account on the router leads to the add-router dialog. When an
                        // account is present, only the bind toast is dismissed.
                        if (parser.account.equals("")) {
                            mView.addNewRouteDialog(localSsid);
                            mView.dismissLoginDialog();
                        }
                    }

                    @Override
                    public void onFailure(int respCode) {
                        // Any failure of the account query first clears the password stored under
                        // the fixed key.
                        SharedPreferencesUtils.saveSharedPrefrences("usblogin", "pwd", "");
                        // Code 15 is handled like an empty account: the dialog is shown and no
                        // error is reported.
                        if (respCode == 15) {
                            mView.addNewRouteDialog(localSsid);
                            mView.dismissLoginDialog();
                            return;
                        }
                        mView.ErrorHandle(respCode);
                        // Every other failure is reported first; code 19 then re-sends after 3 s
                        // with this same listener, so later failures come back here. With
                        // sendNumber starting at 1, the retries run at counts 1, 2 and 3, and the
                        // fourth failure stops.
                        if (respCode == 19 && sendNumber <= 3) {
                            Observable.timer(intervalsTime, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                                mRequestService.requestCloudAccount(this);
                                sendNumber++;
                            },(throwable)->{

                            });
                        }

                    }
                });
            }

            @Override
            public void onFailure(int respCode) {
                // Failure of the router login itself ends the flow with a login-failed toast.
                mView.ErrorHandle(respCode);
                mView.dismissBindToast();
                CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
            }
        });

    }

    @Override
    public void checkNewRouter() {
        // The flag is cleared before anything else, so upCloudAcount sends setCloudEnable unless a
        // later getCloudEnable reply sets it again.
        isOpenCloudEnable = false;
        if(!Utils.isLoginCloudAccount()){
            CustomToast.ShowCustomToast(R.string.cloud_account_not_login_tip);
            return;
        }
        mView.showBindToast();
        // Resets the dialog SSID to the default title so that a failed SSID lookup does not show
        // the previous router's SSID.
        localSsid = NetWorkUtils.getInstence().getMain().getString(R.string.common_home_deafult_title);
        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.dismissBindToast();
                Protocal0100Parser parser = (Protocal0100Parser) result;
                // Remembers the serial of the found router for the password saved in
                // loginAndBindNewRouter, and stores the base info globally for later requests.
                localSn = parser.sn;
                NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) result);
                // Mesh devices go through the WLAN config and the password state; other devices
                // only read the Wi-Fi basic info.
                if (Utils.isMeshDevices(parser)) {
                    checkMeshNewRouter(parser);
                } else {
                    checkOldNewRouter(parser);
                }
            }

            @Override
            public void onFailure(int respCode) {
                mView.dismissBindToast();
                // If basic info cannot be read, the router is treated as unsupported.
                mView.showNotSupportDialog();
                mView.ErrorHandle(respCode);
            }
        });
    }

    public void checkMeshNewRouter(final Protocal0100Parser protocal0100Parser) {
        mRequestService.GetWlanCfg(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Keeps the reply in a field, and takes the first WLAN's SSID when at least one
                // WLAN is configured.
                protocal1901Parser = (Protocal1901Parser) result;
                Wlan.WlanCfgAll wlanCfgAll = protocal1901Parser.getWlanCfgAll();
                if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                    localSsid = wlanCfgAll.getWlan(0).getSsid();
                }
                requestMeshPwdSta(protocal0100Parser);
            }

            @Override
            public void onFailure(int respCode) {
                // A WLAN config failure still continues to the password-state check, using the
                // default SSID.
                requestMeshPwdSta(protocal0100Parser);
                mView.ErrorHandle(respCode);
            }
        });
    }

    public void checkOldNewRouter(final Protocal0100Parser protocal0100Parser) {
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0501Parser protocal0501Parser = (Protocal0501Parser) result;
                // The SSID comes from the first Wi-Fi entry; on failure the SSID reset in
                // checkNewRouter is shown instead.
                localSsid = protocal0501Parser.wifiDetail[0].ssid;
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
            public void onSuccess(BaseResult baseResult) {
                Protocal2400Parser protocal2400Parser = (Protocal2400Parser) baseResult;
                // States 0 and 3 show the found-router view. State 2, every other state and a
                // request failure show the not-supported dialog; for example, a state of 1 falls
                // to default.
                switch (protocal2400Parser.sta) {
                    case 0:
                        mView.showFoundNewNova(protocal0100Parser, localSsid);
                        break;
                    case 2:
                        mView.showNotSupportDialog();
                        break;
                    case 3:
                        mView.showFoundNewNova(protocal0100Parser, localSsid);
                        break;
                    default:
                        mView.showNotSupportDialog();
                        break;
                }
            }

            @Override
            public void onFailure(int respCode) {
                mView.showNotSupportDialog();
            }
        });
    }


    @Override
    public void upCloudAcount() {

        // When the router already reported cloud access as enabled, the account is updated at
        // once. Otherwise cloud access is turned on first, and upAccount runs whether or not that
        // succeeds.
        if (isOpenCloudEnable) {
            upAccount();
            return;
        } else {
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    upAccount();
                }

                @Override
                public void onFailure(int respCode) {
                    mView.ErrorHandle(respCode);
                    upAccount();
                }
            });
        }
    }

    @Override
    public void autoConnnectRouter() {
        // With a cloud login, the topology polling timer is cancelled and the cloud router list is
        // tried first; without one, only local routers are scanned.
        if (Utils.isLoginCloudAccount()) {
            if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
                mGetWanSubscriber.unsubscribe();
            }
            isAutoBinding = true;
            selectCloudRouter();
            return;
        }
        toMain();
    }

    private void toMain() {
        getAllLocalRouter();
    }

    private void selectCloudRouter() {

        // Asks for the account's router list, passing an empty argument array.
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A reply that arrives after switchRouters or unbindRouters cleared the flag is
                // dropped.
                if (!isAutoBinding) {
                    return;
                }
                CmdRouterListAResult routerListAResult = (CmdRouterListAResult) result;
                // An empty cloud list falls back to the local scan.
                if (routerListAResult.devs.size() == 0) {
                    toMain();
                    return;
                }
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login",
                        "sn");
                String lastMesh = SharedPreferencesUtils.getSharedPrefrences("login",
                        "mesh_id");
                // Picks the first router in list order that is online or has a mesh id and also
                // matches the saved state: no saved serial, the same serial, or the same non-empty
                // mesh id. For example, with no saved serial, the first online router wins. If
                // nothing matches, the local scan runs.
                for (CmdRouterListAResult.DevInfo devInfo : routerListAResult.devs) {
                    if (devInfo.state.equals(CmdRouterListAResult.DevInfo.OnlineState.ONLINE) || !TextUtils.isEmpty(devInfo.mesh)) {
                        if (TextUtils.isEmpty(lastSn) || lastSn.equals(devInfo.sn) ||
                                (!TextUtils.isEmpty(lastMesh) && lastMesh.equals(devInfo.mesh))) {
                            RouterData routerData = new RouterData();
                            routerData.setLocal(false).setSn(devInfo.sn).setShared(devInfo.isShared)
                                    .setMesh(devInfo.mesh)
                                    .setAddr(devInfo.addr);
                            switchRouters(routerData,true);
                            return;
                        }
                    }
                }
                toMain();
            }

            @Override
            public void onFailure(int respCode) {
                if (!isAutoBinding) {
                    return;
                }
                // Cloud failure codes are ResponseCode ordinals offset by 9000, so an ordinal of 4
                // arrives as 9004. Only the other-app-online code is shown to the user, and the
                // local scan follows every failure.
                if (respCode == Constants.ResponseCode.ERR_OTHER_APP_ONLINE.ordinal() + 9000) {
                    mView.ErrorHandle(respCode);
                }
                toMain();
            }
        });
    }

    public void getAllLocalRouter() {
        // Scan errors are ignored, and only onNext drives navigation.
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<RouterData> localRouterDatas) {
                // The scan result is stored globally before any branch, so other screens see the
                // same list.
                NetWorkUtils.getInstence().setLocalRouters(localRouterDatas);
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login",
                        "sn");
                String lastMesh = SharedPreferencesUtils.getSharedPrefrences("login",
                        "mesh_id");
                // With no saved serial and no saved mesh id, the number of routers found decides:
                // none shows the no-device view once, several show a picker, and exactly one is
                // opened.
                if (TextUtils.isEmpty(lastSn) && TextUtils.isEmpty(lastMesh)) {
                    if (localRouterDatas.isEmpty()) { //为空的话进行判断
                        if (!mView.isNoconnectShown()) {
                            mView.showNodevice();
                        }
                    } else if (localRouterDatas.size() > 1) {
                        if (fragmentListener != null) {
                            ((G0MainActivity) fragmentListener).showLocalRouters();
                        }
                    } else {
                        RouterData localRouterData = localRouterDatas.get(0);
                        // A single router is reached over the local link at its address. Device
                        // type 3 opens the EasyMesh screen, a router without a mesh id opens
                        // MainActivity, and any other router goes to the host.
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerLocal.getInstance().resetSocket(localRouterData.getAddr().ip);
                        if (localRouterData.deviceType == 3) {
                            mView.toNextActivity(EasyMeshMainActivity.class);
                            return;
                        }
                        if (TextUtils.isEmpty(localRouterData.getMesh())) {
                            mView.toNextActivity(MainActivity.class);
                        } else {
                            if (fragmentListener != null) {
                                fragmentListener.connectedRouter();
                            }
                        }
                    }
                } else {
                    // A saved serial or mesh id is looked up among the local routers.
                    RouterData localRouterData = chooseRouterData(localRouterDatas, lastSn, lastMesh);
                    if (localRouterData == null) { //没有找到上次连接的设备
                        LogUtil.d("jiang", "can not connect the last device");
                        // When the saved router is absent, the first router with guideDone equal
                        // to 0 becomes the saved router and is opened. If no router qualifies,
                        // nothing is shown.
                        for (RouterData router : localRouterDatas) {
                            if (router.guideDone == 0) {
                                SharedPreferencesUtils.saveSharedPrefrences("login", "sn", router.getSn());
                                SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id",
                                        router.getMesh());
                                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                                SocketManagerLocal.getInstance().resetSocket(router.getAddr().ip);

                                // Device type 3 or EasyMesh firmware opens the EasyMesh screen and
                                // records that router's serial and mesh id together with the
                                // current ssid field.
                                if (router.deviceType == 3  || EMUtils.isEasyMesh(router.getFirm())) {
                                    mView.toNextActivity(EasyMeshMainActivity.class);
                                    EMUtils.saveManagerEasyMesh(ssid,router.getSn(),router.getMesh());
                                    return;
                                }
                                if (TextUtils.isEmpty(router.getMesh())) {
                                    mView.toNextActivity(MainActivity.class);
                                } else {
                                    if (fragmentListener != null) {
                                        fragmentListener.connectedRouter();
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                    // The saved router was found. It is reached over the local link, and
                    // Utils.goToMain decides between opening MainActivity and handing over to the
                    // host.
                    NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                    SocketManagerLocal.getInstance().resetSocket(localRouterData.getAddr().ip);
                    if (!Utils.goToMain()) {
                        mView.toNextActivity(MainActivity.class);
                    } else {
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                    }
                }
            }
        });
    }

    /**
     * 选择自动连接的路由
     *
     * @param lastSn           最近一次连接的设备SN，不是自己的路由返回null
     */
    private RouterData chooseRouterData(ArrayList<RouterData> localRouterDatas, String lastSn,
                                        String mesh) {
        // Returns the first router in list order whose serial equals lastSn, or whose mesh id
        // equals a non-empty mesh. For example, with [A(sn1), B(mesh m)], lastSn sn9 and mesh m, B
        // is returned. lastSn is dereferenced, so it must not be null.
        if (localRouterDatas.isEmpty()) { //为空的话进行判断
            return null;
        }
        for (RouterData localRouterData : localRouterDatas) {
            if (lastSn.equals(localRouterData.getSn())) {
                return localRouterData;
            } else if (!TextUtils.isEmpty(mesh)) {
                if (mesh.equals(localRouterData.getMesh())) {
                    return localRouterData;
                }
            }
        }

        return null;
    }

    @Override
    public void unbindRouters(ArrayList<RouterData> routerSns, boolean isUnbindSelectLocalCloud) {
        // An empty selection sends nothing.
        if (routerSns.size() == 0) {
            return;
        }
        // Host polling stops, the retry budget and the assign socket are reset, and auto binding
        // is cancelled before the request.
        mView.stopGetHosts();
        sendNumber = 1;
        SocketManagerAssignServer.getInstance().resetSocket();
        isAutoBinding = false;
        int devCount = 0;
        int meshCount = 0;
        // A first pass counts the entries so that both arrays have exact sizes. For example, three
        // routers of which one has a mesh id give two serials and one mesh id.
        for (RouterData routerData : routerSns) {
            if (TextUtils.isEmpty(routerData.getMesh())) {
                devCount++;
            } else {
                meshCount++;
            }
        }
        String[] dev_ids = new String[devCount];
        final String[] mesh_ids = new String[meshCount];
        int i = 0;
        int j = 0;
        boolean isUnbindMySelf = false;
        for (RouterData routerData : routerSns) {
            if (TextUtils.isEmpty(routerData.getMesh())) {
                dev_ids[i] = routerData.getSn();
                i++;
            } else {
                mesh_ids[j] = routerData.getMesh();
                j++;
            }
            // Notes whether the current router is among those unbound; the stored base info must
            // be set here because it is dereferenced.
            if (routerData.getSn().equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                isUnbindMySelf = true;
            }
        }
        final boolean finalIsUnbindMySelf = isUnbindMySelf;
        mRequestService.cloudSnListDelQ(mesh_ids, dev_ids, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.dismissAllRouterDialog();
                CustomToast.ShowCustomToast(R.string.cloud_list_unbind_sucess_android);
                // If the current router was unbound, it is either kept over the local link or the
                // device socket is reset and auto connection runs again.
                if (finalIsUnbindMySelf) {
                    if (isUnbindSelectLocalCloud) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        if (fragmentListener != null) {
                            fragmentListener.connectedRouter();
                        }
                    } else {
                        SocketManagerDevicesServer.getInstance().resetSocket();
                        autoConnnectRouter();
                        mView.stopGetHosts();
                    }
                }
            }

            @Override
            public void onFailure(int respCode) {
                // Code 19 re-sends the same id lists with this listener after 3 s, up to three
                // times. Once the budget is used up, only the error is reported, and other codes
                // also show the unbind-failed toast.
                if (respCode == 19 && sendNumber <= 3) {
                    Observable.timer(intervalsTime, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                        mRequestService.cloudSnListDelQ(mesh_ids, dev_ids, this);
                        sendNumber++;
                    },(throwable)->{

                    });
                } else if (sendNumber > 3) {
                    mView.ErrorHandle(respCode);
                } else {
                    CustomToast.ShowCustomToast(R.string.connectdevices_tip_unbindfailed);
                    mView.ErrorHandle(respCode);
                }
            }
        });
    }

    /**
     * Last router info reply from getSsid; it is kept only as the most recent reply.
     */
    Protocal2804Parser protocal2804Parser;
    /**
     * Last WLAN config reply from checkMeshNewRouter.
     */
    Protocal1901Parser protocal1901Parser;

    @Override
    public void getSsid() {
        mRequestService.getRouterInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getSsidSuccess = true;
                protocal2804Parser = (Protocal2804Parser) result;
                // The displayed SSID is the WAN config's model string. It is shown and stored
                // globally.
                ssid = protocal2804Parser.getWanCfg().getModel();
                NetWorkUtils.getInstence().setmSsid(ssid);
                mView.showSsid(ssid);

                //记录当前ssid
                String lastSn = SharedPreferencesUtils.getSharedPrefrences("login",
                        "sn");
                String lastMesh = SharedPreferencesUtils.getSharedPrefrences("login",
                        "mesh_id");
                // The SSID is remembered as last_ssid only when the current router matches the
                // saved serial or the saved non-empty mesh id; the saved serial is dereferenced,
                // so it must not be null.
                if (lastSn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
                } else if (!TextUtils.isEmpty(lastMesh) && lastMesh.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                    SharedPreferencesUtils.saveSharedPrefrences("login",
                            "last_ssid", ssid);
                }
            }

            @Override
            public void onFailure(int respCode) {
                // Clearing the flag makes the next initWanInfo cycle ask again.
                getSsidSuccess = false;
                mView.ErrorHandle(respCode);
            }
        });
    }

    @Override
    public void initWanInfo() {
        // One cycle of the topology loop. The pending timer is cancelled first, so that a direct
        // call and a timer do not run two loops.
        if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
            mGetWanSubscriber.unsubscribe();
        }
        // When the view declines a refresh, the cycle only reschedules itself, without the
        // topology, user or SSID requests.
        if (!mView.isShouldRefeshData()) {
            delayTime();
            return;
        }
        mRequestService.getTopology(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2802Parser protocal2802Parser = (Protocal2802Parser) result;
                mView.setTopologyInfo(protocal2802Parser);

                // A success always schedules the next cycle.
                delayTime();


            }

            @Override
            public void onFailure(int respCode) {
                mView.setTopologyInfo(null);

                // The first and second failures reschedule the cycle. Without a GetWanStatus
                // success in between to reset the count, the third failure stops this loop and
                // tells the host instead.
                if (retryWanNumber <= 2) {
                    delayTime();
                    retryWanNumber++;
                } else {
                    if (fragmentListener != null) {
                        fragmentListener.connectedRouter();
                    }
                }
                mView.ErrorHandle(respCode);
            }
        });
        // The user count and the SSID are requested in the same cycle, without waiting for the
        // topology reply.
        getG0UserList();
        if (!getSsidSuccess) {
            getSsid();
        }
    }

    @Override
    public void GetWanDiag() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser parser = (Protocal1804Parser) result;
                Wan.nWanDiag nWanDiags = parser.getnWanDiag();
                if (nWanDiags != null) {
                    // Skips diagnosis entries that are both successful and connected, and reports
                    // the first entry that is not. If every entry is healthy, the last one is
                    // reported. For example, [ok, unplugged] reports the second entry as NO_WAN,
                    // and [ok, ok] reports the second entry as NO_ERROR.
                    for (int i = 0; i < nWanDiags.getDiagsCount(); i++) {
                        Wan.WanDiag wanDiag = nWanDiags.getDiags(i);
                        if (wanDiag.getErrcode().equals(Wan.MESH_CONN_ERR.SUCCESS) && wanDiag.getStatus().equals(Wan.MESH_CONN_STA.CONNECTED)) {
                            if (nWanDiags.getDiagsCount() - 1 == i) {
                                checkWanDiag(wanDiag, nWanDiags.getDiagsCount());
                                break;
                            }
                            continue;
                        }
                        checkWanDiag(wanDiag, nWanDiags.getDiagsCount());
                        break;
                    }

                }
                // Either outcome schedules the next diagnosis cycle, so this loop runs until
                // pause.
                delayCheckWanDiag();
            }

            @Override
            public void onFailure(int respCode) {
                delayCheckWanDiag();
            }
        });
    }

    private boolean checkWanDiag(Wan.WanDiag wanDiag, int count) {
        // Maps an entry to a trouble type and passes the raw error and status ordinals with the
        // WAN index. On success, unplugged gives NO_WAN, disconnect and dialing give CONNECTING,
        // connecting gives NO_REMOTE_RESPONSE and connected gives NO_ERROR. Auth errors give
        // VALIDATION_FAILS, server and no-response errors give NO_REMOTE_RESPONSE, and cloud
        // offline gives CLOUD_OFFLINE. Any other code or status reports nothing.
        int wanNumber = wanDiag.getIdx();
        if (wanDiag.getErrcode() == Wan.MESH_CONN_ERR.SUCCESS) {
            switch (wanDiag.getStatus()) {
                case UNPLUGED:
                    mView.wanErrHandle(G0MainFragment.TROUBLETYPE.NO_WAN, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
                    break;
                case DISCONNECT:
                    mView.wanErrHandle(G0MainFragment.TROUBLETYPE.CONNECTING, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
                    break;
                case DIALING:
                    mView.wanErrHandle(G0MainFragment.TROUBLETYPE.CONNECTING, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
                    break;
                case CONNECTING:
                    mView.wanErrHandle(G0MainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
                    break;
                case CONNECTED:
                    mView.wanErrHandle(G0MainFragment.TROUBLETYPE.NO_ERROR, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
                    break;
            }
        } else if (wanDiag.getErrcode() == Wan.MESH_CONN_ERR.AUTH_ERROR) {
            mView.wanErrHandle(G0MainFragment.TROUBLETYPE.VALIDATION_FAILS, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
        } else if (wanDiag.getErrcode() == Wan.MESH_CONN_ERR.SERVER_ERROR) {
            mView.wanErrHandle(G0MainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
        } else if (wanDiag.getErrcode() == Wan.MESH_CONN_ERR.NORESP) {
            mView.wanErrHandle(G0MainFragment.TROUBLETYPE.NO_REMOTE_RESPONSE, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
        } else if (wanDiag.getErrcode() == Wan.MESH_CONN_ERR.CLOUD_OFFLINE) {
            mView.wanErrHandle(G0MainFragment.TROUBLETYPE.CLOUD_OFFLINE, wanDiag.getErrcode().ordinal(), wanDiag.getStatus().ordinal(), wanNumber);
        }
        return false;
    }

    //刷新界面
    private void delayTime() {
        // Cancels the old timer so that only one is pending, and schedules a new one only while
        // polling is allowed. onStart stores the subscriber so that pause can cancel it, and
        // onNext checks the flag again because pause may come within the 2 seconds.
        // Observable.timer without a scheduler emits on RxJava's computation scheduler, so
        // initWanInfo is then called off the main thread.
        if (mGetWanSubscriber != null && !mGetWanSubscriber.isUnsubscribed()) {
            mGetWanSubscriber.unsubscribe();
        }
        if (isCuntinueSend) {
            Observable.timer(2, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mGetWanSubscriber = this;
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
                        initWanInfo();
                    }
                }
            });
        }
    }

    private void delayCheckWanDiag() {
        // Timer for the diagnosis loop. Unlike delayTime, the previous timer is cancelled inside
        // onStart of the new one, just before it is replaced.
        if (isCuntinueSend) {
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    if (mDiagSubscriber != null && !mDiagSubscriber.isUnsubscribed()) {
                        mDiagSubscriber.unsubscribe();
                    }
                    mDiagSubscriber = this;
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
                        // Each cycle runs a diagnosis, which reschedules this timer, and a WAN
                        // status read, which does not, so the status read only follows the
                        // diagnosis loop.
                        GetWanDiag();
                        GetWanStatus();
                    }
                }
            });
        }

    }

    private void upAccount() {
        // Restarts the code-19 retry budget for this update.
        sendNumber = 1;

        try {
            mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    CustomToast.ShowCustomToast(R.string.common_bind_successfully_android);
                }

                @Override
                public void onFailure(int respCode) {
                    // Code 21 shows the limit toast and returns without reporting the error.
                    if (respCode == 21) {
                        CustomToast.ShowCustomToast(R.string.error_max_bind_account_tip);
                        return;
                    }
                    // Code 19 re-sends with the same username and listener after 3 s, up to three
                    // times. Other codes show the bind-failed toast, and every code except 21 is
                    // then reported.
                    if (respCode == 19 && sendNumber <= 3) {
                        Observable.timer(intervalsTime, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                            mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), this);
                            sendNumber++;
                        },(throwable)->{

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

    public Observable<Protocal0501Parser> getMainWifiInfo() {
        // Each subscription sends its own request. Null is emitted when the phone is not on Wi-Fi
        // or the request fails, so subscribers must handle a null parser.
        return Observable.create(new Observable.OnSubscribe<Protocal0501Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0501Parser> subscriber) {
                if (!Utils.isWifiConnect(mContext)) {
                    subscriber.onNext(null);
                    return;
                }
                mRequestService.getWifiBasic(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0501Parser parser = (Protocal0501Parser) result;
                        // Two Wi-Fi entries mark the router as dual band in the global flag.
                        Constants.HAS_5G = parser.wifiDetail.length == 2;
                        subscriber.onNext((Protocal0501Parser) result);
                    }

                    @Override
                    public void onFailure(int respCode) {
                        subscriber.onNext(null);
                        mView.ErrorHandle(respCode);
                    }
                });
            }
        });
    }

    private void getG0UserList() {
        mRequestService.getAllUser(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2812Parser parser = (Protocal2812Parser) result;
                // Counts users whose access type is not 0. For example, access types 0, 1 and 2
                // give a count of 2.
                List<G0.USR_INFO> userInfoList = parser.getUsr_list_info().getUsrListList();
                int count = 0;
                for (int i = 0; i < userInfoList.size(); i++) {
                    if (userInfoList.get(i).getAccessType() != 0) {
                        count++;
                    }
                }
                mView.setDevNum(count);
            }

            @Override
            public void onFailure(int respCode) {
                // Failures are reported as code 0, not as the received code.
                mView.ErrorHandle(0);
            }
        });
    }

    public void GetWanStatus() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // A WAN config reply resets the topology failure count used in initWanInfo.
                retryWanNumber = 1;
                Wan.WanCfg wanInfo;
                Protocal1802Parser protocal1802Parser;
                protocal1802Parser = (Protocal1802Parser) result;
                wanInfo = protocal1802Parser.getWanCfg();
                // With no WAN config or no ports, traffic is still read with mode -1.
                if (wanInfo == null || wanInfo.getWanList() == null || wanInfo.getWanCount() == 0) {
                    GetTrafficInfo(-1);
                    return;
                }
                boolean useWan2 = false;
                // The second WAN counts as open only when the double-WAN field is present and
                // equals 1.
                if (wanInfo.hasDoubleWan() && wanInfo.getDoubleWan() == 1) {
                    useWan2 = true;
                }
                NetWorkUtils.getInstence().setWan2Open(useWan2);
                // The first port's mode becomes the global connection mode, and the ISP mode and
                // the new-ISP flag are reset with it.
                Wan.WanPortCfg wan1Cfg = wanInfo.getWanList().get(0);
                int connectType = wan1Cfg.getMode();
                NetWorkUtils.getInstence().setMode(connectType);
                NetWorkUtils.getInstence().setIspMode(-1);
                NetWorkUtils.getInstence().setNewIsp(false);
                // 16 is the bridge mode, which reports no traffic
                if (connectType != 16) {
                    GetTrafficInfo(connectType);
                } else {
                    // The view gets the bridge mode with zero up and down rates.
                    mView.setWanSpeed(connectType, 0,0);
                }
            }

            @Override
            public void onFailure(int respCode) {
                // On failure, traffic is still read with mode -1.
                GetTrafficInfo(-1);
            }
        });
    }

    public void GetTrafficInfo(final int mode) {
        mRequestService.GetNetRate(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1808Parser protocal1808Parser = (Protocal1808Parser) result;
                // Adds up the rates over all WAN ports. For example, ports at (100, 500) and (20,
                // 80) give 120 up and 580 down. The mode is passed through unchanged. A null rate
                // object or a failed request leaves the view as it is.
                if (protocal1808Parser.getWanRate() != null) {
                    int upRate = 0;
                    int downRate = 0;
                    for (Wan.WanPortRate wanPortRate : protocal1808Parser.getWanRate().getWanList()) {
                        upRate += wanPortRate.getUprate();
                        downRate += wanPortRate.getDownrate();
                    }
                    mView.setWanSpeed(mode, upRate, downRate);
                }
            }

            @Override
            public void onFailure(int respCode) {

            }
        });
    }

    private void delayShow() {
        // The loading dialog appears only if the request is still pending after 200 ms; it is
        // shown on the main thread because it touches the view.
        mShowSubscription = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.showLoadingDialog();
                    }
                });
    }

    /**
     * Subscription for the delayed loading dialog; cancelDelayShow clears it so that a fast reply
     * never shows the dialog.
     */
    private Subscription mShowSubscription;

    private void cancelDelayShow() {
        if (mShowSubscription != null) {
            mShowSubscription.unsubscribe();
            mShowSubscription = null;
        }
    }

    @Override
    public void mThirdLogin(String name, final String type) {
        // Looks up the ShareSDK platform by name. For WeChat, a missing client app shows an
        // install prompt and stops.
        final Platform plat = ShareSDK.getPlatform(name);
        plat.SSOSetting(false);
        if(name.equals(Wechat.NAME)) {
            if (!plat.isClientValid()) {
                CustomToast.ShowCustomToast(R.string.mesh_guest_install_wechat);
                return;
            }
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {

                // The platform's stored authorization data is exported as JSON and sent to the
                // cloud. If parsing fails, the JSON object stays null and is still sent.
                String openid = platform.getDb().exportData();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Arms the delayed loading dialog; every outcome below cancels it and dismisses
                // the dialog.
                delayShow();
                mRequestService.cloudPartyLogin(type, jsonObject, new CloudICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        CmdAppPartyLoginAuthResult authResult = (CmdAppPartyLoginAuthResult) result;
                        String partName = "";
                        try {
                            JSONObject jsonObject = new JSONObject(authResult.getJson());
                            // Reads the account name from the login reply. On a parse error it
                            // stays empty, and the empty name is stored.
                            partName = jsonObject.getString("name");
                            LogUtil.i("----------平台名称",partName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        NetWorkUtils.getInstence().setUserName(partName);
                        // The account is stored with the fixed password "1", along with the
                        // platform nickname and icon, then the assign server socket is reset and
                        // cloud-account auth runs.
                        NetWorkUtils.getInstence().setPassWord("1");
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login","username",partName);
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login","niceName",platform.getDb().getUserName());
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login","password","1");
                        SharedPreferencesUtils.saveSharedPrefrences("cloud_login","usericon",platform.getDb().getUserIcon());
                        SocketManagerAssignServer.getInstance().resetSocket();
                        AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, true,
                                new AuthAssignServerManager.OnAuthSuccessListener() {
                                    @Override
                                    public void onAuthSuccess() {
                                        cancelDelayShow();
                                        mView.dismissLoadingDialog();

                                    }

                                    @Override
                                    public void onAuthFailed(int respCode) {
                                        LogUtil.i("-----------code",respCode+"");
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


            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtil.e(TAG,"share sdk:"+platform);
                LogUtil.e(TAG,"share sdk code:"+action);
                LogUtil.e(TAG,throwable.toString());
                // Errors are logged, and only action 8 re-runs authorize on the platform.
                if(action == 8){
                    LogUtil.d(TAG,"用户信息错误");
                    LogUtil.d(TAG,"重新认证");
                    platform.authorize();
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }

        });
        // Starts the platform flow; the listener above receives the result.
        plat.showUser(null);
    }

    @Override
    public void getSupportType() {
        // Fetches the supported-router document as JSON with 20-second connect and read timeouts.
        String url = Constants.DISPLAY_DOCUMENT_URL + "display_document/supported_cloud_manage_router/v1";
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.GET);
        // 设置超时时间；
        request.setConnectTimeout(20 * 1000);
        request.setReadTimeout(20 * 1000);
        NoHttp.getRequestQueueInstance().add(0,request, new HttpResponseListener<JSONObject>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                 try{
                     // Parses the reply with Gson into SupportTypeBean, stores it globally and
                     // shows the cloud tip. Parse errors and request failures are ignored.
                     SupportTypeBean supportTypeBean = new Gson().fromJson(response.get().toString(),SupportTypeBean.class);
                     NetWorkUtils.getInstence().setSupportBean(supportTypeBean);
                     mView.showCloudTip();
                 }catch (Exception e){

                 }

            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {

            }

        }));
    }


    /**
     * Host callback fired once a router connection is ready. getAllLocalRouter also casts the
     * listener to G0MainActivity, so the host must be that activity.
     */
    public interface FragmentListener {
        void connectedRouter();
    }
}
