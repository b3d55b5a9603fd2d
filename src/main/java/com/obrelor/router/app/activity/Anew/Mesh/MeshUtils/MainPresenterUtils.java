/*
 * Finds routers on the local network and binds a router to the app's cloud account, with one
 * shared instance reached through getInstence. autoBindNewRouter reads the router's cloud state
 * and its bound account, then autoUpCloudAcount and autoUpAccount turn cloud management on and
 * bind the app's username, retrying some failures on an Rx timer. checkLocalNewRouter and
 * getAllLocalRouter walk the router map held by NetWorkUtils on an io thread. For each address
 * they point SocketManagerLocal at the router, send requests through mRequestService, and poll a
 * busy flag until the callbacks finish, so only one router is queried at a time. Results go back
 * through mainListener.guidDone or an Rx Subscriber. The retry counter, the list of known serials
 * and the scan-running flag in NetWorkUtils carry state from one call to the next.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshUtils;

import android.text.TextUtils;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0806Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All working state sits in instance fields, so callers that go through getInstence share
 * counters, flags and localSnList, while an object made with the public constructor keeps its own
 * copies.
 */
public class MainPresenterUtils {

    /**
     * Requests here carry no address: the code calls SocketManagerLocal.resetSocket on a host
     * before a request, so each request goes to the router the local socket was last pointed at.
     */
    public IRequestService mRequestService;
    /**
     * Retry counter shared by the account-query chain and the bind chain, reset to 1 when each
     * chain starts. A retry is sent while it is at most 3 and it is raised only after the resend,
     * so failures at 1, 2 and 3 give three retries and the fourth failure stops.
     */
    private int sendNumber = 1;
    /**
     * Delay in milliseconds before each retry, so a retry goes out 3 seconds after the failure
     * that caused it.
     */
    private int intervalsTime = 3000;
    /**
     * Cached reply of getCloudEnable; autoUpCloudAcount reads it to decide whether to send
     * setCloudEnable(1) before binding.
     */
    boolean isOpenCloudEnable;
    public static MainPresenterUtils mainPresenterUtils;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static MainPresenterUtils getInstence() {
        if (mainPresenterUtils == null) {
            mainPresenterUtils = new MainPresenterUtils();
        }
        return mainPresenterUtils;
    }

    /**
     * Takes the application and its request service at construction, so
     * TenApplication.getApplication must already return a set-up application when the first
     * instance is made.
     */
    public MainPresenterUtils() {
        isOpenCloudEnable = false;
        mApp = TenApplication.getApplication();
        mRequestService = mApp.getRequestService();
    }

