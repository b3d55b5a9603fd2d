/*
 * Runs the router-list screen: it fills the view with cloud-bound routers and with routers found
 * on the LAN, and it connects to whichever router the user picks. getCloudList always ends by
 * starting a local scan. Both the cloud result and the local scan report to the view. A picked
 * router enters through switchRouter. From there it either logs in over the local socket
 * (initLogin, then loginRoute) or binds through the cloud (connectCloudRouter, or
 * getLocalOldRouter, which falls back to the cloud). Each path ends in mView.toMain with status 0
 * or 1, or in a toast. State is shared through the NetWorkUtils singleton (base info, link type,
 * cached local routers) and the "login" SharedPreferences store, which is keyed by sn or mesh id.
 * Two retry counters, circle and sendNumber, are fields on this object.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova.OfflineNovaFragment;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.QR.IScanModuleCallBack;
import com.obrelor.old.router.Anew.Mesh.QR.QrScan;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.nohttp.HttpListener;
import com.obrelor.old.router.nohttp.HttpResponseListener;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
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
import com.obrelor.router.network.net.data.protocal.body.Protocal0402Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Uses the inherited mRequestService for every router request and the inherited TAG for logging.
 * mView is cast to BaseActivity and to Context in several places, so the view given to the
 * constructor must be an activity that implements the contract view.
 */
public class MeshRoutersPresenter extends BaseModel implements MeshRoutersContract.meshRouterPresenter{
    /**
     * Receives every result, including from network callbacks; it is the only link back to the
     * screen.
     */
    MeshRoutersContract.meshRouterView mView;

