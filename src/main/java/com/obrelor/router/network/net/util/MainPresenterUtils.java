/*
 * Finds routers on the local network and, for a signed-in cloud user, binds the connected router
 * to that account. Three flows share one singleton and one request service. autoBindNewRouter
 * checks cloud management and the bound account, then binds, with timed retries.
 * checkLocalNewRouter looks for an unguided router on a background thread and reports it with its
 * Wi-Fi name through mainListener. getAllLocalRouter builds the list of reachable routers, or
 * answers from a cached list while a flag in NetWorkUtils is set. Requests carry no address, so
 * each probe first repoints the shared local socket with resetSocket, and the discovery loops
 * block their background thread on volatile flags until each device's callback chain has finished.
 */
package com.obrelor.router.network.net.util;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CommonRequestHandler;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenterUtils {
    /**
     * The runtime class's simple name, used as the log tag throughout the class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * The one shared instance, created lazily by getInstence, so every flag and list below is
     * shared by all callers.
     */
    private static MainPresenterUtils mainPresenterUtils;
    /**
     * The Application taken from NetWorkUtils when the instance is built; it is used only to read
     * the fallback Wi-Fi name string.
     */
    private final Application mApp;
    /**
     * Fetched once when the singleton is built; every router request in this class goes through
     * this one service.
     */
    private final IRequestService mRequestService = NetWorkUtils.getInstence().getmRequestManager();
    /**
     * Retry counter for the bind flow. autoBindNewRouter resets it to 1 and autoUpAccount resets
     * it again, so the account query and the bind request each get their own budget.
     */
    private int sendNumber = 1;
    /**
     * Delay in milliseconds that scheduleRetry waits before running a retry.
     */
    private final int intervalsTime = 3000;
    /**
     * Cloud-management state from the last 0806 reply. It is true only when cloud_enable is 1 and
     * false after a failed query, and autoUpCloudAcount reads it to decide whether to enable cloud
     * management before binding.
     */
    private boolean isOpenCloudEnable = false;
    /**
     * Callback for checkLocalNewRouter. guidDone gets true, the router's 0100 info and a Wi-Fi
     * name only when an unguided router that is not in localSnList was found; every other outcome,
     * errors included, gets false and two nulls.
     */
    public interface mainListener {
        void guidDone(boolean guidance, Protocal0100Parser protocal0100Parser, String name);
    }

    private MainPresenterUtils(){
        // The Application comes from NetWorkUtils, so NetWorkUtils must be set up before the first
        // getInstence call.
        this.mApp = NetWorkUtils.getInstence().getMain();
    }

    /**
     * Lazy singleton: the first call builds the instance and later calls return the same one.
     */
    public static MainPresenterUtils getInstence(){
        if(mainPresenterUtils == null){
            mainPresenterUtils = new MainPresenterUtils();
        }
        return mainPresenterUtils;
    }


    /**
     * Does nothing unless a cloud account is logged in. Two requests are sent without waiting for
     * each other: the cloud-enable query fills isOpenCloudEnable, and the account query decides
     * whether the router still needs binding.
     */
    public void autoBindNewRouter(){
        if(!Utils.isLoginCloudAccount()){
            return;
        }
        // Gives the account query below a fresh retry budget.
        sendNumber = 1;

        // 云管开关状态
        mRequestService.getCloudEnable(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                Protocal0806Parser protocal0806Parser = (Protocal0806Parser) obj;
                isOpenCloudEnable = protocal0806Parser.cloud_enable == 1;
            }

            @Override
            public void onFailure(int responseCode) {
                isOpenCloudEnable = false;
            }
        });
        LogUtil.d(TAG, "获取设备云管状态");

        mRequestService.requestCloudAccount(new LocalICompletionListener(){

            @Override
            public void onSuccess(BaseResult obj) {
                Protocal0318Parser protocal0318Parser = (Protocal0318Parser) obj;
                // An empty account string means no account is bound, so binding goes ahead; any
                // other value is only logged and the router is left alone.
                if (protocal0318Parser.account.equals("")){
                    LogUtil.d(TAG, "设备可绑定");
                    autoUpCloudAcount();
                }else {
                    LogUtil.d(TAG, "设备已被绑定：" + protocal0318Parser.account);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Code 15 is treated like an empty account and binding starts at once. Code 19
                // retries the query every intervalsTime ms while sendNumber is at most 3. Any
                // other code ends the flow silently.
                if (responseCode == 15){
                    autoUpCloudAcount();
                }else if (responseCode == 19) {
                    if (sendNumber <= 3) {
                        scheduleRetry(() -> {
                            // Here 'this' is the anonymous listener, so the retried query reports
                            // back into these same handlers, and a further code 19 can schedule
                            // the next retry.
                            mRequestService.requestCloudAccount(this);
                            // The counter rises only after each resend. Starting from 1, when
                            // every reply arrives after the increment, failures seen at 1, 2 and 3
                            // each schedule a retry, and a failure seen at 4 ends the retries.
                            sendNumber++;
                        });
                    }
                }
            }
        });

    }

    /**
     * 自动绑定云管
     */
    private void autoUpCloudAcount(){
        // When cloud management is already on, binding starts directly; otherwise the router is
        // first asked to turn it on.
        if (isOpenCloudEnable){
            autoUpAccount();
        }else {
            LogUtil.d(TAG, "开启云管");
            // Binding goes ahead on success and on failure alike, so a failed enable does not stop
            // the bind attempt.
            mRequestService.setCloudEnable(1, new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult obj) {
                    autoUpAccount();
                }

                @Override
                public void onFailure(int responseCode) {
                    autoUpAccount();
                }
            });
        }

    }

    /**
     * 自动绑定
     */
    private void autoUpAccount(){
        // Resets the retry budget, which the account query may have partly used up.
        sendNumber = 1;
        try {
            LogUtil.d(TAG, "绑定账号");
            // The account sent for binding is the user name held by NetWorkUtils. A
            // NullPointerException raised while the request is being issued is printed, and the
            // bind is dropped.
            mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(),
                new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult obj) {
                        LogUtil.e(TAG, "auto bind onSuccess");
                        // After a successful bind with a known mesh id, "0" is stored under that
                        // mesh id in the "shareaccount" preferences. With an empty mesh id nothing
                        // is stored.
                        if (!TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().mesh_id)) {
                            SharedPreferencesUtils.saveSharedPrefrences("shareaccount", NetWorkUtils.getInstence().getBaseInfo().mesh_id, "0");
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        LogUtil.e(TAG, "auto bind fail = " + responseCode);
                        // Only code 19 is retried, under the same sendNumber budget of at most
                        // three; any other failure is just logged.
                        if (responseCode == 19) {
                            if (sendNumber <= 3) {
                                scheduleRetry(() -> {
                                    mRequestService.requestUpdateCloudAccount(NetWorkUtils.getInstence().getUserName(), this);
                                    sendNumber++;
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
     * 封装重试逻辑的工具方法
     */
    private void scheduleRetry(Runnable task) {
        // Observable.timer fires once after intervalsTime ms, by default on RxJava's computation
        // scheduler, so the retried request is issued from that thread. An error from the timer is
        // dropped by the empty handler.
        Observable.timer(intervalsTime, TimeUnit.MILLISECONDS)
                .subscribe(
                        tick -> task.run(),
                        throwable -> {} // 忽略异常
                );
    }

    /**
     * Set when the current checkLocalNewRouter run reports a new router. It ends the UDP loop and
     * makes the run skip the gateway probe.
     */
    private boolean isFindNew = false;
    /**
     * Serial numbers never reported as new. Lookups use contains, so a duplicate entry changes
     * nothing.
     */
    private final List<String> localSnList = new ArrayList<>();

    /** A router the caller already knows about: it is never reported as new. */
    public void addLocalRouter(String sn) {
        // Appends without a duplicate check. The list is never cleared here, so a serial stays
        // excluded for the life of the singleton.
        localSnList.add(sn);
    }
    /**
     * Polled by waitForDeviceProcessing. It is volatile so the waiting io thread sees the false
     * written by the request callback. It is set to true before each request and cleared by either
     * callback.
     */
    private volatile boolean isGetLocalRouteListing = true;
    /**
     * Runs on Schedulers.io because processUdpDevices blocks while waiting on each device.
     * UDP-discovered routers are asked one at a time, and the gateway is asked only when none of
     * them was new. Each emitted result is judged in handleNewRouterCheckResult, and an error in
     * the chain reports guidDone(false).
     */
    public void checkLocalNewRouter(mainListener listener){
        Observable.<Protocal0100Parser>create(subscriber -> {
            // Cleared for each run, since the singleton keeps the value from the previous check.
            isFindNew = false;

            // 提取局部变量避免重复调用
            HashMap<String, RouterData> udpDevices = NetWorkUtils.getInstence().getRouterDatas();

            // udp 类设备检测
            if (!udpDevices.isEmpty()) {
                // Processes only devices already found over UDP; with an empty map the run goes
                // straight to the gateway probe.
                processUdpDevices(udpDevices, subscriber);
            }

            // 老方式
            if (isFindNew) return; // 提前终止

            // Reached only when no UDP device was new. It probes the gateway address unless a UDP
            // device already uses it.
            processLegacyRouter(udpDevices, subscriber);
        }).subscribeOn(Schedulers.io())
          .subscribe(new Subscriber<Protocal0100Parser>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                // An error raised in the create block ends the check as "no new router".
                listener.guidDone(false, null, null);
            }

            @Override
            public void onNext(Protocal0100Parser result) {
                // Receives each emitted 0100 result, or the null the gateway probe emits, and
                // passes it on for the guide and serial test.
                handleNewRouterCheckResult(result, listener);
            }
        });
    }

    /**
     * 新式路由器处理（UDP协议设备）
     */
    private void processUdpDevices(HashMap<String, RouterData> udpDevices,
                                   Subscriber<? super Protocal0100Parser> subscriber) {
        // Holds the map's monitor for the whole loop but iterates a copy of its entries, so
        // changes to the map during the loop do not disturb the iteration.
        synchronized (udpDevices) {
            Iterator<Map.Entry<String, RouterData>> iterator = new ArrayList<>(udpDevices.entrySet()).iterator();

            // Stops after the first new router. isFindNew is set inside the callback, and the wait
            // below keeps the next loop test from running before that callback has finished.
            while (iterator.hasNext() && !isFindNew) {
                Map.Entry<String, RouterData> entry = iterator.next();
                RouterData localData = entry.getValue();

                // Requests carry no address, so the shared local socket is first pointed at this
                // device's IP.
                SocketManagerLocal.getInstance().resetSocket(localData.getAddr().ip, getClass().getSimpleName());

                // 发送本地请求
                isGetLocalRouteListing = true; // 初始化标志位
                mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal0100Parser protocal0100Parser =(Protocal0100Parser) result;
                        LogUtil.d(TAG, "protocal0100Parser.sn = " + protocal0100Parser.sn + " protocal0100Parser.guide_done = " + protocal0100Parser.guide_done);
                        // EasyMesh devices are tagged deviceType 3, the same value
                        // createLegacyRouterData gives them.
                        if(EMUtils.isEasyMesh(protocal0100Parser)){
                            LogUtil.d(TAG, "check local new router");
                            LogUtil.d(TAG, "udp 搜索到的easy mesh");
                            localData.deviceType = 3;
                        }
                        // A router counts as new only when guide_done is 0 and its serial is not
                        // in localSnList; other devices are checked and passed over.
                        if(protocal0100Parser.guide_done == 0 && !localSnList.contains(protocal0100Parser.sn)){
                            isFindNew = true;
                            subscriber.onNext(protocal0100Parser);
                        }
                        // Cleared after any emission, so the loop test that follows already sees
                        // isFindNew.
                        isGetLocalRouteListing = false; // 通知等待线程
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        // A device that fails to answer is handed to NetWorkUtils.delRouter, and
                        // the loop then moves on.
                        NetWorkUtils.getInstence().delRouter(localData);
                        isGetLocalRouteListing = false; // 通知等待线程
                    }
                });

                // 阻塞等待当前异步请求完成
                waitForDeviceProcessing();
            }
        }
    }

    /**
     * 等待当前设备处理完成
     */
    private void waitForDeviceProcessing() {
        // Polls every 100 ms and ends only once a callback clears isGetLocalRouteListing. An
        // interrupt is printed and the waiting continues.
        while (isGetLocalRouteListing) {
            try {
                Thread.sleep(100); // 每 100ms 检查一次
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理旧式路由器协议（通过网关直接访问）
     */
    private void processLegacyRouter(HashMap<String, RouterData> udpDevices,
                                     Subscriber<? super Protocal0100Parser> subscriber) {
        // The address from WifiClient.getGayway is compared with the IPs of the UDP-discovered
        // devices.
        String gateway = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
        List<String> existingIps = new ArrayList<>();
        // Collects the IP of every UDP device so the gateway is not asked a second time.
        udpDevices.values().forEach(data -> existingIps.add(data.getAddr().ip));

        // When a UDP device already uses this address, it was handled by the loop, and null is
        // emitted instead.
        if (!existingIps.contains(gateway)) {
            // Points the shared local socket at the gateway before the request, which carries no
            // address.
            SocketManagerLocal.getInstance().resetSocket(gateway, getClass().getSimpleName());
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0100Parser protocal0100Parser = (Protocal0100Parser)result;
                    LogUtil.d(TAG, "protocal0100Parser.sn = " + protocal0100Parser.sn + " protocal0100Parser.guide_done = " + protocal0100Parser.guide_done);
                    // Emitted whatever its guide state, because handleNewRouterCheckResult applies
                    // the guide_done and localSnList test.
                    subscriber.onNext(protocal0100Parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    // 处理失败情况
                    subscriber.onNext(null);
                }
            });
        } else {
            // The gateway is already among the UDP devices, so the run ends as "no new router".
            subscriber.onNext(null);
        }
    }

    /**
     * 处理最终的路由器检查结果
     */
    private void handleNewRouterCheckResult(Protocal0100Parser result,
                                            mainListener listener) {
        // A null result comes from a failed or skipped gateway probe and is reported as no new
        // router.
        if (result == null) {
            LogUtil.d(TAG, "protocal0100Parser == null");
            listener.guidDone(false, null, null);
        } else if (result.guide_done == 0 && !localSnList.contains(result.sn)) {
            // 判断是否为 mesh 设备
            if (Utils.isMeshDevices(result)){
                // mesh
                checkMeshNewRouter(result, listener);
            }else{
                // old
                checkOldNewRouter(result, listener);
            }
        } else {
            // The router is already guided, or its serial was registered through addLocalRouter.
            listener.guidDone(false, null, null);
        }
    }

    /**
     * 处理 mesh 设备的检查
     */
    public void checkMeshNewRouter(Protocal0100Parser protocal0100Parser, mainListener listener) {
        // Reads the WLAN config from whatever device the shared socket was last pointed at, which
        // is the device just probed. The SSID of the first WLAN entry becomes the reported name.
        mRequestService.GetWlanCfg(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                // The fallback name is a resource string. It is kept when the config is null or
                // has no WLAN entries.
                String wifiName = mApp.getString(R.string.email_upper_tip_header);
                Protocal1901Parser protocal1901Parser = (Protocal1901Parser) obj;
                Wlan.WlanCfgAll wlanCfgAll = protocal1901Parser.getWlanCfgAll();
                if(wlanCfgAll != null) {
                    if (wlanCfgAll.getWlanCount() > 0) {
                        wifiName = wlanCfgAll.getWlan(0).getSsid();
                    }
                }
                // 成功时返回原始数据
                listener.guidDone(true, protocal0100Parser, wifiName);
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed WLAN read still reports true with the probed router, using the fallback
                // name.
                String wifiName = mApp.getString(R.string.email_upper_tip_header);
                // 失败时依然传递协议数据，名称为默认值
                listener.guidDone(true, protocal0100Parser, wifiName);
            }
        });
    }

    /**
     * 处理老式路由器的检查
     */
    public void checkOldNewRouter(Protocal0100Parser protocal0100Parser, mainListener listener) {
        // For non-mesh routers the name is the SSID of the first wifiDetail entry in the 0501
        // reply.
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                String ssid = ((Protocal0501Parser) obj).wifiDetail[0].ssid;
                listener.guidDone(true, protocal0100Parser, ssid);
            }

            @Override
            public void onFailure(int responseCode) {
                // Same fallback as the mesh path: the router is still reported as new, under the
                // default name.
                String wifiName = mApp.getString(R.string.email_upper_tip_header);
                // 失败时传递协议数据，名称为默认值
                listener.guidDone(true, protocal0100Parser, wifiName);
            }
        });
    }

    /**
     * Wait flag for processUdpDiscoveredDevices. It is set before each device's request and
     * cleared by whichever callback ends that device's chain. Every path through
     * createSysBasicInfoListener and its helpers must clear it, or waitForNovaListing keeps the io
     * thread looping.
     */
    private volatile boolean isCheckNovaListing = false;
    /**
     * Counts answers served from the cache since the last fresh search; prepareForFreshSearch sets
     * it back to 0.
     */
    private AtomicInteger blockNum = new AtomicInteger(0);
    /**
     * While NetWorkUtils' isGetAllLocalRouter flag is set, the cached getLocalRouters list is
     * delivered synchronously. Otherwise a fresh search runs on Schedulers.io and delivers results
     * on the Android main thread. A null subscriber is swapped for a default that stores the
     * results, and params, when given, stop that default from storing them.
     */
    public void getAllLocalRouter(Subscriber subscriber, String... params) {
        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter begin...");

        if (NetWorkUtils.getInstence().isGetAllLocalRouter()) {
            LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter use cache data blockNum :" + blockNum);
            // Worked count: after a fresh search blockNum is 0, and cached calls raise it to 1, 2
            // and then 3. At 3 the flag is cleared, so the third cached answer is the last one and
            // the fourth call searches again.
            blockNum.getAndAdd(1);
            if (blockNum.get() > 2) {
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
            }
            // With a null subscriber a cached call only counts toward the limit.
            if (subscriber != null) {
                try {
                    LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter use cache data subscriber ");
                    subscriber.onNext(NetWorkUtils.getInstence().getLocalRouters());
                    subscriber.onCompleted();

                } catch (Exception e) {
                    // An exception thrown by the caller's onNext or onCompleted is passed back to
                    // its onError.
                    subscriber.onError(e);

                }
            }

            return;
        }

        // Raises the cache flag before the search starts, so calls that arrive during the search
        // are answered from the list already stored.
        prepareForFreshSearch();
        String selectedSn = null, selectedMeshId = null;
        if (null != params && params.length > 0) {
            selectedSn = params[0];
            if (params.length > 1) {
                selectedMeshId = params[1];
            }
        }

        // Runs on the io thread. MQTT-capable devices are emitted first, then each other UDP
        // device is probed in turn, and the gateway comes last; the final emission comes from a
        // callback of processLegacyRouters.
        Subscription search = Observable.<ArrayList<RouterData>>create((subscriber1) -> {
            // The socket's current host is saved so that restoreSocketAndComplete can point the
            // socket back at it after probing.
            String localHost = SocketManagerLocal.getInstance().getSocketHost();
            HashMap<String, RouterData> udpDatum = NetWorkUtils.getInstence().getRouterDatas();
            ArrayList<RouterData> foundRouters = new ArrayList<>();

            // 处理 MQTT 设备
            for (RouterData data : udpDatum.values()) {
                // MQTT-capable devices are listed as they are, without any request.
                if (data.isMqttSupport()) {
                    foundRouters.add(data);
                }
            }
            if (!foundRouters.isEmpty()) {
                // A copy is emitted because foundRouters keeps growing as later devices are added.
                subscriber1.onNext(new ArrayList<>(foundRouters));
            }
            LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter udpDatum: "+GsonUtils.toJson(udpDatum)+
                    " foundRouters : "+foundRouters.size());
            // 处理普通 UDP 设备
            if (!udpDatum.isEmpty()) {
                // Blocks this thread until every non-MQTT device has finished its callback chain.
                processUdpDiscoveredDevices(udpDatum, foundRouters, subscriber1);
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter foundRouters : "+foundRouters.size());
            }

            // 处理直接连接的旧式设备
            LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter foundRouters : "+foundRouters.size());
            // Always runs, even with no UDP devices, and its final emission carries everything
            // found so far.
            processLegacyRouters(udpDatum, foundRouters, localHost, subscriber1);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onBackpressureLatest()
        .subscribe(createFinalSubscriber(subscriber, params));
        // Kept for getGetAllLocalRouterSubscription. A new search replaces this reference with its
        // own subscription.
        getAllLocalRouterSubscription = search;
    }

    /** The search getAllLocalRouter last started, so a screen that goes away can stop it. */
    private Subscription getAllLocalRouterSubscription;

    /**
     * Returns null until the first fresh search has started.
     */
    public Subscription getGetAllLocalRouterSubscription() {
        return getAllLocalRouterSubscription;
    }

    /**
     * 准备新的搜索周期
     */
    private void prepareForFreshSearch() {
        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter prepareForFreshSearch set ");
        // The flag means "answer from cache"; restoreSocketAndComplete clears it again when
        // nothing usable was found.
        NetWorkUtils.getInstence().setGetAllLocalRouter(true);
        blockNum.set(0);
    }

    /**
     * 创建最终的Subscriber
     */
    private Subscriber<ArrayList<RouterData>> createFinalSubscriber(Subscriber subscriber,
                                                                    String[] params) {
        // For a null subscriber this returns a default that ignores completion and errors and
        // stores each emitted list with setLocalRouters, unless params hold at least one entry. A
        // non-null subscriber is used as it is.
        return (null == subscriber) ? new Subscriber<ArrayList<RouterData>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(ArrayList<RouterData> routerDatas) {
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter routerDatasrouterDatas: "+routerDatas.size());
                // A search that was given a serial or mesh id does not overwrite the stored router
                // list.
                if (null != params && params.length >= 1) {
                    return;
                }
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter routerDatasrouterDatas2: "+routerDatas.size());
                NetWorkUtils.getInstence().setLocalRouters(routerDatas);
            }
        } : subscriber;
    }

    /**
     * 处理UDP发现的设备（主要针对普通UDP设备）
     */
    private void processUdpDiscoveredDevices(HashMap<String, RouterData> udpDatum,
                                             ArrayList<RouterData> foundRouters,
                                             Subscriber<? super ArrayList<RouterData>> subscriber) {
        // Iterates a copy of the entries, so map changes made by the callbacks during the loop do
        // not disturb it.
        for (Map.Entry<String, RouterData> entry : new ArrayList<>(udpDatum.entrySet())) {
            RouterData localData = entry.getValue();
            isCheckNovaListing = true;

            // MQTT devices were already emitted by getAllLocalRouter, so they get no request and
            // no wait.
            if (localData.isMqttSupport()) continue;

            // 重置加密
            resetEncryptionIfNeeded();
            // 重置Socket连接
            SocketManagerLocal.getInstance().resetSocket(localData.getAddr().ip, getClass().getSimpleName());
            // 发送请求获取基本信息
            mRequestService.getSysBaisicInfo(createSysBasicInfoListener(localData, foundRouters, subscriber));
            // Blocks until this device's chain clears isCheckNovaListing, so requests on the
            // shared socket never overlap between devices.
            waitForNovaListing();
        }
    }

    /**
     * 重置加密设置
     */
    private void resetEncryptionIfNeeded() {
        // Encryption on the local socket is switched off only when it is currently on.
        if (SocketManagerLocal.getInstance().isSetEncryptEnabled()) {
            SocketManagerLocal.getInstance().setEncrypt(false, false);
        }
    }

    /**
     * 创建系统基本信息监听器
     */
    private LocalICompletionListener createSysBasicInfoListener(
            final RouterData localData,
            final ArrayList<RouterData> foundRouters,
            final Subscriber<? super ArrayList<RouterData>> subscriber) {

        // Sorts a device by its 0100 reply into one of four paths: removed, EasyMesh, Go or mesh,
        // or finished with no action. Each path clears isCheckNovaListing, directly or through its
        // final callback.
        return new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser protocal0100Parser = (Protocal0100Parser)result;
                // Firm is read before it is overwritten, so a device whose earlier model counted
                // as EasyMesh is still handled as EasyMesh when this reply's model does not match.
                String modelCache = localData.getFirm();

                // Firm is replaced only by a non-empty model, so an empty model keeps the earlier
                // value.
                if(!TextUtils.isEmpty(protocal0100Parser.model))
                    localData.setFirm(protocal0100Parser.model);

                updateRouterData(localData, protocal0100Parser);

                // 处理不同型号设备
                if(!StringUtils.isTrimEmpty(protocal0100Parser.model) && protocal0100Parser.model.toLowerCase().startsWith("a23")){
                    NetWorkUtils.getInstence().delRouter(localData); // MESH异常机器，移除
                    isCheckNovaListing = false;
                }else if(EMUtils.isEasyMesh(protocal0100Parser) || EMUtils.isEasyMesh(modelCache)){
                    handleEasyMeshDevice(localData, protocal0100Parser, foundRouters, subscriber);
                }else if (Utils.isGoDevice(protocal0100Parser) || Utils.isMeshDevices(protocal0100Parser)){
                    handleG0OrMeshDevice(localData, protocal0100Parser, foundRouters);
                    handleDefaultMeshDevice(localData, protocal0100Parser, foundRouters, subscriber);
                }else{
                    // 其他设备不处理，结束等待
                    isCheckNovaListing = false;
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // A device without a basic-info reply is removed from NetWorkUtils and the wait
                // ends.
                logDeviceError("发现设备->基本信息获取失败", "responseCode："+responseCode);
                NetWorkUtils.getInstence().delRouter(localData);
                isCheckNovaListing = false;
            }
        };
    }

    /**
     * 更新路由数据
     */
    private void updateRouterData(RouterData data, Protocal0100Parser parser) {
        // Marks the device online and local and copies firmware version, serial, mesh id and
        // encryption. It is selected when its serial equals the base info serial, or when its
        // mesh_id is non-empty and equals the base info mesh_id. Example: base serial "S1" and
        // mesh "M", reply serial "S2" with mesh "M" gives selected; the same reply with an empty
        // mesh gives not selected.
        data.setOnline(true)
                .setSoftVersion(parser.soft_ver)
                .setSelected(parser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)
                        || (!TextUtils.isEmpty(parser.mesh_id)
                        && parser.mesh_id.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)))
                .setSn(parser.sn)
                .setMesh(parser.mesh_id)
                .setLocal(true)
                .setEncrypt(parser.local_encrypt);
        // guideDone is copied as a separate field because it is not part of the setter chain.
        data.guideDone = parser.guide_done;
    }

    /**
     * 处理EasyMesh设备
     */
    private void handleEasyMeshDevice(RouterData localData,
                                      Protocal0100Parser protocal0100Parser,
                                      ArrayList<RouterData> foundRouters,
                                      Subscriber<? super ArrayList<RouterData>> subscriber) {
        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter EasyMesh Device searched");
        // deviceType 3 marks EasyMesh, matching the value used in checkLocalNewRouter and
        // createLegacyRouterData.
        localData.deviceType = 3;

        if (TextUtils.isEmpty(protocal0100Parser.mesh_id))
            protocal0100Parser.mesh_id = "easy_mesh_id";

        // Uses the SSID of the first wifiDetail entry. The device is added on success and on
        // failure alike, with an empty SSID on failure, and then the wait ends.
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                String ssid = "";
                Protocal0501Parser parser = (Protocal0501Parser)obj;
                if(parser != null)
                    ssid = parser.wifiDetail[0].ssid;
                localData.setSsid(ssid);
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter EasyMesh(getWifiBasic onSuccess) mFindList.add: "+GsonUtils.toJson(localData));
                foundRouters.add(localData);
                isCheckNovaListing = false;
            }

            @Override
            public void onFailure(int responseCode) {
                logDeviceError("发现设备->getWifiBasic获取失败", "responseCode："+responseCode, localData);
                localData.setSsid("");
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter EasyMesh(getWifiBasic onFailure) responseCode: "+responseCode);
                foundRouters.add(localData);
                isCheckNovaListing = false;
            }
        });
    }

    /**
     * 处理G0设备或MESH设备
     */
    private void handleG0OrMeshDevice(RouterData localData,
                                      Protocal0100Parser protocal0100Parser,
                                      ArrayList<RouterData> foundRouters) {
        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter G0 Device searched");
        // A Go device gets deviceType 2, and any other device on this path is a mesh device and
        // gets 1.
        localData.deviceType = Utils.isGoDevice(protocal0100Parser) ? 2 : 1;

        if (TextUtils.isEmpty(protocal0100Parser.mesh_id))
            protocal0100Parser.mesh_id = "meshIdG0";

        // This listener never touches isCheckNovaListing. If the reply arrives, the first WLAN
        // entry's SSID is written into localData, which may already be in foundRouters by then.
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                Protocal1901Parser protocal1901Parser = (Protocal1901Parser)obj;
                Wlan.WlanCfgAll wlanCfgAll = protocal1901Parser.getWlanCfgAll();
                if(wlanCfgAll != null){
                    if(wlanCfgAll.getWlanCount() > 0){
                        String ssid = wlanCfgAll.getWlan(0).getSsid();
                        localData.setSsid(ssid);
                        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter G0(GetWlanCfg onSuccess)");
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                logDeviceError("发现设备->GetWlanCfg获取失败", "responseCode："+responseCode, localData);
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter G0(GetWlanCfg onFailure) responseCode: "+responseCode);
            }
        });
    }

    /**
     * 处理默认MESH设备
     */
    private void handleDefaultMeshDevice(RouterData localData,
                                         Protocal0100Parser protocal0100Parser,
                                         ArrayList<RouterData> foundRouters,
                                         Subscriber<? super ArrayList<RouterData>> subscriber) {
        LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta begin)");

        // The 0620 check is not involved here: the 2400 reply's sta is stored through
        // NetWorkUtils.setPwdIsNone, and it decides whether the device can be listed directly.
        mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                Protocal2400Parser protocal2400Parser = (Protocal2400Parser)obj;
                NetWorkUtils.getInstence().setPwdIsNone(protocal2400Parser.sta);
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onSuccess) sta: "+protocal2400Parser.sta);

                // Any sta other than 2 adds the device at once; sta 2 sends it through the
                // cloud-account login first.
                if(protocal2400Parser.sta != 2){
                    LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onSuccess) mFindList.add: "+ GsonUtils.toJson(localData));
                    foundRouters.add(localData);
                    isCheckNovaListing = false;
                }else{
                    handleCloudAccountLogin(localData, foundRouters, subscriber);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                logDeviceError("发现设备->requestMeshPwdSta获取失败", "responseCode："+responseCode, localData);
                LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onFailure) responseCode: "+responseCode);
                // When the state request fails, the device is removed and not listed.
                NetWorkUtils.getInstence().delRouter(localData);
                isCheckNovaListing = false;
            }
        });
    }

    /**
     * 处理云账号登录
     */
    private void handleCloudAccountLogin(RouterData localData,
                                         ArrayList<RouterData> foundRouters,
                                         Subscriber<? super ArrayList<RouterData>> subscriber) {
        // At least one of uuid, phone or email must be non-blank. With all three blank the device
        // is removed without any login attempt.
        if(StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getUuid())
                && StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getPhone())
                && StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getEmail())){
            NetWorkUtils.getInstence().delRouter(localData);
            isCheckNovaListing = false;
        }else{
            // Logs into the mesh router with the logged-in user and an empty second argument. On
            // success the device is added and on failure it is removed, and both outcomes end the
            // wait.
            CommonRequestHandler.requestMeshLoginRouter(LocalDataUtils.getLoginUser(), "", new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult obj) {
                    LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta requestMeshLoginRouter onSuccess) mFindList.add: "+GsonUtils.toJson(localData));
                    foundRouters.add(localData);
                    isCheckNovaListing = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    logDeviceError("发现设备->Mesh设备登录失败", "Mesh设备可能已被其他设备绑定，导致登录失败,responseCode："+responseCode, localData);
                    LogUtil.i("TLog_Socket", "MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta requestMeshLoginRouter onFailure) responseCode: "+responseCode);
                    NetWorkUtils.getInstence().delRouter(localData);
                    isCheckNovaListing = false;
                }
            });
        }
    }

    /**
     * 等待nova列表处理完成
     */
    private void waitForNovaListing() {
        // Polls the volatile flag every 100 ms, in the same way as waitForDeviceProcessing, and
        // keeps going after an interrupt.
        while (isCheckNovaListing) {
            try {
                Thread.sleep(100); // 每 100ms 检查一次
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理直接连接的旧式设备
     */
    private void processLegacyRouters(HashMap<String, RouterData> udpDatum,
                                      ArrayList<RouterData> foundRouters,
                                      String localHost,
                                      Subscriber<? super ArrayList<RouterData>> subscriber) {
        // The gateway is probed only when no UDP device already uses its address.
        String oldHost = WifiClient.getGayway(NetWorkUtils.getInstence().getMain());
        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter getGateway Host = "+oldHost);
        List<String> existingIps = new ArrayList<>();
        // Gathers the IP of every UDP device for the comparison below.
        udpDatum.values().forEach(data -> {existingIps.add(data.getAddr().ip);});

        // When a UDP device already uses the gateway address, the search finishes at once with the
        // current list.
        if(!existingIps.contains(oldHost)){
            // Like the UDP probes, this turns off socket encryption and points the socket at the
            // gateway first.
            resetEncryptionIfNeeded();
            SocketManagerLocal.getInstance().resetSocket(oldHost, getClass().getSimpleName());
            LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter SocketManagerLocal.getInstance().resetSocket ip: "+oldHost);
            mRequestService.getSysBaisicInfo(new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult obj) {
                    Protocal0100Parser protocal0100Parser = (Protocal0100Parser)obj;
                    LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter(getSysBaisicInfo onSuccess) result: "+GsonUtils.toJson(protocal0100Parser));

                    // MQTT-capable gateways and "a23" models are filtered out. The search finishes
                    // with isFiltered true, which clears the cache flag even when the list has
                    // entries.
                    if(protocal0100Parser.is_mqtt || protocal0100Parser.model.toLowerCase().startsWith("a23")){
                        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter filter(mqtt、a23)");
                        restoreSocketAndComplete(localHost, true, foundRouters, subscriber);
                        return;
                    }

                    // Builds a new RouterData for the gateway, since it has no UDP entry.
                    RouterData localData = createLegacyRouterData(protocal0100Parser, oldHost);
                    // deviceType 1 and 2 (mesh and Go) go through the WLAN config and the password
                    // state; 0 and 3 only read the basic Wi-Fi info.
                    if(localData.deviceType == 2 || localData.deviceType == 1){
                        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter G0 Device searched");
                        handleG0Device(localData, foundRouters, localHost, subscriber);
                    }else{
                        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter Not G0 Device searched");
                        handleNonG0Device(localData, foundRouters, localHost, subscriber);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    logDeviceError("(Direct)发现设备->基本信息获取失败", "网关地址："+oldHost+"|responseCode："+responseCode);
                    LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter(getSysBaisicInfo onFailure) responseCode: "+responseCode);
                    // On failure the search finishes without the gateway, with whatever the UDP
                    // phase found.
                    restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
                }
            });
        }else{
            LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter udpDatum.containsKey oldHost...");
            restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
        }
    }

    /**
     * 创建旧式路由器数据
     */
    private RouterData createLegacyRouterData(Protocal0100Parser parser, String host) {
        // With a null parser an empty RouterData with no type or address set is returned.
        RouterData localData = new RouterData();

        if(parser != null){
            localData.setSsid(parser.ssid);
            localData.setFirm(parser.model)
                    .setOnline(true)
                    .setSoftVersion(parser.soft_ver)
                    .setSelected(parser.sn.equals(NetWorkUtils.getInstence().getBaseInfo().sn)
                            || (!TextUtils.isEmpty(parser.mesh_id)
                            && parser.mesh_id.equals(NetWorkUtils.getInstence().getBaseInfo().mesh_id)))
                    .setSn(parser.sn)
                    .setLocal(true)
                    .setEncrypt(parser.local_encrypt);
            // Gateway devices are always addressed on the local port (9000 unless set otherwise).
            localData.setAddr(new CmdWhereRouteAResult(host, SocketManagerLocal.getInstance().getSocketPort()));

            // Checks run in the order EasyMesh, Go, mesh, so a device matching several gets the
            // first type. An empty mesh id is replaced with a fixed placeholder for that type;
            // other devices keep it as it is.
            String meshId = parser.mesh_id;
            if(EMUtils.isEasyMesh(parser)){
                localData.deviceType = 3;
                if (TextUtils.isEmpty(meshId))
                    meshId = "easy_mesh_id";
            }else if(Utils.isGoDevice(parser)){
                localData.deviceType = 2;
                if (TextUtils.isEmpty(meshId))
                    meshId = "meshIdG0";
            }else if (Utils.isMeshDevices(parser)) {
                if (TextUtils.isEmpty(meshId))
                    meshId = "meshId";
                localData.deviceType = 1;
            }else{
                localData.deviceType = 0;
            }

            localData.setMesh(meshId);
            localData.guideDone = parser.guide_done;
        }

        return localData;
    }

    /**
     * 处理G0设备
     */
    private void handleG0Device(RouterData localData,
                                ArrayList<RouterData> foundRouters,
                                String localHost,
                                Subscriber<? super ArrayList<RouterData>> subscriber) {
        // Chains the WLAN config and then the password state, and every outcome ends in exactly
        // one restoreSocketAndComplete call, which emits the list.
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                Protocal1901Parser protocal1901Parser = (Protocal1901Parser)obj;
                Wlan.WlanCfgAll wlanCfgAll = protocal1901Parser.getWlanCfgAll();
                if(wlanCfgAll != null){
                    if(wlanCfgAll.getWlanCount() > 0){
                        String ssid = wlanCfgAll.getWlan(0).getSsid();
                        localData.setSsid(ssid);
                    }
                }

                // Sent only after the WLAN reply, so the two requests on the shared socket run one
                // after the other.
                mRequestService.requestMeshPwdSta(new LocalICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult obj) {
                        Protocal2400Parser protocal2400Parser = (Protocal2400Parser)obj;
                        NetWorkUtils.getInstence().setPwdIsNone(protocal2400Parser.sta);
                        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onSuccess) sta: "+protocal2400Parser.sta);

                        // Same rule as the UDP path: any sta other than 2 is listed at once, and 2
                        // requires the cloud login.
                        if(protocal2400Parser.sta != 2){
                            LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onSuccess) mFindList.add: "+ GsonUtils.toJson(localData));
                            foundRouters.add(localData);
                            restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
                        }else{
                            handleLegacyCloudAccountLogin(localData, foundRouters, localHost, subscriber);
                        }
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        logDeviceError("(Direct)发现设备->requestMeshPwdSta获取失败", "responseCode："+responseCode, localData);
                        LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta onFailure) responseCode: "+responseCode);
                        // When the state request fails, the gateway is not added; the search still
                        // finishes with the list so far.
                        restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
                    }
                });
            }

            @Override
            public void onFailure(int responseCode) {
                // When the WLAN request fails, the password state is not asked, and the search
                // finishes without the gateway.
                logDeviceError("(Direct)发现设备->GetWlanCfg获取失败", "responseCode："+responseCode, localData);
                LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (GetWlanCfg onFailure) mFindList.add: "+ GsonUtils.toJson(localData));
                restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
            }
        });
    }

    /**
     * 处理旧式设备的云账号登录
     */
    private void handleLegacyCloudAccountLogin(RouterData localData,
                                               ArrayList<RouterData> foundRouters,
                                               String localHost,
                                               Subscriber<? super ArrayList<RouterData>> subscriber) {
        // With no uuid, phone or email, the gateway is left out and the search finishes.
        if(StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getUuid())
                && StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getPhone())
                && StringUtils.isTrimEmpty(LocalDataUtils.getLoginUser().getEmail())){
            restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
        }else{
            // A successful login adds the gateway, and either outcome finishes the search.
            CommonRequestHandler.requestMeshLoginRouter(LocalDataUtils.getLoginUser(), "", new LocalICompletionListener() {
                @Override
                public void onSuccess(BaseResult obj) {
                    LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta requestMeshLoginRouter onSuccess) mFindList.add: "+GsonUtils.toJson(localData));
                    foundRouters.add(localData);
                    restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
                }

                @Override
                public void onFailure(int responseCode) {
                    logDeviceError("(Direct)发现设备->Mesh设备登录失败", "Mesh设备可能已被其他设备绑定，导致登录失败,responseCode："+responseCode, localData);
                    LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (requestMeshPwdSta requestMeshLoginRouter onFailure) responseCode: "+responseCode);
                    restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
                }
            });
        }
    }

    /**
     * 处理非G0设备
     */
    private void handleNonG0Device(RouterData localData,
                                   ArrayList<RouterData> foundRouters,
                                   String localHost,
                                   Subscriber<? super ArrayList<RouterData>> subscriber) {
        // Covers deviceType 0 and 3. The SSID comes from the first wifiDetail entry, and the
        // device is added only when the request succeeds.
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult obj) {
                String ssid = "";
                Protocal0501Parser protocal0501Parser = (Protocal0501Parser)obj;
                if(protocal0501Parser != null)
                    ssid = protocal0501Parser.wifiDetail[0].ssid;
                localData.setSsid(ssid);
                foundRouters.add(localData);
                LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (getWifiBasic onSuccess) mFindList.add: "+GsonUtils.toJson(localData));
                restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
            }

            @Override
            public void onFailure(int responseCode) {
                logDeviceError("(Direct)发现设备->getWifiBasic获取失败", "responseCode："+responseCode, localData);
                LogUtil.i("TLog_Socket", "(Direct)MainPresenterUtils|getAllLocalRouter (getWifiBasic onFailure) mFindList.add: "+GsonUtils.toJson(localData));
                restoreSocketAndComplete(localHost, false, foundRouters, subscriber);
            }
        });
    }

    /**
     * 恢复socket连接并完成订阅
     */
    private void restoreSocketAndComplete(String localHost,
                                          boolean isFiltered,
                                          ArrayList<RouterData> foundRouters,
                                          Subscriber<? super ArrayList<RouterData>> subscriber) {
        // Points the shared socket back at localHost, the host saved when the search started, so
        // that later requests reach the same device as before.
        SocketManagerLocal.getInstance().resetSocket(localHost, getClass().getSimpleName());

        // The cache flag is cleared when the gateway was filtered or nothing was found, so the
        // next call searches again instead of serving an empty cache. Example: no UDP devices and
        // a failed gateway request leave the list empty, so the flag is cleared.
        if (isFiltered || foundRouters.isEmpty())
            NetWorkUtils.getInstence().setGetAllLocalRouter(false);

        // Emits the list itself, not a copy, as the search's last value. The create block never
        // calls onCompleted, so the subscriber receives only onNext calls.
        subscriber.onNext(foundRouters);
    }

    /**
     * 记录设备错误日志
     */
    private void logDeviceError(String keyword, String desc) {
        // Packs the keyword and description into a JSON map and logs it through KeyLoggerWrapper.e
        // under the "ManageDeviceError|" prefix.
        Map<String, String> logMap = new HashMap<>();
        logMap.put("keyword", keyword);
        logMap.put("desc", desc);
        KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(logMap));
    }

    /**
     * 记录设备错误日志（带设备信息）
     */
    private void logDeviceError(String keyword, String desc, RouterData device) {
        // Same as the two-argument form, plus the device serialized to JSON under "device".
        Map<String, String> logMap = new HashMap<>();
        logMap.put("keyword", keyword);
        logMap.put("desc", desc);
        logMap.put("device", GsonUtils.toJson(device));
        KeyLoggerWrapper.e("ManageDeviceError|" + GsonUtils.toJson(logMap));
    }

    /**
     * True when sn is empty, when sn equals rd's serial, or, failing both, when mesh is non-empty
     * and equals rd's mesh. Example: sn "A" against rd serial "B", with mesh "m" on both, gives
     * true; the same call with an empty mesh gives false.
     */
    public boolean isRouterMatch(RouterData rd, String sn, String mesh) {
        if (!TextUtils.isEmpty(sn) && !sn.equals(rd.getSn())) {
            if (TextUtils.isEmpty(mesh) || !mesh.equals(rd.getMesh())) {
                return false;
            }
        }

        return true;
    }


}