    /**
     * Source of the logged-in username, the current router's basic info (sn, mesh_id) and string
     * resources.
     */
    public TenApplication mApp;
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Stops at once when no cloud account is logged in. Otherwise it resets the retry counter and
     * the cached cloud flag, then sends the cloud-state query and the bound-account query back to
     * back.
     */
    public void autoBindNewRouter() {
        if (!Utils.isLoginCloudAccount()) {
            return;
        }
        sendNumber = 1;
        isOpenCloudEnable = false;
        mRequestService.getCloudEnable(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal0806Parser parser = (Protocal0806Parser) data;
                // Only a cloud_enable value of 1 counts as enabled; any other value, or a failed
                // query, leaves the flag false.
                isOpenCloudEnable = parser.cloud_enable == 1;
            }

            @Override
            public void onFailure(int error) {
                isOpenCloudEnable = false;
            }
        });
        LogUtil.d(TAG,"获取设备云管状态");
        // This request goes out right after getCloudEnable without waiting for it. If this reply
        // comes first, autoUpCloudAcount sees isOpenCloudEnable as false and enables cloud management.
        mRequestService.requestCloudAccount(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal0318Parser parser = (Protocal0318Parser) data;
                // An empty account string leads to the bind; any other account is only logged, and
                // the router is left as it is.
                if (parser.account.equals("")) {
                    LogUtil.d(TAG,"设备可绑定");
                    autoUpCloudAcount();
                } else {
                    LogUtil.d(TAG,"设备已被绑定："+parser.account);
                }
            }

            @Override
            public void onFailure(int error) {
                // Error code 15 takes the same path as an empty account and goes on to the bind,
                // error 19 is retried, and every other code ends the chain.
                if (error == 15) {
                    autoUpCloudAcount();
                } else if (error == 19) {
                    // retry after a delay, at most three times
                    if (sendNumber <= 3) {
                        Observable.timer(intervalsTime, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                            // this is the anonymous listener itself, so each retry reports back to
                            // the same onFailure and keeps counting on the shared sendNumber.
                            mRequestService.requestCloudAccount(this);
                            sendNumber++;
                        }, throwable -> {

                        });
                    }
                }
            }
        });
    }

    /**
     * When cloud management is already on it binds straight away. Otherwise it sends
     * setCloudEnable(1) and binds from both callbacks, so a failed enable still goes on to the
     * bind.
     */
    private void autoUpCloudAcount() {
        if (isOpenCloudEnable) {
            autoUpAccount();
        } else {
            LogUtil.d(TAG,"开启云管");
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult data) {
                    autoUpAccount();
                }

                @Override
                public void onFailure(int error) {
                    autoUpAccount();
                }
            });
        }
    }

    /**
     * Resetting the counter gives the bind its own three retries, whatever the account query used
     * up before it.
     */
    private void autoUpAccount() {
        sendNumber = 1;
        try {
            LogUtil.d(TAG,"绑定账号");
            mRequestService.requestUpdateCloudAccount(mApp.getUsername(), new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult data) {
                    LogUtil.e(TAG, "auto bind onSuccess");
                    // After a successful bind, the current mesh id is stored under the
                    // "shareaccount" preferences with value "0", and only when that mesh id is
                    // non-empty.
                    if (!TextUtils.isEmpty(mApp.getBasicInfo().mesh_id)) {
                        SharedPreferencesUtils.saveSharedPrefrences("shareaccount", mApp.getBasicInfo().mesh_id, "0");
                    }
                }

                @Override
                public void onFailure(int error) {
                    LogUtil.e(TAG, "auto bind fail = " + error);
                    // Error 21 ends the chain without a retry, 19 is retried with the same timer
                    // and counter rule as the account query, and other codes are only logged.
                    if (error == 21) {
                        return;
                    } else if (error == 19) {
                        // retry after a delay, at most three times
                        if (sendNumber <= 3) {
                            Observable.timer(intervalsTime, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                                mRequestService.requestUpdateCloudAccount(mApp.getUsername(), this);
                                sendNumber++;
                            }, throwable -> {
                            });
                        }
                    }
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serials registered through addLocalRouter. Both new-router checks skip a router whose sn is
     * in this list, so a known router is not offered again. Duplicates are stored, but lookups
     * only use contains.
     */
    private List<String> localSnList = new ArrayList<>();

    public void addLocalRouter(String sn) {
        localSnList.add(sn);
    }


    /**
     * Busy flag for the loop in checkLocalNewRouter: set before each request, cleared by either
     * callback, and polled every 100 ms by the io thread.
     */
    boolean isGetLocalRouteListing = true;

    /**
     * Set when a router with guide_done 0 and an unregistered serial is found. It ends the loop
     * after the current router and skips the gateway probe.
     */
    boolean isFindNew = false;

    /**
     * The work runs on Schedulers.io. No observeOn is set, so onNext, and with it guidDone, runs
     * on whichever thread calls subscriber.onNext, which here is the request callback's thread.
     */
    public void checkLocalNewRouter(mainListener mainListener) {
        Observable.create(new Observable.OnSubscribe<Protocal0100Parser>() {
            @Override
            public void call(Subscriber<? super Protocal0100Parser> subscriber) {
                // A one-element array so the listener callbacks can reach the router the loop took
                // last. onFailure adds that router to failedRouters.
                final RouterData[] localData = new RouterData[1];
                final List<RouterData> failedRouters = new ArrayList<>();
                isFindNew = false;
                // The map comes from NetWorkUtils and is locked while it is walked. Failed routers
                // are only collected inside the loop and deleted after the locked block, so the
                // map is not changed while its iterator is in use.
                HashMap<String, RouterData> localRouterDatas = NetWorkUtils.getInstence().getRouterDatas();
                if (!localRouterDatas.isEmpty()){
                    synchronized (localRouterDatas) {
                        Iterator<Map.Entry<String, RouterData>> entries = localRouterDatas.entrySet().iterator();
                        while (entries.hasNext()) {
                            if (isFindNew) {
                                break;
                            }
                            localData[0] = entries.next().getValue();
                            // The socket is moved to this router's ip first, so the
                            // getSysBaisicInfo reply describes this router.
                            SocketManagerLocal.getInstance().resetSocket(localData[0].getAddr().ip);
                            isGetLocalRouteListing = true;
                            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                                @Override
                                public void onSuccess(BaseResult data) {
                                    Protocal0100Parser protocal0100Parser = (Protocal0100Parser) data;
                                    LogUtil.d(TAG, "protocal0100Parser.sn = " + protocal0100Parser.sn + " protocal0100Parser.guide_done = " + protocal0100Parser.guide_done);
                                    // An EasyMesh router is marked with deviceType 3 on the stored
                                    // RouterData, even when it turns out not to be new.
                                    if (EMUtils.isEasyMesh(protocal0100Parser)) {
                                        LogUtil.d(TAG,"check local new router");
                                        LogUtil.d(TAG, "udp 搜索到的easy mesh");
                                        localData[0].deviceType = 3;
                                    }
                                    // A router counts as new only when guide_done is 0 and its
                                    // serial is not in localSnList. The parser is emitted right
                                    // away and onNext tests the same condition again.
                                    if (protocal0100Parser.guide_done == 0 && !localSnList.contains(protocal0100Parser.sn)) {
                                        isFindNew = true;
                                        subscriber.onNext((protocal0100Parser));
                                    }
                                    isGetLocalRouteListing = false;
                                }

                                @Override
                                public void onFailure(int error) {
                                    failedRouters.add(localData[0]);
                                    isGetLocalRouteListing = false;
                                }
                            });
                            // wait until the request for this router has finished
                            while (isGetLocalRouteListing) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    for (RouterData failed : failedRouters) {
                        NetWorkUtils.getInstence().delRouter(failed);
                    }
                }

                // The gateway of the main network is probed only when the map gave no new router.
                // If the gateway address is already a key in the map, it was handled by the loop
                // and null is emitted instead.
                if (!isFindNew) {
                    String Host = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
                    if (!localRouterDatas.containsKey(Host)) {
                        SocketManagerLocal.getInstance().resetSocket(Host);
                        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult data) {
                                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) data;
                                LogUtil.d(TAG, "protocal0100Parser.sn = " + protocal0100Parser.sn + " protocal0100Parser.guide_done = " + protocal0100Parser.guide_done);
                                // The gateway reply is emitted without filtering; onNext applies
                                // the guide_done and localSnList test to it.
                                subscriber.onNext(protocal0100Parser);
                            }

                            @Override
                            public void onFailure(int error) {
                                // A failed gateway query emits null, which the subscriber reports
                                // as guidDone(false, null, null).
                                subscriber.onNext(null);
                            }
                        });
                    } else {
                        subscriber.onNext(null);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Protocal0100Parser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Protocal0100Parser protocal0100Parser) {
                // Null means no candidate was found. For a real parser the new-router test is run
                // again because the gateway path sends its reply unfiltered, and mesh devices then
                // take the WLAN-config route for the name while other devices take the Wi-Fi-basic
                // route.
                if (protocal0100Parser == null) {
                    LogUtil.d(TAG, "protocal0100Parser == null");
                    mainListener.guidDone(false, null, null);
                } else {
                    if (protocal0100Parser.guide_done == 0 && !localSnList.contains(protocal0100Parser.sn)) {
                        if (Utils.isMeshDevices(protocal0100Parser))
                            checkMeshNewRouter(protocal0100Parser, mainListener);
                        else
                            checkOldNewRouter(protocal0100Parser, mainListener);
                    } else {
                        mainListener.guidDone(false, null, null);
                    }
                }
            }
        });
    }

    /**
     * The reported name is the SSID of the first WLAN in the GetWlanCfg reply. It falls back to
     * the home_tenda_router_title string when the reply has no WLAN config, has a WLAN count of 0,
     * or the request fails. Both callbacks report guidDone(true, ...).
     */
    public void checkMeshNewRouter(Protocal0100Parser protocal0100Parser, mainListener mainListener) {
        mRequestService.GetWlanCfg(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                String name = mApp.getString(R.string.home_tenda_router_title);
                Protocal1901Parser p1901 = (Protocal1901Parser) data;
                Wlan.WlanCfgAll wlanCfgAll = p1901.getWlanCfgAll();
                if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                    name = wlanCfgAll.getWlan(0).getSsid();
                }
                mainListener.guidDone(true, protocal0100Parser, name);
            }

            @Override
            public void onFailure(int error) {
                String name = TenApplication.getApplication().getString(R.string.home_tenda_router_title);
                mainListener.guidDone(true, protocal0100Parser, name);
            }
        });
    }

    /**
     * The name is the SSID of wifiDetail[0] from getWifiBasic, or the home_tenda_router_title
     * string when the request fails. Both callbacks report guidDone(true, ...).
     */
    public void checkOldNewRouter(Protocal0100Parser protocal0100Parser, mainListener mainListener) {
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal0501Parser protocal0501Parser = (Protocal0501Parser) data;
                String name = protocal0501Parser.wifiDetail[0].ssid;
                mainListener.guidDone(true, protocal0100Parser, name);
            }

            @Override
            public void onFailure(int error) {
                String name = mApp.getString(R.string.home_tenda_router_title);
                mainListener.guidDone(true, protocal0100Parser, name);
            }
        });
    }

    /**
     * isGuid is true only together with a parser and a name. The false calls pass null for both.
     */
    public interface mainListener {
        void guidDone(boolean isGuid, Protocal0100Parser protocal0100Parser, String name);
    }

    /**
     * Busy flag for the per-router loop in getAllLocalRouter, handled the same way: set before the
     * first request and cleared by whichever callback ends that router's checks.
     */
    boolean isCheckNovaListing = false;
    /**
     * Number of calls turned away in a row while NetWorkUtils reports a scan as running; reset to
     * 0 when a scan starts.
     */
    int blockNum=0;

    /**
     * args is optional: args[0] is a serial and args[1] a mesh id, used through isRouterMatch to
     * limit which stored routers are queried. The list is delivered on the main thread to the
     * given subscriber. With no subscriber it is stored through setLocalRouters, but only for a
     * scan without a serial filter.
     */
    public void getAllLocalRouter(Subscriber subscriber,String ...args){
        LogUtil.d(TAG,"搜索所有本地设备");
        LogUtil.d(TAG,"isGetAllLocalRouter = "+NetWorkUtils.getInstence().isGetAllLocalRouter()+" blockNum = "+blockNum);
        // While a scan is marked running, the caller gets an empty list at once. The fourth
        // refusal in a row clears the flag: calls 1 to 3 leave blockNum at 1 to 3, call 4 raises
        // it to 4 and clears the flag but still returns empty, and call 5 starts a scan.
        if (NetWorkUtils.getInstence().isGetAllLocalRouter()){
            LogUtil.d(TAG,"使用搜索缓存数据");
            if (subscriber != null) {
                subscriber.onNext(new ArrayList<>());
            }
            blockNum++;
            if (blockNum>3){
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            }
            return;
        }
        // The flag is set before the scan starts. Each finishing path of the gateway step clears
        // it again and emits the list.
        NetWorkUtils.getInstence().setGetAllLocalRouter(true);
        blockNum = 0;
        String lastSn = null;
        String lastMeshId = null;
        // An explicit null array is handled here; calling with no varargs gives an empty array, so
        // both lastSn and lastMeshId stay null and every stored router matches.
        if (args!=null) {
            for (String s : args) {
                LogUtil.d(TAG,"arg = "+s);
            }
            if (args.length>0)
                lastSn = args[0];
            if (args.length>1)
                lastMeshId= args[1];
        }
        String finalLastSn = lastSn;
        String finalLastMeshId = lastMeshId;
        Observable.create(new Observable.OnSubscribe<ArrayList<RouterData>>() {
            @Override
            public void call(Subscriber<? super ArrayList<RouterData>> subscriber) {
                // The host the socket used before the scan is saved so every finishing path can
                // point the socket back to it.
                String nowHost = SocketManagerLocal.getInstance().getSocketHost();
                final HashMap<String, RouterData> localRouterDatas = NetWorkUtils.getInstence().getRouterDatas();
                ArrayList<RouterData> routers = new ArrayList<>();
                final List<RouterData> failedRouters = new ArrayList<>();
                if (!localRouterDatas.isEmpty()) {
                    Iterator<Map.Entry<String, RouterData>> entries = localRouterDatas.entrySet().iterator();
                    while (entries.hasNext()) {
                        LogUtil.i(TAG, "通过udp发现设备");
                        final RouterData localData = entries.next().getValue();
                        // Routers that fail isRouterMatch are skipped without any request, and the
                        // busy flag is not touched for them.
                        if (!isRouterMatch(localData, finalLastSn, finalLastMeshId)) {
                            continue;
                        }
                        // Setting the flag before the request makes the polling loop below wait
                        // for this router's callback chain.
                        isCheckNovaListing = true;
                        SocketManagerLocal.getInstance().resetSocket(localData.getAddr().ip);
                        mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                            @Override
                            public void onSuccess(BaseResult data) {
                                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) data;
                                localData.guide_done = protocal0100Parser.guide_done;
                                boolean isPwdNone = false;
                                // EasyMesh branch: deviceType 3, and an empty mesh id is replaced
                                // by "easy_mesh_id" before the fields are filled. The router is
                                // marked selected when its serial, or its non-empty mesh id,
                                // equals the app's current basic info. It is added with the SSID
                                // from getWifiBasic, and isPwdNone makes it skip the password
                                // check below.
                                if (EMUtils.isEasyMesh(protocal0100Parser)) {
                                    LogUtil.d(TAG, "udp 搜索到的easy mesh");
                                    localData.deviceType = 3;
                                    if (TextUtils.isEmpty(protocal0100Parser.mesh_id))
                                        protocal0100Parser.mesh_id = "easy_mesh_id";
                                    localData.setFirm(protocal0100Parser.model)
                                            .setOnline(true)
                                            .setRouterSoftVersion(protocal0100Parser.soft_ver)
                                            .setSelected(protocal0100Parser.sn.equals(mApp.getBasicInfo().sn)
                                                    || (!TextUtils.isEmpty(protocal0100Parser.mesh_id) && protocal0100Parser.mesh_id.equals(mApp.getBasicInfo().mesh_id)))
                                            .setSn(protocal0100Parser.sn)
                                            .setMesh(protocal0100Parser.mesh_id)
                                            .setLocal(true);
                                    mRequestService.getWifiBasic(new LocalICompletionListener() {
                                        @Override
                                        public void onSuccess(BaseResult data) {
                                            Protocal0501Parser protocal0501Parser = (Protocal0501Parser) data;
                                            String ssid = "";
                                            if (null != protocal0501Parser) {
                                                ssid = protocal0501Parser.wifiDetail[0].ssid;
                                            }
                                            localData.setSsid(ssid);
                                            routers.add(localData);
                                            isCheckNovaListing = false;
                                        }

                                        @Override
                                        public void onFailure(int error) {
                                            isCheckNovaListing = false;
                                            localData.setSsid("");
                                            routers.add(localData);
                                        }
                                    });
                                    isPwdNone = true;
                                } else if (Utils.isGoDevice(protocal0100Parser)) {
                                    localData.deviceType = 2;
                                    if (TextUtils.isEmpty(protocal0100Parser.mesh_id)) {
                                        protocal0100Parser.mesh_id = "meshIdG0";
                                    }
                                    mRequestService.GetWlanCfg(new ICompletionListener() {
                                        @Override
                                        public void onSuccess(BaseResult result) {
                                            Protocal1901Parser p1901 = (Protocal1901Parser) result;
                                            Wlan.WlanCfgAll wlanCfgAll = p1901.getWlanCfgAll();
                                            if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                                                String name = wlanCfgAll.getWlan(0).getSsid();
                                                localData.setSsid(name);
                                            }
                                        }

                                        @Override
                                        public void onFailure(int error) {

                                        }
                                    });
                                } else {
                                    localData.deviceType = 1;
                                }
                                if (isPwdNone) {
                                    return;
                                }
                                // Password-state check. A sta other than 2 adds the router. With
                                // sta 2, the router is added only after requestMeshLoginRouter
                                // succeeds with the MD5 of the stored username and an empty second
                                // argument; with no stored username it is neither added nor
                                // deleted. setPwdIsNone runs for each checked router, so it ends
                                // up holding the last router's state.
                                mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
                                    @Override
                                    public void onSuccess(BaseResult data) {
                                        Protocal2400Parser protocal2400Parser = (Protocal2400Parser) data;
                                        mApp.setPwdIsNone(protocal2400Parser.sta);
                                        if (protocal2400Parser.sta != 2) {
                                            routers.add(localData);
                                            isCheckNovaListing = false;
                                        } else {
                                            String username = NetWorkUtils.getInstence().getUserName();
                                            if (TextUtils.isEmpty(username)) {
                                                isCheckNovaListing = false;
                                            } else {
                                                mRequestService.requestMeshLoginRouter(Utils.convertToMd5String(username), "", new LocalICompletionListener() {
                                                    @Override
                                                    public void onSuccess(BaseResult data) {
                                                        LogUtil.i(TAG, "add localData sn=" + localData.getSn());
                                                        routers.add(localData);
                                                        isCheckNovaListing = false;
                                                    }

                                                    @Override
                                                    public void onFailure(int error) {
                                                        isCheckNovaListing = false;
                                                    }
                                                });
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int error) {
                                        // A failed password-state query puts the router on the
                                        // delete list, the same as a failed basic-info query.
                                        failedRouters.add(localData);
                                        isCheckNovaListing = false;
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int error) {
                                failedRouters.add(localData);
                                isCheckNovaListing = false;
                            }
                        });
                        // wait until the checks for this router have finished
                        while (isCheckNovaListing) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Deletion waits until the iteration is over so the map is not changed while
                    // its iterator is in use.
                    for (RouterData failed : failedRouters) {
                        NetWorkUtils.getInstence().delRouter(failed);
                    }
                }

                // Unlike checkLocalNewRouter, the gateway step runs after every scan, so a gateway
                // router missing from the map can still be added.
                String Host = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
                LogUtil.i(TAG, "通过网关发现设备");
                LogUtil.i(TAG, "getGayway Host=" + Host);
                // The map is read again because delRouter may have removed entries after the
                // loop.
                if (!NetWorkUtils.getInstence().getRouterDatas().containsKey(Host)) {
                    SocketManagerLocal.getInstance().resetSocket(Host);
                    mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult data) {
                            Protocal0100Parser protocal0100Parser = (Protocal0100Parser) data;
                            // A new RouterData is built for the gateway. When the reply parser is
                            // null its fields are left unset, and the flow still goes on to fetch
                            // the Wi-Fi name.
                            RouterData localData = new RouterData();
                            if (protocal0100Parser != null) {
                                localData.setFirm(protocal0100Parser.model)
                                        .setOnline(true)
                                        .setRouterSoftVersion(protocal0100Parser.soft_ver)
                                        .setSelected(protocal0100Parser.sn.equals(mApp.getBasicInfo().sn)
                                                || (!TextUtils.isEmpty(protocal0100Parser.mesh_id) && protocal0100Parser.mesh_id.equals(mApp.getBasicInfo().mesh_id)))
                                        .setSn(protocal0100Parser.sn)
                                        .setLocal(true);
                                // The SSID from basic info is used first; the gateway is given an
                                // address made of its host and port 9000.
                                localData.setSsid(TextUtils.isEmpty(protocal0100Parser.ssid)?"":protocal0100Parser.ssid);

                                localData.setAddr(new CmdWhereRouteAResult(Host, "", 9000));
                                // deviceType and a placeholder mesh id are set only when the reply
                                // has no mesh id: EasyMesh gives 3 and "easy_mesh_id", Go devices
                                // 2 and "", mesh devices 1 and "meshId", and anything else 0 with
                                // the empty value kept. A router that reports a mesh id keeps the
                                // RouterData's own deviceType.
                                String lastMeshId = protocal0100Parser.mesh_id;
                                if (TextUtils.isEmpty(lastMeshId)) {
                                    if (EMUtils.isEasyMesh(protocal0100Parser)) {
                                        localData.deviceType = 3;
                                        lastMeshId = "easy_mesh_id";
                                    } else if (Utils.isGoDevice(protocal0100Parser)) {
                                        localData.deviceType = 2;
                                        lastMeshId = "";
                                    } else if (Utils.isMeshDevices(protocal0100Parser)) {
                                        localData.deviceType = 1;
                                        lastMeshId = "meshId";
                                    } else {
                                        localData.deviceType = 0;
                                    }
                                }
                                localData.setMesh(lastMeshId);
                                localData.guide_done = protocal0100Parser.guide_done;
                            }
                            // For a Go device the first WLAN SSID only fills an empty SSID, and
                            // the router is added on success and on failure. Other devices take
                            // the SSID from wifiDetail[0] instead, and when getWifiBasic fails the
                            // router is left out while the list is still emitted.
                            if (localData.deviceType == 2) {
                                mRequestService.GetWlanCfg(new ICompletionListener() {
                                    @Override
                                    public void onSuccess(BaseResult result) {
                                        Protocal1901Parser p1901 = (Protocal1901Parser) result;
                                        Wlan.WlanCfgAll wlanCfgAll = p1901.getWlanCfgAll();
                                        if (wlanCfgAll != null && wlanCfgAll.getWlanCount() > 0) {
                                            String tssid = wlanCfgAll.getWlan(0).getSsid();
                                            if (TextUtils.isEmpty(localData.getSsid()))
                                                localData.setSsid(tssid);
                                        }
                                        routers.add(localData);
                                        // Each finishing path does the same three steps: point the
                                        // socket back at nowHost, clear the scan-running flag so
                                        // later calls are not refused, and emit the gathered list
                                        // exactly once.
                                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                                        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                                        subscriber.onNext(routers);
                                    }

                                    @Override
                                    public void onFailure(int error) {
                                        routers.add(localData);
                                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                                        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                                        subscriber.onNext(routers);
                                    }
                                });
                            } else {
                                mRequestService.getWifiBasic(new LocalICompletionListener() {
                                    @Override
                                    public void onSuccess(BaseResult data) {
                                        Protocal0501Parser protocal0501Parser = (Protocal0501Parser) data;
                                        String ssid = "";
                                        if (null != protocal0501Parser) {
                                            ssid = protocal0501Parser.wifiDetail[0].ssid;
                                        }
                                        localData.setSsid(ssid);
                                        routers.add(localData);
                                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                                        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                                        subscriber.onNext(routers);
                                    }

                                    @Override
                                    public void onFailure(int error) {
                                        SocketManagerLocal.getInstance().resetSocket(nowHost);
                                        NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                                        subscriber.onNext(routers);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int error) {
                            SocketManagerLocal.getInstance().resetSocket(nowHost);
                            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                            subscriber.onNext(routers);
                        }
                    });

                } else {
                    // The gateway is already in the map, so the scan ends here with the list built
                    // by the loop.
                    SocketManagerLocal.getInstance().resetSocket(nowHost);
                    NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                    subscriber.onNext(routers);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(subscriber == null ? new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                if (args == null|| args.length<1) {
                    NetWorkUtils.getInstence().setLocalRouters(routerDatas);
                }
            }
        } : subscriber);

    }
    /**
     * An empty or null sn matches every router. Otherwise a router matches when its serial equals
     * sn, or, if not, when a non-empty meshId equals its mesh id. For sn "A" and meshId "M": a
     * router with serial "B" and mesh "M" matches, one with serial "B" and mesh "N" does not, and
     * with an empty meshId only serial "A" matches.
     */
    public boolean isRouterMatch(RouterData routerData,  String sn,String meshId){
        if (!TextUtils.isEmpty(sn) && !sn.equals(routerData.getSn())) {
            if (!TextUtils.isEmpty(meshId) && meshId.equals(routerData.getMesh())) {
                return true;
            }
            return false;
        }
        return true;
    }
}