    public MeshRoutersPresenter(MeshRoutersContract.meshRouterView mView){
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * The subscriber parameter is not used here; results reach the view through getLocalRouter
     * instead. The two Handlers are built from the calling thread's Looper, so this must be called
     * on a thread that has one, such as the main thread.
     */
    @Override
    public void getAllLocalRouter(Subscriber subscriber, boolean isClickAdd) {
        if (isClickAdd){
            mView.showFindingPop();
        }
        Handler hanglerStopManager = new Handler(message -> false);
        Handler hanglerSendManager = new Handler(msg -> false);
        // Fallback path: if no UDP reply cancels it within 2000 ms, the current local list is read
        // anyway and the UDP listener is removed, so the view is always updated once.
        hanglerSendManager.postDelayed(()->{
            getLocalRouter(isClickAdd);
            NetWorkUtils.getInstence().removeListener();
        },2000);
        // Discovery has already completed, so the fallback timer is cancelled and the list is read
        // at once.
        if (NetWorkUtils.getInstence().isGetAllLocalRouter()){
            hanglerSendManager.removeCallbacksAndMessages(null);
            getLocalRouter(isClickAdd);
        }else {
            // Each UDP reply cancels the 2000 ms fallback and restarts a 100 ms timer. A burst of
            // replies therefore causes a single read: replies at 0, 40 and 90 ms lead to one read
            // at about 190 ms.
            NetWorkUtils.getInstence().sendMeshUdpMessage(()->{
                LogUtil.e(TAG,"UdpOnReceiveListener: onReceive!!!!!!!!!!!!");
                hanglerSendManager.removeCallbacksAndMessages(null);
                hanglerStopManager.removeCallbacksAndMessages(null);
                hanglerStopManager.postDelayed(()->{
                    getLocalRouter(isClickAdd);
                    NetWorkUtils.getInstence().removeListener();

                },100);
            });
        }
    }

    /**
     * Reads the LAN router list once and pushes it to the view. onNext is the only callback that
     * acts; completion and errors leave the view unchanged.
     */
    private void getLocalRouter(boolean isClickAdd){
        MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ArrayList<RouterData> localDevs) {
                LogUtil.e("LocalDevs","localDev:"+localDevs.toString());
                // Caches the list in NetWorkUtils. connectCloudRouter looks routers up in it with
                // getLocalMeshRouter and getLocalRouter when a mesh cloud bind fails.
                NetWorkUtils.getInstence().setLocalRouters(localDevs);
                // Only a user-triggered scan has the finding popup open, so only then is it
                // hidden. Only then does an empty result show the manual-add dialog.
                if (isClickAdd){
                    mView.hidePop();
                    if (localDevs.isEmpty()){
                        mView.showHandDialog();
                    }
                }
                mView.addLocalRouters(localDevs,isClickAdd);
            }
        });
    }

    /**
     * Resets the assign-server socket, then asks for the account's routers in cloud-account auth
     * mode with an empty argument array. Both success and failure call getAllLocalRouter(null,
     * false), so local routers are refreshed after the cloud list either way.
     */
    @Override
    public void getCloudList() {
        SocketManagerAssignServer.getInstance().resetSocket();
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,new ArrayList().toArray() ,new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult hahaAddDevResult = (CmdRouterListAResult)result;
                List<RouterData> cloudRouters = new ArrayList<>();
                // A null result still sends an empty list to the view, which clears the cloud
                // section rather than skipping the update.
                if (hahaAddDevResult != null) {
                    for (CmdRouterListAResult.DevInfo t : hahaAddDevResult.devs) {
                        RouterData routerData=new RouterData();
                        // Makes sure a base info object with a non-null sn exists. The setSelected
                        // comparison below reads getBaseInfo().sn and getBaseInfo().mesh_id for
                        // every device.
                        if(NetWorkUtils.getInstence().getBaseInfo()==null||NetWorkUtils.getInstence().getBaseInfo().sn==null){
                            NetWorkUtils.getInstence().setBaseInfo(new Protocal0100Parser());
                            NetWorkUtils.getInstence().getBaseInfo().sn="";
                        }

                        // A router is marked selected when its sn equals the current base-info sn,
                        // or when its mesh id is non-empty and equals the current mesh_id.
                        // Example: device sn "A", mesh "M"; base sn "B", mesh_id "M" gives
                        // selected = true through the mesh match.
                        routerData.setFirm(t.product)
                                .setSn(t.sn)
                                .setShared(t.isShared)
                                .setMark(t.mark)
                                .setLocal(false)
                                .setOnline(t.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE)
                                .setSelected(t.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)
                                        || (!TextUtils.isEmpty(t.mesh) && t.mesh.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)));
                        // The "wifi" entry wins when both are present; the "wifi-5g" SSID is used
                        // only when no "wifi" key exists. With no features map the SSID is left
                        // unset.
                        if(t.features!=null){
                            if(t.features.containsKey("wifi")){
                                Protocal1Parser.WifiInfo wifiInfo=t.features.get("wifi");
                                routerData.setSsid(wifiInfo.ssid);
                            }else if(t.features.containsKey("wifi-5g")){
                                Protocal1Parser.WifiInfo wifiInfo=t.features.get("wifi-5g");
                                routerData.setSsid(wifiInfo.ssid);
                            }
                        }
                        routerData.setBindTime(t.bindtime)
                                .setMesh(t.mesh)
                                .setAddr(t.addr);
                        cloudRouters.add(routerData);
                    }
                }
                mView.addCloudRouters(cloudRouters);
                getAllLocalRouter(null,false);
            }

            @Override
            public void onFailure(int responseCode) {
                // The error is shown, and the local scan still runs so the list is not left empty.
                mView.ErrorHandle(responseCode);
                getAllLocalRouter(null,false);
            }
        });

    }

    @Override
    public void getWebInfo() {
        // Plain GET with 20-second connect and read timeouts. The query parameters carry OS, phone
        // version, app version, stored cloud username, language, location and time-zone offset.
        Request<JSONObject> jsonObjectRequest = NoHttp.createJsonObjectRequest("https://api1.cloud.router-vendor.example/app/ad/new_product/v1", RequestMethod.GET);
        jsonObjectRequest.setConnectTimeout(20 * 1000);
        jsonObjectRequest.setReadTimeout(20 * 1000);
        jsonObjectRequest.add("os", "android");
        jsonObjectRequest.add("phone", "Android" + Build.VERSION.RELEASE);
        jsonObjectRequest.add("app_ver", Utils.getPackageVersionName());
        jsonObjectRequest.add("account", SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username"));
        jsonObjectRequest.add("lang", Utils.getLanguageAndLocation());
        jsonObjectRequest.add("location", Utils.getLocation());
        jsonObjectRequest.add("timezone", Utils.getOffsetTime());

        Request<JSONObject> request = jsonObjectRequest;
        NoHttp.getRequestQueueInstance().add(0, request, new HttpResponseListener<JSONObject>(new HttpListener<JSONObject>() {
            @Override
            public void onSucceed(int resultCode, Response<JSONObject> t) {
                try {
                    // The response object is re-parsed from its string form. Any missing "url",
                    // "id" or "description" key throws JSONException, which the catch below
                    // handles.
                    JSONObject object = new JSONObject(t.get().toString());
                    String url = object.getString("url");
                    int id = object.getInt("id");
                    String description = object.getString("description");
                    // id is an int in the response and is passed on as a string.
                    mView.showWeb(url, description, id + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error and a failed request both call showWeb with three empty
                    // strings, so the view must treat empty values as "nothing to show".
                    mView.showWeb("", "", "");
                }
            }

            @Override
            public void onFailed(int resultCode, Response<JSONObject> response) {
                mView.showWeb("", "", "");
            }
        }));
    }

    //旧设备连接
    public void getLocalOldRouter(RouterData routerData) {
        // Points the local socket at the gateway of the current Wi-Fi, then asks that device for
        // its basic info. The chosen router counts as reachable locally only if the reply's sn
        // equals its sn.
        String gayway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
        SocketManagerLocal.getInstance().resetSocket(gayway);
        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser infor = (Protocal0100Parser)result;
                // First match wins: 3 if goToEMMain, else 2 if goToMain, else 1 if isMeshDevices,
                // otherwise 0. The order decides the type when several checks are true.
                int type = 0;
                if(EMUtils.goToEMMain())
                    type = 3;
                else if(Utils.goToMain())
                    type = 2;
                else if(Utils.isMeshDevices())
                    type = 1;
                if(infor!=null){
                    // Expects routerData to carry a non-null sn, since equals is called on it.
                    if(routerData.getSn().equals(infor.sn)) {
                        NetWorkUtils.getInstence().setBaseInfo(infor);
                        RouterData data = new RouterData();
                        data.setFirm(infor.model)
                                .setOnline(true)
                                .setSoftVersion(infor.soft_ver)
                                .setSn(infor.sn)
                                .setSsid(routerData.getSsid())
                                .setLocal(true);
                        // The local address is built from the gateway with port 9000, so
                        // switchRouter's local branch resets the local socket to that gateway.
                        data.setAddr(new CmdWhereRouteAResult(gayway,"",9000));
                        data.deviceType = type;
                        // The new RouterData is marked local, so switchRouter takes its
                        // local-login branch instead of returning here.
                        switchRouter(data);
                    }else {
                        // A different device on the gateway, a null reply or a failed request
                        // (below) all fall back to the cloud path.
                        connectCloudRouter(routerData);
                    }
                }
                else {
                    connectCloudRouter(routerData);
                }
            }

            @Override
            public void onFailure(int error) {
                connectCloudRouter(routerData);
            }
        });
    }

    /**
     * Builds a cloud connection to the router. It gives up at once when it can't, and it picks the
     * plain or mesh bind request depending on whether the router has a mesh id.
     */
    @Override
    public void connectCloudRouter(RouterData routerBean) {
        CmdWhereRouteAResult routeAResult = routerBean.getAddr();
        // Gives up at once with status 1 when there is no address, the ip is empty, or the router
        // is offline and has no mesh id. An offline router that has a mesh id and an ip still
        // tries the mesh bind.
        if (routeAResult == null || (TextUtils.isEmpty(routeAResult.ip) || (!routerBean.isOnline()&& TextUtils.isEmpty(routerBean.getMesh())))) {
            LogUtil.e(TAG, "routeAResult =" + routeAResult);
            mView.toMain(routerBean,1);
            return;
        }

        LogUtil.d(TAG, "manager cloud router:[" + routeAResult.ip + ":" + routeAResult.port + "]");
        LogUtil.d("lallalal", "getBasisInfo onFailure=");

        // Both the devices-server socket (router ip, ipv6, port) and the assign-server socket are
        // reset before the bind request is sent.
        SocketManagerDevicesServer.getInstance().resetSocket(routeAResult.ip,routeAResult.ipv6,routeAResult.port);
        SocketManagerAssignServer.getInstance().resetSocket();
        // Without a mesh id the bind uses the sn alone; with one it uses the mesh id and the sn.
        if(TextUtils.isEmpty(routerBean.getMesh()))
            mRequestService.cloudBindRouteQ(routerBean.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // EasyMesh devices go straight to main with status 0 if online, else 1. Other
                    // routers first fetch basic info, which decides deviceType and then opens
                    // main.
                    if( routerBean.deviceType == 3 || EMUtils.isEasyMesh(routerBean.getFirm())){
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(routerBean.isShared);
                        mView.toMain(routerBean,routerBean.isOnline()?0:1);
                    }else {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        getBasisInfo(routerBean);
                    }
                    LogUtil.d("lallalal2", "getBasisInfo onFailure=");
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failed plain bind still opens main in cloud-direct mode, with status 1.
                    mView.ErrorHandle(responseCode);
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    mView.toMain(routerBean, 1);
                }
            });
            else
                mRequestService.cloudBindMeshRouteQ(routerBean.getMesh(),routerBean.getSn(), new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                        NetWorkUtils.getInstence().setShared(routerBean.isShared);
                        mView.toMain(routerBean,routerBean.isOnline()?0:1);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        mView.ErrorHandle(responseCode);
                        // Looks for the router among the LAN routers cached by getLocalRouter:
                        // first by sn and mesh id, then by sn alone. If one is found, the
                        // connection is retried through switchRouter.
                        RouterData localRouter = NetWorkUtils.getInstence().getLocalMeshRouter(routerBean.getSn(),routerBean.getMesh());
                        if(localRouter==null){
                            localRouter = NetWorkUtils.getInstence().getLocalRouter(routerBean.getSn());
                        }
                        if(localRouter != null)
                            switchRouter(localRouter);
                        else{
                            // The response code is compared with the enum ordinal plus 9000. For
                            // example, an ordinal of 5 would match code 9005. A match sets a
                            // static flag on OfflineNovaFragment before main opens with status 1.
                            if(responseCode==Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal()+9000){
                                OfflineNovaFragment.isOldAccountManage = true;
                            }
                            NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                            mView.toMain(routerBean,1);
                        }
                    }
                });
    }

    /**
     * Stores the reply as the global base info, copies its software version, and sets deviceType
     * in the same priority order as getLocalOldRouter, defaulting to 0. Main is then opened with
     * status 0.
     */
    private void getBasisInfo(RouterData routerBean) {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser infor = (Protocal0100Parser) result;
                NetWorkUtils.getInstence().setBaseInfo(infor);
                routerBean.setSoftVersion(infor.soft_ver);

                if(EMUtils.goToEMMain())
                    routerBean.deviceType = 3;
                else if(Utils.goToMain())
                    routerBean.deviceType = 2;
                else if(Utils.isMeshDevices())
                    routerBean.deviceType = 1;
                else
                    routerBean.deviceType = 0;

                mView.toMain(routerBean, 0);
            }

            @Override
            public void onFailure(int error) {
                // Retries through the shared circle field. circle goes 0 to 1 to 2 to 3, so there
                // are up to 3 retries after the first call. After that circle is reset to 0 and
                // main still opens with status 0.
                if(circle<MAX_CIRCLE){
                    circle++;
                    getBasisInfo(routerBean);
                }else{
                    circle = 0;
                    mView.toMain(routerBean,0);
                }
                LogUtil.i("MeshDebug", "getBasisInfo onFailure=" + error);
            }
        });
    }


    /**
     * Shows the loading dialog, which the login failure callbacks hide. A local router gets its
     * local socket reset to its address ip. It then uses mesh login (with QR fallback) only when
     * deviceType is 1 or 2 and the firmware is not EasyMesh. Example: deviceType 3 takes the plain
     * initLogin.
     */
    @Override
    public void switchRouter(RouterData data) {
        ((BaseActivity) mView).showLoadingDialog();
        if (data.isLocal()) {
            SocketManagerLocal.getInstance().resetSocket(data.getAddr().ip);
            if ( data.deviceType != 0 &&  data.deviceType != 3 && !EMUtils.isEasyMesh(data.getFirm())) {
                LogUtil.e("MeshLogin","------> 本地登录 mesh");
                initLogin(data, true);
            }else {
                LogUtil.e("MeshLogin","------> 本地登录");
                initLogin(data);
            }
        } else {
            // A remote router with a mesh id and non-EasyMesh firmware binds through the cloud.
            // Anything else first tries the LAN gateway in getLocalOldRouter, which may come back
            // here as a local router.
            if (!TextUtils.isEmpty(data.getMesh())&&!EMUtils.isEasyMesh(data.getFirm())) {
                LogUtil.e("MeshLogin","------> mesh备连接");
                connectCloudRouter(data);
            } else {
                LogUtil.e("MeshLogin","------> 老设备连接");
                getLocalOldRouter(data);
            }
        }
    }

    /**
     * Asks the router for its mesh password state and picks the credentials from it. isGoQr
     * decides whether a missing stored password opens the QR scanner.
     */
    public void initLogin(RouterData data, boolean isGoQr) {
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2400Parser infor = (Protocal2400Parser) result;
                String pwd2 = "";
                String pwd3 = "";
                // The raw state value is stored in NetWorkUtils before the switch, so it is kept
                // whichever branch runs.
                NetWorkUtils.getInstence().setPwdIsNone(infor.sta);
                switch (infor.sta) {
                    case 0:
                        //设置admin密码 无密码
                        SharedPreferencesUtils.saveSharedPrefrences("login", data.getSn(), data.getSn());
                        // The sn is written under its own key before logging in as admin with an
                        // empty password, the same record a successful mesh loginRoute writes.
                        loginRoute(data, infor.sta, "admin", "", null,false);
                        break;
                    case 1:
                        pwd3 = SharedPreferencesUtils.getSharedPrefrences("login", data.getSn());
                        // Reads whatever the last successful login stored under this sn.
                        loginRoute(data, infor.sta, "admin", pwd3, null,false);
                        break;
                    case 2:
                        pwd2 = NetWorkUtils.getInstence().getUserName();
                        // The MD5 of the NetWorkUtils username is sent as the username field, with
                        // an empty password.
                        loginRoute(data, infor.sta, Utils.convertToMd5String(pwd2), "", null,false);
                        break;
                    case 3:
                        pwd3 = SharedPreferencesUtils.getSharedPrefrences("login", data.getSn());
                        // Tries the sn key first, then the mesh-id key. A found value logs in with
                        // isGoQr true, so a rejected password opens the scanner. With no value and
                        // isGoQr false, nothing is sent.
                        if(TextUtils.isEmpty(pwd3)){
                            if(!TextUtils.isEmpty(data.getMesh())){
                                pwd3 = SharedPreferencesUtils.getSharedPrefrences("login", data.getMesh());
                            }
                            if (!TextUtils.isEmpty(pwd3)) {
                                loginRoute(data, infor.sta, "", pwd3, null,true);
                                break;
                            }
                            if (isGoQr) {
                                launchScan(data,infor.sta);
                            }
                        }else {
                            loginRoute(data, infor.sta, "",pwd3, null,true);
                        }
                        break;
                    case 4:
                    default:
                        loginRoute(data, infor.sta, "admin", SharedPreferencesUtils.getSharedPrefrences("login", data.getSn()), null,false);
                }
            }

            @Override
            public void onFailure(int error) {
                ((BaseActivity) mView).hideLoadingDialog();
                // Codes 4097 and 4098 show the device-connection toast; any other code shows the
                // generic login-failure toast.
                if (error == 4098 || error == 4097) {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                } else
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
            }
        });
    }

    /**
     * Opens the QR scanner and turns the decoded text into a password, then logs in with isGoQr
     * false. A rejected scanned password therefore shows a toast instead of reopening the scanner.
     */
    private void launchScan(RouterData data,int type) {
        QrScan.getInstance().launchScan(((Context) mView), new IScanModuleCallBack() {


            @Override
            public void OnReceiveDecodeResult(Context context, String s) {
                LogUtil.d(TAG, "test-qr result received");
                //...?SN=xxxx&SSID=xxxx...
                String pwd = "";
                // Takes the text between the first "SN=" and the first "&SS". For example,
                // "x?SN=ABC&SSID=net" gives "ABC".
                if (s.contains("SN=") && s.contains("&SS")) {
                    int startIndex = s.indexOf("SN=") + 3;
                    int endIndex = s.indexOf("&SS");
                    pwd = s.substring(startIndex, endIndex);
                } else if (s.contains("SN:") && s.contains(";SSID:")) {
                    //...;SN:xxxx;SSID:xxxx;...
                    int startIndex = s.lastIndexOf("SN:") + 3;
                    // Uses the last occurrences: ";SN:ABC;SSID:net;" gives "ABC".
                    int endIndex = s.lastIndexOf(";SSID:");
                    pwd = s.substring(startIndex, endIndex);
                } else {
                    //.........;XXXXXXXXXXXX
                    int startIndex = s.lastIndexOf(";") +1;
                    // Takes everything after the last ";". If the text has no ";", lastIndexOf
                    // returns -1, the start becomes 0 and the whole text is used.
                    pwd = s.substring(startIndex);
                }
                LogUtil.d("MeshLogin","------->QR pwd parsed");
                try {
                    loginRoute(data, type, "", pwd, null,false);
                }catch (Exception e){
                    CustomToast.ShowCustomToast(R.string.no_conncet_data_error);
                }
            }
        });
    }

    /**
     * Sends the mesh login. A caller-supplied listener replaces the default one entirely, so it
     * skips the password storage, link-type change and navigation below.
     */
    public void loginRoute(RouterData data, int type, String username, String pwd, LocalICompletionListener listener,boolean isGoQr) {
        mRequestService.requestMeshLoginRouter(username,pwd,listener == null ? new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The stored value is the sn, not pwd. It is also saved under the mesh id so
                // initLogin's mesh-id lookup finds it for other nodes of the same mesh.
                SharedPreferencesUtils.saveSharedPrefrences("login", data.getSn(), data.getSn());
                if (!TextUtils.isEmpty(data.getMesh())) {
                    SharedPreferencesUtils.saveSharedPrefrences("login", data.getMesh(), data.getSn());
                }
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                mView.toMain(data, 0);
            }

            @Override
            public void onFailure(int error) {
                ((BaseActivity) mView).hideLoadingDialog();
                if (error == 4098 || error == 4097)
                {
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                }
                else{
                    // isGoQr is true only when a stored password was tried, so a rejection falls
                    // through to scanning the QR code.
                    if(isGoQr){
                        launchScan(data,type);
                    }else
                        CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
                }

            }
        } : listener);
    }

    /**
     * Non-mesh login: asks whether the router has a password. With no password it logs in with an
     * empty one; otherwise it needs a password stored under the sn and shows the no-login tips
     * when there is none.
     */
    private void initLogin(RouterData data) {
        mRequestService.requestPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0402Parser infor = (Protocal0402Parser)result;
                String pwd = "";
                NetWorkUtils.getInstence().setPwdIsNone(infor.is_none);
                if(infor.is_none == 1)
                    loginRoute(data, pwd);
                else{
                    pwd = SharedPreferencesUtils.getSharedPrefrences("login", data.getSn());
                    if(TextUtils.isEmpty(pwd)){
                        ((BaseActivity) mView).hideLoadingDialog();
                        mView.showNoLoginRouterTips(data);
                    }else
                        loginRoute(data, pwd);
                }
            }

            @Override
            public void onFailure(int error) {
                ((BaseActivity) mView).hideLoadingDialog();
                if(error == 4098 || error == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else
                    CustomToast.ShowCustomToast(R.string.common_login_fail_tip);
            }
        });
    }

    /**
     * Logs in as admin. On success it stores the actual password under the sn, which later
     * initLogin calls reuse.
     */
    public void loginRoute(RouterData data, String pwd) {
        mRequestService.requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                SharedPreferencesUtils.saveSharedPrefrences("login", data.getSn(), pwd);

                // For EasyMesh routers the SSID, sn and mesh id are saved as the managed EasyMesh
                // router; clearManagerEasyMesh in unbindRouter removes them.
                if(data.deviceType == 3 || EMUtils.isEasyMesh(data.getFirm())){
                    EMUtils.saveManagerEasyMesh(data.getSsid(),data.getSn(),data.getMesh());
                }
                NetWorkUtils.setmLinkType(Constants.LinkType.LOCAL_LINK);
                mView.toMain(data, 0);
            }

            @Override
            public void onFailure(int error) {
                ((BaseActivity) mView).hideLoadingDialog();
                if (error == 4098 || error == 4097)
                    CustomToast.ShowCustomToast(R.string.mesh_connect_dev_failed);
                else {
                    // Any failure other than 4097 or 4098 shows the no-login tips, where the
                    // password can be entered.
                    mView.showNoLoginRouterTips(data);
                }
            }
        });
    }

    /**
     * Removes the router from the account. If it is the router currently managed, it also drops
     * the devices-server socket and clears the saved sn, mesh id and EasyMesh manager info.
     * Requires getBaseInfo() to be non-null.
     */
    @Override
    public void unbindRouter(RouterData data) {
        if((!TextUtils.isEmpty(data.getMesh()) && data.getMesh().equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id))
                || data.getSn().equals(NetWorkUtils.getInstence().getBaseInfo().sn)){
            SocketManagerDevicesServer.getInstance().resetSocket();
            SharedPreferencesUtils.saveSharedPrefrences("login","sn","");
            SharedPreferencesUtils.saveSharedPrefrences("login","mesh_id","");
            EMUtils.clearManagerEasyMesh();//解绑时清除管理路由器信息
        }
        // Stored passwords for this sn and mesh id are blanked whether or not it was the current
        // router.
        SharedPreferencesUtils.saveSharedPrefrences("login",data.getSn(),"");
        if(!TextUtils.isEmpty(data.getMesh()))
            SharedPreferencesUtils.saveSharedPrefrences("login",data.getMesh(),"");
        // Exactly one of the two one-element arrays gets a value: sns for a plain router, mesh_ids
        // for a mesh. The other keeps a null entry.
        String[] sns = new String[1];
        String[] mesh_ids = new String[1];
        if(TextUtils.isEmpty(data.getMesh()))
            sns[0] = data.getSn();
        else
            mesh_ids[0] = data.getMesh();
        ICompletionListener listener = new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                sendNumber = 0;
                mView.refreshRouterList(2);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG,"unbind error = "+responseCode);
                // retry code 19 a few times after a delay
                if(responseCode==19&&sendNumber<=3){
                    // The listener is captured because "this" inside the lambda refers to the
                    // presenter. The retry reuses this same listener, so retries chain.
                    ICompletionListener o = this;
                    // Code 19 is retried after 3000 ms while sendNumber is 0 to 3, giving up to
                    // four retries. Success or final failure resets sendNumber to 0.
                    Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                        mRequestService.cloudSnListDelQ(mesh_ids, sns, o);
                        sendNumber++;
                    }, e -> {

                    });
                }else {
                    CustomToast.ShowCustomToast(R.string.connectdevices_tip_unbindfailed);
                    mView.hidePop();
                    sendNumber = 0;
                }
            }
        };

        mRequestService.cloudSnListDelQ(mesh_ids, sns, listener);
    }


    /**
     * Shared by every unbind call on this presenter; only unbindRouter's listener changes it.
     */
    private int sendNumber;

    /**
     * Renames by sn for a plain router or by mesh id for a mesh, sending the other as an empty
     * string. Success asks the view to refresh with code 1; unbind uses code 2.
     */
    @Override
    public void renameRouter(RouterData data, String name) {
        SocketManagerAssignServer.getInstance().resetSocket();
        String sn = "";
        String mesh_id = "";
        if(TextUtils.isEmpty(data.getMesh()))
            sn = data.getSn();
        else
            mesh_id = data.getMesh();
        mRequestService.cloudDevRename(sn, mesh_id, name, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.refreshRouterList(1);
            }

            @Override
            public void onFailure(int responseCode) {
                CustomToast.ShowCustomToast(R.string.common_modify_failed);
                mView.hidePop();
                LogUtil.i(TAG,"rename error = "+responseCode);
            }
        });
    }
    /**
     * Retry count for getBasisInfo failures; it is reset to 0 only when MAX_CIRCLE is reached.
     */
    private int circle = 0;
    /**
     * With 3, getBasisInfo makes at most four requests: the first call plus three retries.
     */
    private int MAX_CIRCLE = 3;
}
