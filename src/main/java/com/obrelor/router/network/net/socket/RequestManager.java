/*
 * Turns app-level calls into BaseRequestData requests and hands each one, through a Handler on the
 * main looper, to the shared NetWorkUtils.mRequestDeque. RequestService builds the requests. Cloud
 * account calls run assign-server or device-server auth first and are queued only if it succeeds.
 * Router commands use message type 213 plus a subtype, often via sendMeshMessage, which can put an
 * 8-byte timestamp before the protobuf body. On a cloud direct link without device-server auth,
 * type-213 requests are parked in mCatcheListener while directBindDevice binds. A successful bind
 * releases them into the deque; a failure or the 25-second timer fails them through
 * failRetryConnect.
 */
package com.obrelor.router.network.net.socket;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.AbstractMessage;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.AuthDeviceServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2353Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2354Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2355Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Device;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMCloudManage;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHistoryApp;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMLogin;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMLoveControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMPlugin;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSafeCheck;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SHA256Util;
import com.obrelor.router.network.net.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * Obtained through getRequestManager. resetRequestManager swaps in a fresh instance with an empty
 * parked list and new Handlers, while the static bind timer and the two static flags carry over
 * unchanged to the new instance.
 */
public class RequestManager {
    private final static String TAG = "RequestManager";
    /**
     * Sent as the OS value in the auth, encrypt, version and party-login request maps.
     */
    private final static String ANDROID = "android";

    /**
     * Log prefix for the key-refresh requests, subtype 5941 (0x1735), used by both
     * refreshKeyConfig overloads and by the five-argument sendMeshMessage.
     */
    private final static String TAG_WIRE_GUARD_2353 = "WireGuard2353";
    /**
     * Log prefix for the key-fetch request, subtype 5942 (0x1736), used by getKeyConfig and by the
     * five-argument sendMeshMessage.
     */
    private final static String TAG_WIRE_GUARD_2354 = "WireGuard2354";

    /**
     * Volatile, so a thread that passes the unlocked null check in getRequestManager sees a fully
     * constructed instance; double-checked locking depends on this.
     */
    private static volatile RequestManager mInstance;
    // 绑定超时定时器
    private static Subscription mBindTimer;
    /**
     * Raised only while failRetryConnect is failing the parked listeners. While it is true,
     * mRequestCallback fails a new wrapper at once instead of appending it to the list being
     * walked. It is static, so every instance created by resetRequestManager shares it.
     */
    private static boolean removeCatcheListener = false;
    // 是否正在重试连接设备服务器
    private static boolean retryDevicesServers = false;
    /**
     * Wrapper listeners made by mRequestCallback for type-213 requests waiting on a device-server
     * bind. A wrapper's onSuccess offers its request to NetWorkUtils.mRequestDeque, and its
     * onFailure reports 4098 to the caller. The bind callbacks and failRetryConnect invoke every
     * entry and then clear the list, so each entry is settled once per bind attempt.
     */
    private ArrayList<ICompletionListener> mCatcheListener = new ArrayList<>();
    /**
     * Main looper used by errHandler. Instance fields initialize in textual order, so this field
     * must stay above errHandler; otherwise errHandler's initializer would read it before it is
     * set.
     */
    public Looper looper = Looper.getMainLooper();
    /**
     * Private, so instances come only from getRequestManager and resetRequestManager.
     */
    private RequestManager() {
    }

    /**
     * Replaces the singleton unconditionally, under the same lock as getRequestManager.
     * RequestService objects handed out earlier are inner instances of the old manager and keep
     * posting to its Handler and its parked list.
     */
    public static void resetRequestManager() {
        synchronized (RequestService.class) {
            mInstance = new RequestManager();
        }
    }

    /**
     * Lazily creates the singleton. The unlocked check skips the lock once an instance exists. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RequestManager getRequestManager() {
        // 防重检查
        if (mInstance == null) {
            // The lock is the inner RequestService class object, the same one resetRequestManager
            // uses, so creation and replacement never overlap.
            synchronized (RequestService.class) {
                if (mInstance == null) {
                    mInstance = new RequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Delivers failures on the main looper. occurException packs the response code into msg.what
     * and the listener into msg.obj; this handler unpacks them and calls onFailure.
     */
    private Handler errHandler = new Handler(looper) {

        public void handleMessage(Message msg) {

            ICompletionListener listener = (ICompletionListener) msg.obj;

            if (listener != null) {
                listener.onFailure(msg.what);
            }

            super.handleMessage(msg);
        }

    };

    /**
     * Posts instead of calling, so the listener's onFailure always runs later on the main looper,
     * even when the failure is found inside another callback. A null listener is dropped without
     * posting anything.
     */
    private void occurException(ICompletionListener listener, int code) {

        if (listener == null) {
            return;
        }

        // Message.obtain takes a pooled Message; the Handler recycles it after dispatch, so
        // nothing may keep a reference to it once it has been sent.
        Message msg = Message.obtain();

        msg.what = code;
        msg.obj = listener;

        errHandler.sendMessage(msg);
    }

    /**
     * Runs on the main looper for every Message posted to mRequestHandler; msg.obj must be a
     * BaseRequestData or the cast fails. Every path ends with the request in
     * NetWorkUtils.mRequestDeque, either now or after a bind. Returning false lets the Handler's
     * own handleMessage run too, and that method is empty for this plain Handler.
     */
    private Handler.Callback mRequestCallback = msg -> {
        final BaseRequestData reqData = (BaseRequestData) msg.obj;
        LogUtil.i("TLog_Socket", "ss RequestManager " + reqData.getMessageType());
        LogUtil.i("TLog_Socket", "ss getAuthState: " + AuthDeviceServerManager.getInstance().getAuthState()
                + " getmLinkType: " + NetWorkUtils.getmLinkType()
                + " LocalICompletionListener:" + (reqData.getListener() instanceof LocalICompletionListener)
                + " CloudICompletionListener:" + (reqData.getListener() instanceof CloudICompletionListener));

        // For every link type other than the local one, the device-server socket manager is
        // consulted through shouldCloseSocket before the request is routed.
        if (NetWorkUtils.getmLinkType() != Constants.LinkType.LOCAL_LINK) {
            SocketManagerDevicesServer.getInstance().shouldCloseSocket();
        }

        // 检查鉴权状态
        if (AuthDeviceServerManager.getInstance().getAuthState() != AuthDeviceServerManager.AuthState.AUTH_SUCCESS &&
                NetWorkUtils.getmLinkType() == Constants.LinkType.CLOUD_DIRECT_LINK &&
                !(reqData.getListener() instanceof LocalICompletionListener) &&
                !(reqData.getListener() instanceof CloudICompletionListener)) {
            // This block runs only when device-server auth has not succeeded, the link is cloud
            // direct, and the listener is neither a LocalICompletionListener nor a
            // CloudICompletionListener; those two listener types never wait. Inside it, only
            // message type 0x00D5 is held. That value is 213, the type of every router command in
            // RequestService. The bind requests use 0xD3 and 0x12B, so they pass straight through
            // and the bind never waits on itself.
            LogUtil.i("TLog_Socket", "ss RequestManager 2 " + reqData.getMessageType());
            // 设备命令请求需先完成设备服务器绑定
            if (reqData.getMessageType() == 0x00D5) {
                // 认证及连接建立完毕后，将请求加入请求队列
                ICompletionListener mCallback = new ICompletionListener() {
                    // Called by a bind callback once the device-server link is bound. Only then is
                    // the held request offered to the deque, so it goes out after the bind rather
                    // than before it. The bind's BaseResult is only logged and is never passed to
                    // the caller.
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.i("TLog_Socket", "RequestManager|directBindDevice(onSuccess) result: " + (result == null ? "" : result.toString()));
                        // 连接已建立,开始传递绑定路由数据
                        LogUtil.i("TLog_Socket", "RequestManager|directBindDevice(onSuccess) 进入请求队列数据: " + String.valueOf(reqData));
                        NetWorkUtils.mRequestDeque.offer(reqData);
                    }

                    // Whatever code arrives here (failRetryConnect sends the ERR_ROUTER_IS_OFFLINE
                    // ordinal), the caller's listener receives 4098, delivered through errHandler
                    // on the main looper.
                    @Override
                    public void onFailure(int code) {
                        LogUtil.i("TLog_Socket", "RequestManager|directBindDevice(onFailure) responseCode: " + code);
                        occurException(reqData.getListener(), 4098);
                    }
                };
                // While failRetryConnect walks mCatcheListener the flag is raised, and the new
                // wrapper is failed immediately rather than appended to the list under iteration.
                // Otherwise the wrapper is parked until the bind settles.
                if (!removeCatcheListener) {
                    mCatcheListener.add(mCallback);
                } else {
                    mCallback.onFailure(Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE.ordinal());
                }
                LogUtil.i("TLog_Socket", "RequestManager|directBindDevice begin...");
                // Called even when a bind is already running; directBindDevice then returns at
                // once, and the wrapper parked above is settled by the bind in progress. Example:
                // three router commands arriving during one bind park three wrappers but start
                // only one bind.
                directBindDevice(mCallback);
            } else {
                // Other message types in the unauthenticated cloud-direct state, such as the type
                // 14 and 16 auth exchanges, go to the deque at once without waiting for a bind.
                LogUtil.i("TLog_Socket", "RequestManager| offer request: " + reqData.toString());
                NetWorkUtils.mRequestDeque.offer(reqData);
            }
        } else {
            // Local link, completed device-server auth, or an exempt listener type: the request is
            // queued with no hold.
            LogUtil.i("TLog_Socket", "RequestManager| offer request: " + reqData.toString());
            NetWorkUtils.mRequestDeque.offer(reqData);
        }

        return false;
    };

    /**
     * Bound to the main Looper, so RequestManager can be first constructed on any thread (such as
     * an HTTP thread writing the key log); queued requests are handled on the main thread.
     */
    private Handler mRequestHandler = new Handler(Looper.getMainLooper(), mRequestCallback);

    /**
     * Starts a device-server bind for the device NetWorkUtils reports as currently managed. While
     * retryDevicesServers is set, further calls return immediately, so only one bind runs at a
     * time. The outcome reaches callers only through mCatcheListener, which the connect methods
     * and failRetryConnect settle.
     */
    public void directBindDevice(final ICompletionListener listener) {
        if (retryDevicesServers) {
            return;
        }
        // Set before the timer is armed and before any connect call, so a request arriving during
        // the bind sees a bind in progress and does not start another.
        retryDevicesServers = true;
        // 创建定时器, 限制超出指定时间为连接失败
        if (mBindTimer != null) {
            // Cancels the timeout of an earlier bind so that only one is pending. A leftover timer
            // from a bind that already succeeded would otherwise fire during this one, while the
            // flag is set again, and fail it early.
            mBindTimer.unsubscribe();
        }
        // Observable.timer emits on an RxJava scheduler thread, so the check is posted back to
        // mRequestHandler and failRetryConnect runs on the main looper. Example: a bind started at
        // t=0 and still open at t=25 s fails every parked request. If the bind finished at t=3 s,
        // the flag is already false and the timer does nothing.
        mBindTimer = Observable.timer(25, TimeUnit.SECONDS)
                .subscribe(aLong -> mRequestHandler.post(() -> {
                    if (retryDevicesServers) {
                        failRetryConnect();
                    }
                }), throwable -> LogUtil.e(TAG, "retryDevicesServers" + throwable.toString()));
        // 获取缓存设备信息
        final RouterData data = NetWorkUtils.getInstence().getCurrentManageDevice();
        // Without a cached managed device there is nothing to bind to, so the parked requests fail
        // at once. The armed timer later finds the flag cleared and does nothing.
        if (data != null) {
            connectDeviceServiceNew(data);
        } else {
            failRetryConnect();
        }
    }

    /**
     * Auth-only variant of directBindDevice: it sets neither the retry flag nor the timeout. It
     * reads the cached device straight away, so a managed device must already be cached when this
     * is called.
     */
    public void guardDirectBindDevice(final ICompletionListener listener) {
        // 获取缓存设备信息
        final RouterData data = NetWorkUtils.getInstence().getCurrentManageDevice();
        guardConnectDeviceServiceNew(data);
    }

    /**
     * Chooses a device from a cloud router-list result and binds to it. An entry matches when its
     * sn equals the current sn, or when a current mesh id exists and equals the entry's mesh. A
     * null result fails the parked requests at once.
     */
    private void tryConnectDevice(CmdRouterListAResult result) {
        final String sn = NetWorkUtils.getInstence().getBaseInfo().sn; // 当前连接的sn
        final String mesh_id = NetWorkUtils.getInstence().getBaseInfo().mesh_id; // 当前meshid
        // 云查询服务器列表为空
        if (result == null) {
            failRetryConnect();
            return;
        }
        // Each iteration either binds and stops, or, on the last element without a match, fails
        // the parked requests.
        for (CmdRouterListAResult.DevInfo d : result.devs) {
            // 通过mesh id或sn匹配当前设备
            if (sn.equals(d.sn) || (!TextUtils.isEmpty(mesh_id) && mesh_id.equals(d.mesh))) {
                // connectDeviceService runs first. A non-mesh device that is not ONLINE has
                // therefore already shown its toast and failed the parked requests before the
                // offline tip below fires.
                connectDeviceService(d);
                if (d.state.equals(CmdRouterListAResult.DevInfo.OnlineState.OFFLINE) && TextUtils.isEmpty(d.mesh)) {
                    // The offline tip is a click callback held by NetWorkUtils. It is called with
                    // a null view, and only when one has been registered.
                    if (NetWorkUtils.getInstence().getOfflineTips() != null) {
                        // 提示路由器不在线
                        NetWorkUtils.getInstence().getOfflineTips().onClick(null);
                    }
                }
                // Stops at the first match, so later entries with the same sn or mesh id are never
                // considered.
                break;
            } else {
                // Fails when the scan reaches the final element without a match. Example: with
                // three non-matching entries, indices 0 and 1 do nothing, and index 2 equals size
                // - 1 and calls failRetryConnect.
                if (result.devs.indexOf(d) == result.devs.size() - 1) {
                    failRetryConnect();
                }
            }
        }
        // An empty list never enters the loop, so this check is its only failure path.
        if (result.devs.size() == 0) {
            failRetryConnect();
        }
    }

    /**
     * Switches the link type to cloud direct before any auth, keeps the current sockets, and runs
     * only device-server auth through the guard* requests; no bind request is queued. When the
     * request service reports success, every parked wrapper receives that result and the list is
     * emptied.
     */
    private void guardConnectDeviceServiceNew(RouterData device) {
        LogUtil.i("TLog_Socket", "ss RequestManager|connectDeviceServiceNew call method empty :" + (TextUtils.isEmpty(device.mesh)));
        NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
        // 没有mesh_id
        if (TextUtils.isEmpty(device.mesh)) {
            // A device without a mesh id is authenticated by serial number. A mesh device goes
            // through the mesh variant with its mesh id and serial number.
            getRequestService().guardCloudBindRouteQ(device.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.i("TLog_Socket", "ss guardCloudBindRouteQ success :");
                    // Parked wrappers are settled first, which offers their held requests to the
                    // deque. Only then are the list and the retry flag cleared, so a later hold
                    // can start a new bind.
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    // An auth failure takes the same failure path as the other connect methods and
                    // fails every parked wrapper.
                    failRetryConnect();
                }
            });
        } else {
            // 有meshid
            getRequestService().guardCloudBindMeshRouteQ(device.mesh, device.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.i("TLog_Socket", "ss guardCloudBindRouteQ success :");
                    // Same release order as the non-mesh branch: wrappers first, then the list and
                    // the retry flag.
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failed mesh auth also clears the retry flag and the parked list through
                    // failRetryConnect.
                    failRetryConnect();
                }
            });
        }
    }

    /**
     * Binds to the cached RouterData. Both sockets are reset, with the device-server one pointed
     * at device.addr. The bind is then requested by serial number alone, or by mesh id plus serial
     * number.
     */
    private void connectDeviceServiceNew(RouterData device) {
        LogUtil.i("TLog_Socket", "ss RequestManager|connectDeviceServiceNew call method");
        // 还原设备分配服务器Socket链接
        SocketManagerAssignServer.getInstance().resetSocket();
        SocketManagerDevicesServer.getInstance().resetSocket(device.addr.ip, device.addr.port);
        if (TextUtils.isEmpty(device.mesh)) {
            // 绑定设备
            getRequestService().cloudBindRouteQ(device.getSn(), new DevicesICompletionListener() {
                // The link type becomes cloud direct only after the bind succeeds, and before the
                // parked wrappers are settled, so it is already set when the released requests
                // enter the deque.
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failed bind fails every parked wrapper and clears the retry flag through
                    // failRetryConnect.
                    failRetryConnect();
                }
            });
        } else {
            // mesh 设备
            getRequestService().cloudBindMeshRouteQ(device.mesh, device.getSn(), new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // The mesh path sets the link type and releases the wrappers in the same order
                    // as the serial-number path.
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    failRetryConnect();
                }
            });
        }
    }

    /**
     * Same bind as connectDeviceServiceNew, but for an entry of the cloud router list, whose
     * online state is checked before any socket is touched.
     */
    private void connectDeviceService(CmdRouterListAResult.DevInfo dev) {
        // A device that is not ONLINE is refused only when it has no mesh id: the offline toast
        // appears and the parked requests fail. A mesh device is bound whatever its state.
        if (dev.state != CmdRouterListAResult.DevInfo.OnlineState.ONLINE && TextUtils.isEmpty(dev.mesh)) {
            CustomToast.ShowCustomToast(NetWorkUtils.getInstence().getMain().getString(R.string.router_offline_title_ios));
            failRetryConnect();
            return;
        }
        // 还原设备分配服务器Socket链接
        SocketManagerAssignServer.getInstance().resetSocket();
        // The device-server socket is pointed at the address carried by the list entry, not at a
        // cached RouterData.
        SocketManagerDevicesServer.getInstance().resetSocket(dev.addr.ip, dev.addr.port);

        if (TextUtils.isEmpty(dev.mesh)) {
            // 绑定设备
            getRequestService().cloudBindRouteQ(dev.sn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // The link type changes only on success, so a failed bind leaves the previous
                    // link type in place.
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    // Failure resets the assign-server socket and fails every parked wrapper.
                    failRetryConnect();
                }
            });
        } else {
            // mesh 设备
            getRequestService().cloudBindMeshRouteQ(dev.mesh, dev.sn, new DevicesICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
                    for (ICompletionListener l : mCatcheListener) {
                        l.onSuccess(result);
                    }
                    mCatcheListener.clear();
                    retryDevicesServers = false;
                }

                @Override
                public void onFailure(int responseCode) {
                    failRetryConnect();
                }
            });
        }
    }

    /**
     * 失败后，清除缓存回调
     */
    private void failRetryConnect() {
        // Holds the manager's monitor while it resets the assign-server socket and fails every
        // parked wrapper with the ERR_ROUTER_IS_OFFLINE ordinal; each wrapper turns that into 4098
        // for its caller. It then clears the list and the retry flag.
        synchronized (this) {
            // 重置设备服务器连接
            SocketManagerAssignServer.getInstance().resetSocket();
            removeCatcheListener = true;
            // Each wrapper's onFailure only posts to errHandler. Callers are therefore told later
            // on the main looper, and this loop never re-enters itself.
            for (ICompletionListener l : mCatcheListener) {
                l.onFailure(Constants.ResponseCode.ERR_ROUTER_IS_OFFLINE.ordinal());
            }
            removeCatcheListener = false;
            // Clearing the retry flag lets the next held request start a fresh directBindDevice.
            retryDevicesServers = false;
            mCatcheListener.clear();
        }
    }

    /**
     * Returns a new RequestService on every call. These objects hold no state of their own and all
     * post to this manager's mRequestHandler, so one kept across resetRequestManager still targets
     * this instance.
     */
    public IRequestService getRequestService() {
        return new RequestService();
    }

    /**
     * Builds requests of three shapes. Cloud-side requests use subtype -1 and a key/value map, and
     * are queued directly or after assign- or device-server auth. Router commands use type 213,
     * with a subtype selecting the command and a body of protobuf bytes or null. Some router
     * commands put an 8-byte timestamp before the protobuf body. Every path ends in a Message
     * posted to mRequestHandler. On auth failure the caller's listener is called directly with the
     * auth code, not through errHandler.
     */
    class RequestService implements IRequestService {

        /**
         * Type 14 carrying the app version string and OS, queued without running any auth first.
         */
        @Override
        public void cloudAppCloudAuthQ(CloudICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("VERSION", "4.6.3");
            map.put("OS", ANDROID);

            BaseRequestData baseRequestData = new BaseRequestData((short) 14, (short) -1,
                    map, listener);

            Message msg = new Message();

            msg.obj = baseRequestData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 16; the caller's bytes form the body, with no map.
         */
        @Override
        public void cloudAppCloudAuthK(byte[] data, CloudICompletionListener listener) {

            BaseRequestData baseRequestData = new BaseRequestData((short) 16, (short) -1,
                    data, listener);

            Message msg = new Message();

            msg.obj = baseRequestData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * Same type 14 request as the CloudICompletionListener overload. Only the listener type
         * differs, which matters wherever code checks the listener's class, as mRequestCallback
         * does.
         */
        @Override
        public void cloudAppCloudAuthQ(DevicesICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("VERSION", "4.6.3");
            map.put("OS", ANDROID);
            BaseRequestData baseRequestData = new BaseRequestData((short) 14, (short) -1,
                    map, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * Same type 16 request as the CloudICompletionListener overload, answered through a
         * DevicesICompletionListener.
         */
        @Override
        public void cloudAppCloudAuthK(byte[] data, DevicesICompletionListener listener) {

            BaseRequestData baseRequestData = new BaseRequestData((short) 16, (short) -1,
                    data, listener);

            Message msg = new Message();

            msg.obj = baseRequestData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 0xC9, queued only after assign-server auth in the given mode succeeds. On auth
         * failure the listener gets the auth error code directly.
         */
        @Override
        public void cloudRouterList(final AuthAssignServerManager.AuthMode authMode, Object[] devSns,
                                    final CloudICompletionListener listener) {
            HashMap<String, Object> map = null;
            // An empty devSns array sends no map at all rather than an empty DEV_SN entry; for
            // example, new Object[0] gives a null map.
            if (devSns.length > 0) {
                map = new HashMap<>();
                map.put("DEV_SN", devSns);
            }
            final BaseRequestData reqData = new BaseRequestData((short) 0xC9, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(authMode, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.i("RequestManager", "onAuthFailed cloudRouterList" + errCode);
                            listener.onFailure(errCode);
                        }
                    }
            );
        }

        /**
         * Answers from the address cached on the DevInfo when one is present, synchronously on the
         * caller's thread and with no network traffic. Otherwise it falls back to the
         * serial-number query.
         */
        @Override
        public void cloudWhereRouterQ(final AuthAssignServerManager.AuthMode authMode, CmdRouterListAResult.DevInfo devInfo, ICompletionListener listener) {
            // 判断缓存中的路由地址信息是否存在
            CmdWhereRouteAResult addr = devInfo.addr;
            if (addr != null) {
                listener.onSuccess(addr);
            } else {
                cloudWhereRouterQ(authMode, devInfo.sn, listener);
            }
        }

        /**
         * Type 0xE8 with the serial number, queued after assign-server auth in the given mode.
         */
        @Override
        public void cloudWhereRouterQ(final AuthAssignServerManager.AuthMode authMode, String devSn, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("DEV_SN", devSn);
            final BaseRequestData reqData = new BaseRequestData((short) 0xE8, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(authMode, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.i("onAuthFailed", "cloudWhereRouterQ" + errCode);
                            listener.onFailure(errCode);
                        }
                    }

            );
        }

        /**
         * Bind request type 0xD3 (211) by serial number, queued only after device-server
         * cloud-account auth succeeds. Because 211 is not 213, mRequestCallback queues it even
         * while that auth is incomplete, so the bind never waits on itself.
         */
        @Override
        public void cloudBindRouteQ(String devSn, final ICompletionListener listener) {

            LogUtil.d(TAG, "ss 绑定设备");

            HashMap<String, Object> map = new HashMap<>();
            map.put("DEV_SN", devSn);

            // 鉴权成功后, 将请求加入请求队列
            LogUtil.d("BindAuth", "ss bind router auth");
            final BaseRequestData reqData = new BaseRequestData((short) 0xD3, (short) -1, map, listener);
            AuthDeviceServerManager.getInstance().doAuth(AuthDeviceServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,
                    new AuthDeviceServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            LogUtil.d("BindAuth", "ss bind router auth success");

                            Message msg = new Message();

                            msg.obj = reqData;

                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.d("BindAuth", "bind router auth failed");
                            LogUtil.e(TAG, "onAuthFailed cloudBindRouteQ" + errCode);
                            listener.onFailure(errCode);
                        }
                    }

            );
        }

        /**
         * Runs only device-server cloud-account auth and queues no request; the success callback
         * answers the listener with a null result.
         */
        @Override
        public void guardCloudBindRouteQ(String devSn, final ICompletionListener listener) {

            LogUtil.d(TAG, "ss 绑定设备");

            HashMap<String, Object> map = new HashMap<>();
            map.put("DEV_SN", devSn);

            LogUtil.d("BindAuth", "ss bind router auth");
            AuthDeviceServerManager.getInstance().doAuth(AuthDeviceServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,
                    new AuthDeviceServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            LogUtil.d("BindAuth", "ss bind router auth success");
                            listener.onSuccess(null);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.d("BindAuth", "bind router auth failed");
                            LogUtil.e(TAG, "onAuthFailed cloudBindRouteQ" + errCode);
                            listener.onSuccess(null);
                        }
                    }

            );
        }

        /**
         * Type 18 carrying the app version string and OS, queued without any auth step.
         */
        @Override
        public void cloudAppEncryptQ(CloudICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("VERSION", "4.6.3");
            map.put("OS", ANDROID);

            BaseRequestData baseRequestData = new BaseRequestData((short) 18, (short) -1,
                    map, listener);

            Message msg = new Message();

            msg.obj = baseRequestData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 20; the caller's bytes form the body.
         */
        @Override
        public void cloudAppEncryptK(byte[] data, CloudICompletionListener listener) {

            BaseRequestData baseRequestData = new BaseRequestData((short) 20, (short) -1,
                    data, listener);

            Message msg = new Message();

            msg.obj = baseRequestData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 18 again, answered through a DevicesICompletionListener instead of a
         * CloudICompletionListener.
         */
        @Override
        public void cloudAppEncryptQ(DevicesICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("VERSION", "4.6.3");
            map.put("OS", ANDROID);
            BaseRequestData baseRequestData = new BaseRequestData((short) 18, (short) -1,
                    map, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 20 again, answered through a DevicesICompletionListener.
         */
        @Override
        public void cloudAppEncryptK(byte[] data, DevicesICompletionListener listener) {
            BaseRequestData baseRequestData = new BaseRequestData((short) 20, (short) -1,
                    data, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * Type 0xEC with phone number and operation code, queued after version-mode assign-server
         * auth.
         */
        @Override
        public void cloudVaSmsReq(String phone, int op, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("PHONE", phone);
            map.put("OP", op);
            final BaseRequestData reqData = new BaseRequestData((short) 0XEC, (short) -1, map, listener);
            AuthAssignServerManager instance = AuthAssignServerManager.getInstance();
            // 根据鉴权状态重置连接
            if (instance.getAuthState() != AuthAssignServerManager.AuthState.AUTH_SUCCESS
                    || instance.getAuthState() != AuthAssignServerManager.AuthState.NOT_AUTH) {
                // 关闭链接
                SocketManagerAssignServer.getInstance().resetSocket();
            }
            instance.doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();

                    msg.obj = reqData;

                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    LogUtil.e(TAG, "onAuthFailed cloudVaSmsReq" + errCode);
                    listener.onFailure(errCode);
                }
            });
        }


        /**
         * Type 0xEE with phone, new password, code and operation. It is queued after version-mode
         * assign-server auth through the four-argument doAuth, with both flags false.
         */
        @Override
        public void cloudVaSmsMatchReq(String phone, String newPassword, String verificationCode, int op, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("PHONE", phone);
            map.put("PASSWORD", newPassword);
            map.put("VERIFY_CODE", verificationCode);
            map.put("OP", op);

            final BaseRequestData reqData = new BaseRequestData((short) 0XEE, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, false, false, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();
                    msg.obj = reqData;
                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    LogUtil.e(TAG, "onAuthFailed cloudVaSmsMatchReq" + errCode);
                    listener.onFailure(errCode);
                }
            });
        }

        /**
         * Type 0xEA with serial number and password, queued after version-mode assign-server auth.
         */
        @Override
        public void cloudAppDirectAuthQ(final String devSn, String password, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("DEV_SN", devSn);
            map.put("PASSWORD", password);
            final BaseRequestData reqData = new BaseRequestData((short) 0xEA, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH,
                    true, new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();

                            msg.obj = reqData;

                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );
        }

        /**
         * Type 0xF2 under cloud-account auth. OP is fixed at 5 here, unlike the SMS and email
         * requests, where the caller supplies it.
         */
        @Override
        public void cloudVaUpdatePasswordReq(String phone, String oldPassword, String newPassword, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("PHONE", phone);
            map.put("OLD_PASSWORD", oldPassword);
            map.put("NEW_PASSWORD", newPassword);
            map.put("OP", 5);

            final BaseRequestData reqData = new BaseRequestData((short) 0xF2, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();
                    msg.obj = reqData;
                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    listener.onFailure(errCode);
                }
            });
        }

        /**
         * Type 0xF0 with email, password, operation and language tag, queued after version-mode
         * auth.
         */
        @Override
        public void cloudVaEmailReq(String email, String password, int op, String languageAndLocation, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("EMAIL", email);
            map.put("PASSWORD", password);
            map.put("OP", op);
            map.put("LANGUAGE", languageAndLocation);

            final BaseRequestData reqData = new BaseRequestData((short) 0xF0, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();
                    msg.obj = reqData;
                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errorCode) {
                    listener.onFailure(errorCode);
                }
            });
        }

        /**
         * Type 0xF6 carrying serial numbers and mesh ids as two parallel arrays, queued after
         * cloud-account auth.
         */
        @Override
        public void cloudSnListDelQ(String[] meshIds, String[] sns, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("DEV_SN", sns);
            map.put("DEV_MESH", meshIds);

            final BaseRequestData reqData = new BaseRequestData((short) 0xF6, (short) -1, map, listener);

            // 鉴权成功后, 将请求加入请求队列
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    LogUtil.i("SnListDel", "--------> 分配服务器认证成功");
                    Message msg = new Message();
                    msg.obj = reqData;
                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errorCode) {
                    listener.onFailure(errorCode);
                }
            });
        }

        /**
         * Type 0x105 describing the app and platform. OS_VER is the SDK level as text, for example
         * "33" on SDK level 33, and LANGUAGE comes from Utils.
         */
        @Override
        public void cloudAppNewVerQ(AuthAssignServerManager.AuthMode authMode, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("SOFT_VER", "4.6.3");
            map.put("OS_TYPE", ANDROID);
            map.put("OS_VER", Integer.toString(Build.VERSION.SDK_INT));
            map.put("LANGUAGE", Utils.getLanguageAndLocation());

            final BaseRequestData reqData = new BaseRequestData((short) 0x105, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(authMode, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();
                    msg.obj = reqData;
                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errorCode) {
                    listener.onFailure(errorCode);
                }
            });
        }

        /**
         * Type 0x109, queued directly with no auth step; the device id comes from NetWorkUtils.
         * autoLogin must be a decimal integer string, because Integer.valueOf throws
         * NumberFormatException otherwise; for example, "1" becomes 1.
         */
        @Override
        public void pushRegister(AuthAssignServerManager.AuthMode authMode, final String userId, String devToken, final String os, String language, String autoLogin, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("UserID", userId);
            map.put("DevToken", devToken);
            map.put("DevID", NetWorkUtils.getInstence().getDeviceId());
            map.put("OS", os);
            map.put("LANGUAGE", language);
            map.put("AutoLogin", Integer.valueOf(autoLogin));
            map.put("TimeZone", Utils.getUTCtimeZone());
            map.put("PushOs", Utils.getPushOS());

            final BaseRequestData reqData = new BaseRequestData((short) 0x109, (short) -1, map, listener);

            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
            LogUtil.i(TAG, "pushRegister" + map.toString());
        }

        /**
         * Type 0x10B, queued after assign-server auth in the given mode through the four-argument
         * doAuth, with flags true and false.
         */
        @Override
        public void pushUnRegister(AuthAssignServerManager.AuthMode authMode, String userId, String devId, String os, String language, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("UserID", userId);
            map.put("DevID", devId);
            map.put("OS", os);
            map.put("LANGUAGE", language);
            map.put("PushOs", Utils.getPushOS());
            final BaseRequestData reqData = new BaseRequestData((short) 0x10B, (short) -1, map, listener);

            // 鉴权成功后, 将请求加入请求队列
            AuthAssignServerManager.getInstance().doAuth(authMode, true, false, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {

                    Message msg = new Message();

                    msg.obj = reqData;

                    mRequestHandler.sendMessage(msg);
                    LogUtil.i(TAG, "pushUnRegister onAuthSuccess");
                }

                @Override
                public void onAuthFailed(int errorCode) {
                    LogUtil.e(TAG, "pushUnRegister onAuthFailed respCode=" + errorCode);
                    listener.onFailure(errorCode);
                }
            });
        }

        /**
         * Type 0x11A with an empty map, not the null map cloudRouterList sends when there are no
         * serials; queued after cloud-account auth.
         */
        @Override
        public void requestNotification(final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            final BaseRequestData reqData = new BaseRequestData((short) 0x11A, (short) -1, map, listener);

            // 鉴权成功后, 将请求加入请求队列
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();

                    msg.obj = reqData;

                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    listener.onFailure(errCode);
                }
            });
        }

        /**
         * Type 0x11C with the two integer settings, queued after cloud-account auth.
         */
        @Override
        public void setNotification(int notifications, int dontDisturb, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            map.put("Notifications", notifications);
            map.put("DontDisturb", dontDisturb);

            final BaseRequestData reqData = new BaseRequestData((short) 0x11C, (short) -1, map, listener);

            // 鉴权成功后, 将请求加入请求队列
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();

                    msg.obj = reqData;

                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    listener.onFailure(errCode);
                }
            });
        }

        /**
         * Type 0x129, queued after version-mode auth with the single flag false.
         */
        @Override
        public void cloudPartyLogin(String type, JSONObject data, final CloudICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("os", ANDROID);
            // the platform's account as JSON (Gson would write the JSONObject's inner fields)
            map.put("data", data == null ? null : com.google.gson.JsonParser.parseString(data.toString()));

            // 鉴权成功后, 将请求加入请求队列
            final BaseRequestData reqData = new BaseRequestData((short) 0x129, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, false, new AuthAssignServerManager.OnAuthSuccessListener() {
                @Override
                public void onAuthSuccess() {
                    Message msg = new Message();

                    msg.obj = reqData;

                    mRequestHandler.sendMessage(msg);
                }

                @Override
                public void onAuthFailed(int errCode) {
                    listener.onFailure(errCode);
                }
            });
        }

        /**
         * Type 0x12B (299) by mesh id and serial number, sent after device-server cloud-account
         * auth. Like 0xD3 it is not 213, so mRequestCallback never holds it.
         */
        @Override
        public void cloudBindMeshRouteQ(String meshID, String sn, final ICompletionListener listener) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("DEV_MESH", meshID);
            map.put("DEV_SN", sn);

            final BaseRequestData reqData = new BaseRequestData((short) 0x12B, (short) -1, map, listener);

            // 鉴权成功后, 将请求加入请求队列
            AuthDeviceServerManager.getInstance().doAuth(AuthDeviceServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,
                    new AuthDeviceServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();

                            msg.obj = reqData;

                            mRequestHandler.sendMessage(msg);
                            LogUtil.i("MeshBind", "cloudBindMeshRouteQ onAuthSuccess");
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.i("MeshBind", "cloudBindRouteQ" + errCode);
                            listener.onFailure(errCode);
                        }
                    }

            );
        }

        /**
         * Mesh counterpart of guardCloudBindRouteQ: it runs only device-server auth, queues
         * nothing, and the success callback answers with a null result.
         */
        @Override
        public void guardCloudBindMeshRouteQ(String meshID, String sn, final ICompletionListener listener) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("DEV_MESH", meshID);
            map.put("DEV_SN", sn);
            AuthDeviceServerManager.getInstance().doAuth(AuthDeviceServerManager.AuthMode.CLOUD_ACCOUNT_AUTH,
                    new AuthDeviceServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            listener.onSuccess(null);
                            LogUtil.i("MeshBind", "cloudBindMeshRouteQ onAuthSuccess");
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            LogUtil.i("MeshBind", "cloudBindRouteQ" + errCode);
                            listener.onSuccess(null);
                        }
                    }
            );
        }

        /**
         * Type 0x109 like the other pushRegister, but the caller supplies the device id and no
         * auth mode is involved. The same integer-string rule applies to autoLogin.
         */
        @Override
        public void pushRegister(String userId, String devId, String os, String language, String autoLogin, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("UserID", userId);
            map.put("DevID", devId);
            map.put("OS", os);
            map.put("LANGUAGE", language);
            map.put("AutoLogin", Integer.valueOf(autoLogin));
            map.put("TimeZone", Utils.getUTCtimeZone());
            map.put("PushOs", Utils.getPushOS());

            final BaseRequestData reqData = new BaseRequestData((short) 0x109, (short) -1, map, listener);

            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
            LogUtil.e("registe", map.toString());
        }

        /**
         * 获取路由器被分享账户列表
         *
         * @param meshid
         * @param listener
         */
        @Override
        public void cloudShareAccounts(String meshid, final ICompletionListener listener) {
            // Type 0x014C with only the mesh id, queued after cloud-account auth. Adding (0x014E)
            // and deleting (0x0150) a share follow the same pattern with an extra name.
            HashMap<String, Object> map = new HashMap<>();
            map.put("mesh", meshid);
            // 认证成功后发送
            final BaseRequestData reqData = new BaseRequestData((short) 0x014C, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );

        }

        /**
         * Type 0x014E with the mesh id and the user name to share with.
         */
        @Override
        public void addCloudShareAccount(String meshid, String shareUserName, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mesh", meshid);
            map.put("name", shareUserName);
            // 认证成功后发送
            final BaseRequestData reqData = new BaseRequestData((short) 0x014E, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );
        }

        /**
         * Type 0x0150, the delete counterpart of addCloudShareAccount, with the same two map
         * entries.
         */
        @Override
        public void delCloudShareAccount(String meshid, String shareUserName, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mesh", meshid);
            map.put("name", shareUserName);
            final BaseRequestData reqData = new BaseRequestData((short) 0x0150, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );
        }

        /**
         * 云端路由别名
         *
         * @param sn
         * @param mesh
         * @param nickname
         * @param listener
         */
        @Override
        public void cloudDevRename(String sn, String mesh, String nickname, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            // Blank identifiers are left out of the map, so a mesh-only router is renamed by
            // DEV_MESH alone. MARK is always put, even when null or empty. Type 0x0153.
            if (!TextUtils.isEmpty(sn)) {
                map.put("DEV_SN", sn);
            }
            if (!TextUtils.isEmpty(mesh)) {
                map.put("DEV_MESH", mesh);
            }
            map.put("MARK", nickname);

            final BaseRequestData reqData = new BaseRequestData((short) 0x0153, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );
        }

        /**
         * Type 0x0157 is shared with getPrivacyVersion and isMaintenance; the cmd entry, here
         * DeleteAccount, tells the three apart. Queued after cloud-account auth.
         */
        @Override
        public void doCloseAccount(String userName, final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cmd", "DeleteAccount");
            map.put("name", userName);

            final BaseRequestData reqData = new BaseRequestData((short) 0X0157, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );

        }

        /**
         * Shares type 0x0157, with cmd GetPrivacyPolicy; the literal "android" has the same value
         * as ANDROID. Runs version-mode auth through the four-argument doAuth with both flags
         * false.
         */
        @Override
        public void getPrivacyVersion(final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cmd", "GetPrivacyPolicy");
            map.put("system", "android");
            map.put("language", Utils.getLanguageForPlugin());

            final BaseRequestData reqData = new BaseRequestData((short) 0X0157, (short) -1, map, listener);

            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, false, false,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );

        }

        /**
         * Shares type 0x0157, with cmd GetSerStatus, and is queued after version-mode auth.
         */
        @Override
        public void isMaintenance(final ICompletionListener listener) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cmd", "GetSerStatus");
            map.put("language", Utils.getLanguageForPlugin());
            final BaseRequestData reqData = new BaseRequestData((short) 0X0157, (short) -1, map, listener);
            AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.VERSION_AUTH, true,
                    new AuthAssignServerManager.OnAuthSuccessListener() {
                        @Override
                        public void onAuthSuccess() {
                            Message msg = new Message();
                            msg.obj = reqData;
                            mRequestHandler.sendMessage(msg);
                        }

                        @Override
                        public void onAuthFailed(int errCode) {
                            listener.onFailure(errCode);
                        }
                    }
            );
        }


        /***
         * 获取系统基本信息
         */
        @Override
        public void getSysBaisicInfo(ICompletionListener listener) {
            // Router command type 213, subtype 256, no body. The (byte[]) cast picks the
            // byte-array constructor for the null payload, since BaseRequestData also has a map
            // constructor.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 256, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * Same request with a LocalICompletionListener, which mRequestCallback never holds for a
         * bind, so it is queued even before device-server auth on a cloud direct link.
         */
        @Override
        public void getSysBaisicInfo(LocalICompletionListener listener) {
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 256, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * @param listener
         * @param shouldDelay 是否需要延迟
         */
        @Override
        public void getSysBaisicInfo(final LocalICompletionListener listener, boolean shouldDelay) {
            // With shouldDelay, the network observer is started and the request goes out 500 ms
            // later. Without it the delay is 0, but the request is still built on the timer's
            // RxJava thread before being posted to the main-looper handler.
            long delay = 0;
            if (shouldDelay) {
                delay = 500;
                NetWorkUtils.getInstence().initNetWorkObserver();
            }
            Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        BaseRequestData reqData = new BaseRequestData((short) 213, (short) 256, (byte[]) null, listener);
                        Message msg = new Message();
                        msg.obj = reqData;
                        mRequestHandler.sendMessage(msg);
                    }, throwable -> throwable.printStackTrace());
        }

        /**
         * 获取系统高级信息
         */
        @Override
        public void getSysAdvanceInfo(ICompletionListener listener) {
            // Subtype 257, no body; like every type-213 request, it can be held for a bind on an
            // unauthenticated cloud direct link.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 257, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 路由器恢复出厂设置
         */
        @Override
        public void requestSysReset(ICompletionListener listener) {
            // Subtype 258, no body; nothing here asks for confirmation before queuing.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 258, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 路由器重启
         */
        @Override
        public void requestSysReBoot(ICompletionListener listener) {
            // Subtype 259, no body, queued at once like the reset.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 259, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置定时重启
         *
         * @param reboot
         * @param listener
         */
        @Override
        public void setScheduleReboot(UcMSystem.proto_schedule_reboot_info reboot, ICompletionListener listener) {
            // Subtype 262; the caller's message is serialized as given, with no timestamp prefix.
            byte[] data = reboot.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 262, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取定时重启信息
         *
         * @param listener
         */
        @Override
        public void getScheduleReboot(ICompletionListener listener) {
            // Subtype 263, the read counterpart of setScheduleReboot's 262.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 263, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置系统时区
         */
        @Override
        public void setSysTimeZome(String timeZone, ICompletionListener listener) {
            // Subtype 260. The zone string must be non-null, since the generated protobuf setter
            // throws NullPointerException on null.
            UcMSystem.proto_sys_time_zone zone = UcMSystem.proto_sys_time_zone.newBuilder().setTimeZone(timeZone).build();
            byte[] data = zone.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 260, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取路由器授权key
         */
        @Override
        public void getRouterAuthKey(ICompletionListener listener) {
            // Subtype 261, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 261, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置路由器工作模式
         */
        @Override
        public void setOperationMode(int mode, ICompletionListener listener) {
            // Subtype 264, with the mode wrapped in a proto_set_op_mode message.
            UcMSystem.proto_set_op_mode proto_set_op_mode = UcMSystem.proto_set_op_mode.newBuilder().setMode(mode).build();
            byte[] data = proto_set_op_mode.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 264, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置路由器别名
         */
        @Override
        public void setNickname(String name, String nick, ICompletionListener listener) {
            // Subtype 512 with a list of exactly one name pair, so cnt is fixed at 1. Both id and
            // nickname must be non-null for the protobuf setters.
            UcDev.name_pair_t pair = UcDev.name_pair_t.newBuilder().setId(name).setNickname(nick).build();
            UcDev.nickname_info_t info = UcDev.nickname_info_t.newBuilder().setCnt(1).addNamePairs(pair).build();
            byte[] data = info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 512, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取路由器绑定的云账号
         *
         * @param listener
         */
        @Override
        public void requestCloudAccount(ICompletionListener listener) {
            // Subtype 786, no body; the matching update is subtype 788.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 786, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置路由器绑定的云账号
         *
         * @param name
         * @param listener
         */
        @Override
        public void requestUpdateCloudAccount(String name, ICompletionListener listener) {
            // An empty or null name fails synchronously on the caller's thread with -1 and queues
            // nothing, bypassing errHandler.
            if (TextUtils.isEmpty(name)) {
                listener.onFailure(-1);
                return;
            }
            try {
                UcMCloudManage.cloud_account cloudAccount = UcMCloudManage.cloud_account.newBuilder().setAccount(name).build();
                byte[] data = cloudAccount.toByteArray();
                BaseRequestData reqData = new BaseRequestData((short) 213, (short) 788, data, listener);
                Message msg = new Message();
                msg.obj = reqData;
                mRequestHandler.sendMessage(msg);
            } catch (NullPointerException e) {
                e.printStackTrace();
                UcMCloudManage.cloud_account cloudAccount = UcMCloudManage.cloud_account.newBuilder().setAccount(name).build();
                byte[] data = cloudAccount.toByteArray();
                BaseRequestData reqData = new BaseRequestData((short) 213, (short) 788, data, listener);
                Message msg = new Message();
                msg.obj = reqData;
                mRequestHandler.sendMessage(msg);
            }
        }

        /**
         * 获取系统升级信息
         *
         * @param listener
         */
        @Override
        public void getUpdateInfo(ICompletionListener listener) {
            // Subtype 792, no body; progress is read separately with subtype 796.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 792, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取系统升级状态
         *
         * @param listener
         */
        @Override
        public void getUpdateStatus(ICompletionListener listener) {
            // Subtype 796, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 796, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 开启speedTest
         *
         * @param listener
         */
        @Override
        public void getTestSpeed(ICompletionListener listener) {
            // Subtype 821 starts the test; progress is read with subtype 822 in getTestSpeedInfo.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 821, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取当前测速状态值
         *
         * @param listener
         */
        @Override
        public void getTestSpeedInfo(ICompletionListener listener) {
            // Subtype 822, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 822, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取多版本升级信息
         *
         * @param fw_upgrade_info_t
         * @param listener
         */
        @Override
        public void getMultiVersionInfo(UcMOlUpgrade.fw_upgrade_info_t fw_upgrade_info_t, ICompletionListener listener) {
            // Subtype 856, with the caller's upgrade-info message as the body.
            byte[] bytes = fw_upgrade_info_t.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 856, bytes, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 登录路由器
         */
        @Override
        public void requestLoginRouter(String userName, String pwd, ICompletionListener listener) {
            // Starts from the plain password and replaces it with its SHA-256 hash only when the
            // router's base info reports encrypt_type 1; any other value sends the password
            // unhashed. Subtype 1024.
            String pwdSHA256 = pwd;

            //获取本地加密方式类型
            if (NetWorkUtils.getInstence().getBaseInfo().encrypt_type == 1) {
                pwdSHA256 = SHA256Util.sha256(pwd);
            }
            UcMLogin.login login = UcMLogin.login.newBuilder().setUsername(userName).setPassword(pwdSHA256).build();
            byte[] data = login.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1024, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 修改路由器密码
         */
        @Override
        public void requestUpdatePwd(String userName, String oldPwd, String newPwd, ICompletionListener listener) {
            // Both passwords are treated as in requestLoginRouter: hashed when encrypt_type is 1
            // and sent as given otherwise. Subtype 1025.
            String oldPwdSHA256 = oldPwd;
            String newPwdSHA256 = newPwd;

            //获取本地加密方式类型
            if (NetWorkUtils.getInstence().getBaseInfo().encrypt_type == 1) {
                oldPwdSHA256 = SHA256Util.sha256(oldPwd);
                newPwdSHA256 = SHA256Util.sha256(newPwd);
            }
            UcMLogin.update_pwd update_pwd = UcMLogin.update_pwd.newBuilder().setUsername(userName).setOldPwd(oldPwdSHA256).setNewPwd(newPwdSHA256).build();
            byte[] data = update_pwd.toByteArray();
            // Only the user name is logged, not the passwords or their hashes.
            LogUtil.i(TAG, "密码修改" + userName);
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1025, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取路由器密码状态
         */
        @Override
        public void requestPwdSta(ICompletionListener listener) {
            // Subtype 1026, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1026, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置wifi基本信息
         */
        @Override
        public void setWifiBasic(UcMWifi.proto_wifi_basic proto_wifi_basic, ICompletionListener listener) {
            // Subtype 1280, paired with getWifiBasic at 1281; the caller's message is serialized
            // without a timestamp.
            byte[] data = proto_wifi_basic.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1280, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取wifi基本信息
         */
        @Override
        public void getWifiBasic(ICompletionListener listener) {
            // Subtype 1281, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1281, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置访客网络信息
         */
        @Override
        public void setWifiGuestNet(UcMWifi.proto_guest_info guest_info, ICompletionListener listener) {
            // Subtype 1282 with the guest settings, read back with 1283.
            byte[] data = guest_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1282, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取访客网络信息
         */
        @Override
        public void getWifiGuestNet(ICompletionListener listener) {
            // Subtype 1283, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1283, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 请求路由器的wifi信道优化
         */
        @Override
        public void requestWifiChannelOpti(ICompletionListener listener) {
            // Subtype 1284, no body; the channel state is read with 1285.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1284, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取 wifi信道信息
         */
        @Override
        public void getWifiChannelStatus(ICompletionListener listener) {
            // Subtype 1285, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1285, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 动态调节wifi信号强度
         */
        @Override
        public void setWifiStrength(int wifi, ICompletionListener listener) {
            // The single value is written to both the Wifi2GPower and Wifi5GPower fields, so this
            // call cannot set them to different values. Subtype 1286.
            UcMWifi.proto_wifi_power proto_wifi_power = UcMWifi.proto_wifi_power.newBuilder().setWifi2GPower(wifi).setWifi5GPower(wifi).build();
            byte[] data = proto_wifi_power.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1286, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取wifi信号强度值
         */
        @Override
        public void getWifiStrength(ICompletionListener listener) {
            // Subtype 1287, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1287, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 隐藏SSID定时开启
         */
        @Override
        public void setHideTotalTime(UcMWifi.proto_ssid_hide_info proto_ssid_hide_info, ICompletionListener listener) {
            // Subtype 1289 with the caller's hide settings, read back with 1290.
            byte[] data = proto_ssid_hide_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1289, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取隐藏SSID状态以及剩余时间
         */
        @Override
        public void getHideTotalAndRemainTime(ICompletionListener listener) {
            // Subtype 1290, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1290, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * F7参数设置
         *
         * @param wan
         * @param listener
         */
        @Override
        public void setWanInfo(int skipSetup, UcMWan.proto_wan_basic_detail[] wan, ICompletionListener listener) {
            // Starts from an empty message and, for each detail, copies it and appends one WAN
            // entry, so the result holds the details in array order; skipSetup is set last. An
            // empty array gives a message carrying only skipSetup. Subtype 1536.
            UcMWan.proto_wan_basic_info.Builder builder = UcMWan.proto_wan_basic_info.newBuilder();
            UcMWan.proto_wan_basic_info build = builder.build();
            for (UcMWan.proto_wan_basic_detail detail : wan) {
                build = build.toBuilder().addWan(detail).build();
            }
            UcMWan.proto_wan_basic_info proto_wan_basic_info = build.toBuilder().setSkipSetup(skipSetup).build();
            LogUtil.d(TAG, "set wan info:" + proto_wan_basic_info);
            byte[] data = proto_wan_basic_info.toByteArray();
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1536, data, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * F7参数获取
         *
         * @param listener
         */
        @Override
        public void getWanInfo(ICompletionListener listener) {
            // Subtype 1537, no body; the setter is 1536.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1537, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * F7wan口网速
         *
         * @param listener
         */
        @Override
        public void getWanSpeedRate(ICompletionListener listener) {
            // Subtype 1538, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1538, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取wan口上网方式,,,,,路由器信息
         *
         * @param listener
         */
        @Override
        public void getWanConnectionType(ICompletionListener listener) {
            // Subtype 1539, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1539, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 向路由器发送APP的语言

        /**
         * 判断当前APP显示的是中文，还是英文，其他，如果是中文
         * 告诉路由器，发送zh_cn
         * 如果是其它语言，反馈other
         *
         * @param listerner
         */
        @Override
        public void setAppLanguageToRouter(ICompletionListener listerner) {
            UcMWan.proto_language_message proto_language_message = null;

            // Only the exact tag "zh-CN" maps to "zh_cn"; every other tag, such as "zh-TW" or
            // "en-US", is sent as "other". Subtype 1540.
            if (Utils.getLanguageAndLocation().equals("zh-CN")) {
                proto_language_message = UcMWan.proto_language_message.newBuilder().setLanguageMessage("zh_cn").build();
            } else {
                proto_language_message = UcMWan.proto_language_message.newBuilder().setLanguageMessage("other").build();
            }
            byte[] data = proto_language_message.toByteArray();
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1540, data, listerner);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取冲突IP
         *
         * @param listener
         */
        @Override
        public void getConflictIPInfo(ICompletionListener listener) {
            // Subtype 1541, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1541, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取LTE的IMSI，IMEI,和当前网络类型
         */
        @Override
        public void getLteNetworkInfo(ICompletionListener listener) {
            // Subtype 1543, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1543, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        // 获取LED灯信息
        @Override
        public void getLedStatus(ICompletionListener listener) {
            // Subtype 1792, no body; the LED setter is 1793.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1792, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 设置LED灯信息
        @Override
        public void setLedStatus(UcMEnergy.energy_led energy_led, ICompletionListener listener) {
            // Subtype 1793, with the caller's energy_led message.
            byte[] data = energy_led.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1793, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getWirelessTimerStatus(ICompletionListener listener) {
            // Subtype 1794, no body; the timer setter is 1795.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1794, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 定时关WIFI
        @Override
        public void setWirelessTimerStatus(boolean enable, int startTime, int endTime, int device, ICompletionListener listener) {
            // enable maps to status 1 or 0, and the device argument is written to the day field.
            // Subtype 1795.
            UcMEnergy.energy_timer energy_timer = UcMEnergy.energy_timer.newBuilder().setStatus(enable ? 1 : 0).setStartTime(startTime).setEndTime(endTime).setDay(device).build();
            byte[] data = energy_timer.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1795, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 获取省电模式开关状态
        @Override
        public void getEnergyMode(ICompletionListener listener) {
            // Subtype 1796, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1796, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 设置省电模式开关状态
        @Override
        public void setEnergyMode(int status, ICompletionListener listener) {
            // Subtype 1797, with the status wrapped in an energy_mode message.
            UcMEnergy.energy_mode energy_mode = UcMEnergy.energy_mode.newBuilder().setStatus(status).build();
            byte[] data = energy_mode.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1797, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 获取云空间信息
        @Override
        public void getCloudEnable(ICompletionListener listener) {
            // Subtype 2054, no body; the setter is 2055.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2054, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        // 设置云空间信息
        @Override
        public void setCloudEnable(int enable, ICompletionListener listener) {
            // Subtype 2055, with the flag wrapped in a cloud_manage message.
            UcMCloudManage.cloud_manage cloud_manage = UcMCloudManage.cloud_manage.newBuilder().setEnable(enable).build();
            byte[] data = cloud_manage.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2055, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置用户的 拉黑，或者限速
         *
         * @param mac
         * @param name
         * @param opt
         * @param listener
         */
        @Override
        public void SetRubNetAccessUserOperate(String mac, String name, UcMRubNet.rub_net_opt opt, ICompletionListener listener) {
            // mac and opt are required. The name is set only when non-empty, because the generated
            // setter rejects null, and a field left unset is simply not sent. Subtype 0x900.
            UcMRubNet.access_user.Builder builder = UcMRubNet.access_user.newBuilder()
                    .setMac(mac)
                    .setOp(opt);
            if (!TextUtils.isEmpty(name)) {
                builder.setName(name);
            }
            UcMRubNet.access_user user = builder.build();

            byte[] data = user.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x900, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 网管管理，设置提醒
         *
         * @param mac
         * @param name
         * @param bssid
         * @param opt
         * @param listener
         */
        @Override
        public void setNotifyEnable(String mac, String name, String bssid, UcMRubNet.rub_net_opt opt, ICompletionListener listener) {

            // Same subtype 0x900 as SetRubNetAccessUserOperate, with bssid added; mac, opt and
            // bssid must all be non-null.
            UcMRubNet.access_user.Builder builder = UcMRubNet.access_user.newBuilder()
                    .setMac(mac)
                    .setOp(opt)
                    .setBssid(bssid);
            if (!TextUtils.isEmpty(name)) {
                builder.setName(name);
            }
            UcMRubNet.access_user user = builder.build();

            byte[] data = user.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x900, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取网管管理开关的开关状态
         *
         * @param listener
         */
        @Override
        public void getRubNetStatus(ICompletionListener listener) {
            // Subtype 0x901 reads the switch; it is written with 0x902.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x901, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置网管管理开关的开关状态
         *
         * @param status
         * @param listener
         */
        @Override
        public void setRubNetStatus(int status, ICompletionListener listener) {
            // Subtype 0x902, with the status wrapped in rub_net_status.
            UcMRubNet.rub_net_status rub_net_status = UcMRubNet.rub_net_status.newBuilder().setStatus(status).build();
            byte[] data = rub_net_status.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x902, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取访问记录
         *
         * @param listener
         */
        @Override
        public void getRubNetHistoryList(ICompletionListener listener) {
            // Subtype 0x903 reads the history; 0x904 clears it.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x903, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 清除访问记录
         *
         * @param listener
         */
        @Override
        public void requestRubNetHistoryListClear(ICompletionListener listener) {
            // Subtype 0x904, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x904, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取网管管理主界面黑名单
         *
         * @param listener
         */
        @Override
        public void requestRubBlackList(ICompletionListener listener) {
            // Subtype 0x905, no body; 0x906 deletes the whole list.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x905, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 删除黑名单
         *
         * @param listener
         */
        @Override
        public void deleteAllRubBlackList(ICompletionListener listener) {
            // Subtype 0x906, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x906, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取黑名单白名单模式
         *
         * @param listener
         */
        @Override
        public void getGlobalMacControl(ICompletionListener listener) {
            // Subtype 0x907 reads the mode; 0x908 sets it.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x907, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置黑名单白名单模式
         *
         * @param listener
         */
        @Override
        public void setGlobalMacControl(UcMRubNet.globel_mac_filter filter, ICompletionListener listener) {
            // Subtype 0x908, with the caller's filter message.
            byte[] data = filter.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x908, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 如果处于白名单模式，获取白名单列表
         *
         * @param listener
         */
        @Override
        public void getRubWitheList(ICompletionListener listener) {
            // Subtype 0x909, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x909, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 添加白名单
         *
         * @param listener
         */
        @Override
        public void addRubWitheList(String mac, ICompletionListener listener) {
            // Single-MAC form of subtype 0x90A. Unlike addMultiWhiteList, it attaches no request
            // object.
            UcMRubNet.access_list_set list = UcMRubNet.access_list_set.newBuilder().addMac(mac).build();
            byte[] data = list.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90A, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 添加多个白名单
         *
         * @param list
         * @param listener
         */
        @Override
        public void addMultiWhiteList(List<String> list, List<String> name, ICompletionListener listener) {
            // Subtype 0x90A, shared with addRubWitheList. MACs and names go in as two parallel
            // repeated fields in list order, and the built message is attached to the request with
            // setReqObj.
            UcMRubNet.access_list_set set = UcMRubNet.access_list_set.newBuilder().addAllMac(list).addAllName(name).build();
            byte[] data = set.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90A, data, listener);
            reqData.setReqObj(set);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void removeMultiWhiteList(List<String> list, List<String> name, ICompletionListener listener) {
            // Subtype 0x90B, shared with removeRubWitheList, with the same parallel lists and the
            // built set attached.
            UcMRubNet.access_list_set set = UcMRubNet.access_list_set.newBuilder().addAllMac(list).addAllName(name).build();
            byte[] data = set.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90B, data, listener);
            reqData.setReqObj(set);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 删除白名单列表
         *
         * @param listener
         */
        @Override
        public void removeAllRubWitheList(String sign, ICompletionListener listener) {
            // Subtype 0x90C, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90C, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void removeRubWitheList(String mac, ICompletionListener listener) {
            // Single-MAC form of subtype 0x90B, with the built set attached like the multi
            // version.
            UcMRubNet.access_list_set set = UcMRubNet.access_list_set.newBuilder().addMac(mac).build();
            byte[] data = set.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90B, data, listener);
            reqData.setReqObj(set);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void addMultiRubWitheList(List<String> list, List<String> name, ICompletionListener listener) {
            // Subtype 0x90D, with MACs and names as parallel lists and no request object attached.
            byte[] data = UcMRubNet.access_list_set.newBuilder().addAllMac(list).addAllName(name).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0x90D, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取接入用户列表
         *
         * @param listener
         */
        @Override
        public void getOlHosts(ICompletionListener listener) {
            // Subtype 2560, no body; getOlHostsNew uses 2565.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2560, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getOlHostsNew(ICompletionListener listener) {
            // Subtype 2565, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2565, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取该用户创建的所有的主机列表
         *
         * @param listener
         */
        @Override
        public void getAllHosts(ICompletionListener listener) {
            // Subtype 2561, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2561, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取主机信息拓扑
         *
         * @param mac
         * @param listener
         */
        @Override
        public void getSingleHost(String mac, ICompletionListener listener) {
            // Subtype 2562, with a list holding the one MAC.
            UcMOlHost.single_mac_info_msg msg = UcMOlHost.single_mac_info_msg.newBuilder().addMac(mac).build();
            byte[] data = msg.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2562, data, listener);
            Message msg1 = new Message();
            msg1.obj = reqData;
            mRequestHandler.sendMessage(msg1);
        }

        /**
         * 删除主机在所有应用端口上面的限制规则
         *
         * @param mac
         * @param listener
         */
        @Override
        public void delectedSingleHostAllRules(String mac, ICompletionListener listener) {
            // Subtype 2563, with the same one-MAC body as getSingleHost.
            UcMOlHost.single_mac_info_msg msg = UcMOlHost.single_mac_info_msg.newBuilder().addMac(mac).build();
            byte[] data = msg.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2563, data, listener);
            Message msg1 = new Message();
            msg1.obj = reqData;
            mRequestHandler.sendMessage(msg1);
        }

        /**
         * 获取传输速率限制信息 F7
         *
         * @param listener
         */
        @Override
        public void getHandQos(String mac, ICompletionListener listener) {
            byte[] data = null;
            UcMHandQos.hand_qos_get_param param;
            // A null mac asks for every rule with HAND_QOS_OPT_GET_ALL; any other value asks for
            // that MAC's rule with HAND_QOS_OPT_GET_SPEC. Subtype 2816.
            if (mac == null) {
                param = UcMHandQos.hand_qos_get_param.newBuilder().setOpt(UcMHandQos.hand_qos_get_param_opt.HAND_QOS_OPT_GET_ALL).build();
            } else {
                param = UcMHandQos.hand_qos_get_param.newBuilder().setOpt(UcMHandQos.hand_qos_get_param_opt.HAND_QOS_OPT_GET_SPEC).setMac(mac).build();
            }
            data = param.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2816, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setHandQosEnable(int i, String mac, ICompletionListener listener) {
            // Wraps one rule carrying only the enable flag and MAC into an update entry, inside a
            // one-element set_info list. Subtype 2817, shared by both setHandQos overloads.
            UcMHandQos.hand_qos_rule rule = UcMHandQos.hand_qos_rule.newBuilder().setEnable(i).setMacAddr(mac).build();
            UcMHandQos.hand_qos_set_param param = UcMHandQos.hand_qos_set_param.newBuilder().setOpt(UcMHandQos.hand_qos_set_param_opt.HAND_QOS_OPT_SET_UPDATE).setRule(rule).build();
            byte[] data = UcMHandQos.hand_qos_set_info.newBuilder().addSetRule(param).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2817, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置传输速率限制 F7
         *
         * @param listener
         */
        @Override
        public void setHandQos(UcMHandQos.hand_qos_set_param_opt opt, int enable, String mac
                , float URate, float DRate, ICompletionListener listener) {
            // One rule with enable, MAC and both rates under the caller's opt, in a one-element
            // list; subtype 2817.
            UcMHandQos.hand_qos_rule rule = UcMHandQos.hand_qos_rule.newBuilder().setEnable(enable).setMacAddr(mac).setURate(URate).setDRate(DRate).build();
            UcMHandQos.hand_qos_set_param param = UcMHandQos.hand_qos_set_param.newBuilder().setOpt(opt).setRule(rule).build();
            byte[] data = UcMHandQos.hand_qos_set_info.newBuilder().addSetRule(param).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2817, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置传输速率限制 F7
         *
         * @param listener
         */
        @Override
        public void setHandQos(UcMHandQos.hand_qos_set_param_opt opt, UcMHandQos.qos_rules rules, ICompletionListener listener) {
            // toBuilder works on a copy, so the caller's rules object keeps its own opt while the
            // copy that is sent carries the given one.
            byte[] data = rules.toBuilder().setOpt(opt).build().toByteArray();

            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2817, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取智能限速
         *
         * @param listener
         */
        @Override
        public void getSpeedControlGlobal(ICompletionListener listener) {
            // Subtype 2818, no body; the setter is 2819.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2818, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置智能限速
         *
         * @param global
         * @param listener
         */
        @Override
        public void setSpeedControlGlobal(int global, ICompletionListener listener) {
            // Subtype 2819, with the flag wrapped in hand_qos_global_en.
            UcMHandQos.hand_qos_global_en hand_qos_global_en = UcMHandQos.hand_qos_global_en.newBuilder().setGlobalEn(global).build();
            byte[] data = hand_qos_global_en.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2819, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取智能限速默认网速
         *
         * @param listener
         */
        @Override
        public void getQosSpeedMax(ICompletionListener listener) {
            // Subtype 2820, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2820, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 智能限速
         *
         * @param listener
         */
        @Override
        public void getQosGlobleInfo(ICompletionListener listener) {
            // Subtype 2821, no body; the setter is 2822.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2821, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 智能限速
         *
         * @param global_qos_info
         * @param listener
         */
        @Override
        public void setQosGlobleInfo(UcMHandQos.globle_qos_info global_qos_info, ICompletionListener listener) {
            // Subtype 2822, with the caller's message.
            byte[] data = global_qos_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2822, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 家长控制
         *
         * @param opt
         * @param listener
         */
        @Override
        public void getParentControl(UcMParentControl.parent_control_get_param_opt opt, ICompletionListener listener) {
            // Subtype 3072 with only the opt; the overload below adds a MAC.
            byte[] list = UcMParentControl.parent_control_get_param.newBuilder()
                    .setOpt(opt)
                    .build().toByteArray();

            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3072, list, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 家长控制
         *
         * @param opt
         * @param mac
         * @param listener
         */
        @Override
        public void getParentControl(UcMParentControl.parent_control_get_param_opt opt, String mac, ICompletionListener listener) {
            // Same subtype 3072, with the MAC to query.
            byte[] list = UcMParentControl.parent_control_get_param.newBuilder()
                    .setOpt(opt)
                    .setMac(mac)
                    .build().toByteArray();

            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3072, list, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setParentControl(UcMParentControl.parent_control_rule rule, ICompletionListener listener) {
            // The opt is fixed to PARENT_CONTROL_OPT_SET_UPDATE, whatever the rule holds; subtype
            // 3073.
            byte[] data = UcMParentControl.parent_control_set_param.newBuilder()
                    .setOpt(UcMParentControl.parent_control_set_param_opt.PARENT_CONTROL_OPT_SET_UPDATE)
                    .setRule(rule)
                    .build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3073, data, listener);
            Message msg = new Message();
            msg.obj = reqData;

            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置家长控制
         *
         * @param pcFlag
         * @param device        拉黑设备的mac地址
         * @param reStrict      根据星期
         * @param description,  根据小时，精确到分钟，20：23-20:24
         * @param secondsRemain
         * @param url
         * @param listener
         */
        @Override
        public void setParentControl(UcMParentControl.parent_control_set_param_opt opt, int pcFlag,
                                     String device,
                                     String reStrict,
                                     String description,
                                     int secondsRemain,
                                     String url,
                                     int urlType,
                                     ICompletionListener listener) {

            // Builds the rule from flat arguments; every string must be non-null for the protobuf
            // setters, and the caller chooses the opt. Subtype 3073.
            UcMParentControl.parent_control_rule rule = UcMParentControl.parent_control_rule.newBuilder().setPcFlag(pcFlag).setMac(device)
                    .setDays(reStrict).setTimeDesc(description)
                    .setRestricted(secondsRemain).setUrls(url).
                            setUrlLimitType(urlType).build();

            byte[] data = UcMParentControl.parent_control_set_param.newBuilder()
                    .setOpt(opt)
                    .setRule(rule)
                    .build().toByteArray();

            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3073, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        @Override
        public void getWhiteOrBlackListType(ICompletionListener listener) {
            // Subtype 3074, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3074, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        @Override
        public void getSafeCheckStatus(ICompletionListener listener) {
            // Subtype 3328, no body.
            BaseRequestData requesData = new BaseRequestData((short) 213, (short) 3328, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requesData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setDnsOptimize(ICompletionListener listener) {
            // Subtype 3329, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3329, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getAutoSafeStates(ICompletionListener listener) {
            // Subtype 3330, no body; the setter is 3331.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3330, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setAutoSafeStates(UcMSafeCheck.guard_info guard_info, ICompletionListener listener) {

            // Subtype 3331, with the caller's guard_info message.
            byte[] data = guard_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3331, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取关于爱指数的所有规则
         *
         * @param listener
         */
        @Override
        public void getLoveControlAllRull(ICompletionListener listener) {
            // Subtype 3840, no body; the setters use 3841 to 3845.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3840, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置APP的开关状态
         *
         * @param name
         * @param id
         * @param listener
         */
        @Override
        public void setLoveControlAppSwitch(String name, int switchOn, int id, ICompletionListener listener) {
            // Subtype 3841, with an app_info message of name, switch and id.
            byte[] data = UcMLoveControl.app_info.newBuilder().setName(name).setSwitchOn(switchOn).setId(id).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3841, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置规则开关状态
         *
         * @param id
         * @param switchOn
         * @param isStatic
         * @param listener
         */
        @Override
        public void setLoveControlLibrarySwitch(int id, int switchOn, int isStatic, ICompletionListener listener) {
            // Subtype 3842, with a url_group message of id, switch and static flag.
            byte[] data = UcMLoveControl.url_group.newBuilder().setId(id).setSwitchOn(switchOn).setIsStatic(isStatic).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3842, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置爱指数应用时间
         *
         * @param day
         * @param time
         * @param listener
         */
        @Override
        public void setLoveControlTime(String day, String time, ICompletionListener listener) {
            // Wraps one day and time pair into an effect_time list of one. Subtype 3843, shared
            // with setLoveControlTimeList, which sends a full list.
            UcMLoveControl.time_info info = UcMLoveControl.time_info.newBuilder().setDays(day).setTimeDesc(time).build();
            byte[] data = UcMLoveControl.effect_time.newBuilder().addTime(info).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3843, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置爱指数时间列表
         *
         * @param time
         * @param listener
         */
        @Override
        public void setLoveControlTimeList(UcMLoveControl.effect_time time, ICompletionListener listener) {
            // Subtype 3843, with the caller's complete list.
            byte[] data = time.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3843, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置自定义的网址
         *
         * @param id
         * @param url
         * @param op
         * @param listener
         */
        @Override
        public void setLoveControlCustomUrl(int id, String url, int op, ICompletionListener listener) {
            // Subtype 3844, with a url_info holding only the path.
            byte[] data = UcMLoveControl.url_set.newBuilder().setId(id).setUrl(UcMLoveControl.url_info.newBuilder().setUrlPath(url).build()).setOp(op).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3844, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setLoveControlCustomUrl(int id, String url, String name, int op, ICompletionListener listener) {
            // Same subtype 3844, with the URL name also set.
            byte[] data = UcMLoveControl.url_set.newBuilder().setId(id)
                    .setUrl(UcMLoveControl.url_info.newBuilder().setUrlPath(url).setUrlName(name).build()).setOp(op).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3844, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置需要控制的MAC地址
         *
         * @param mac
         * @param limit
         * @param listener
         */
        @Override
        public void setLoveControlMacSwitch(String mac, int limit, ICompletionListener listener) {
            // Subtype 3845, with the MAC and limit flag.
            byte[] data = UcMLoveControl.mac_set.newBuilder().setMac(mac).setSwitchOn(limit).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 3845, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getAppInfo(ArrayList<String> list, ICompletionListener listener) {
            // Starts from an empty message and appends each MAC in list order; an empty list gives
            // an empty body. Subtype 0x1000.
            UcMHistoryApp.history_app_mac.Builder builder = UcMHistoryApp.history_app_mac.newBuilder();
            UcMHistoryApp.history_app_mac history_app_mac = builder.build();
            for (String mac : list) {
                builder = history_app_mac.toBuilder();
                history_app_mac = builder.addMac(mac).build();
            }
            byte[] byMac = history_app_mac.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1000, byMac, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getInstallPlugins(ICompletionListener listener) {
            // Subtype 0x1100, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1100, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setPluginsCommon(String pkgName, int operate, ICompletionListener listener) {
            // Wraps one plugin operation into a proto_plugin_opt list of one; subtype 0x1101.
            UcMPlugin.plugin_opt opt = UcMPlugin.plugin_opt.newBuilder().setOpt(operate).setPkgName(pkgName).build();
            byte[] data = UcMPlugin.proto_plugin_opt.newBuilder().addPluginOpt(opt).build().toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1101, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void GetIsSuilt(ICompletionListener listener) {
            // sendMeshMessage with no message gives a null body; subtype 0x1000.
            sendMeshMessage((short) 213, (short) 0X1000, null, listener);
        }

        @Override
        public void SetSysTimeZone(BasicInfo.MeshTimeZone timeZone, ICompletionListener listener) {
            // Passed through sendMeshMessage, which puts the message's own timestamp field in
            // front when its type defines one; subtype 0x1001.
            sendMeshMessage((short) 213, (short) 0X1001, timeZone, listener);
        }

        @Override
        public void SetSysTime(BasicInfo.TimeInfo timeInfo, ICompletionListener listener) {
            // Subtype 0x1002, with the same optional timestamp header.
            sendMeshMessage((short) 213, (short) 0X1002, timeInfo, listener);
        }

        @Override
        public void SetLanguage(BasicInfo.APPLang applang, ICompletionListener listener) {
            // Subtype 0x1003, with the same optional timestamp header.
            sendMeshMessage((short) 213, (short) 0X1003, applang, listener);
        }

        @Override
        public void SetGuideDone(ICompletionListener listener) {
            // The body is only the 8-byte current time, with no protobuf part; subtype 0x1004.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()));
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1004, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void GetMeshIdInfo(ICompletionListener listener) {
            // Subtype 0x1005, null body.
            sendMeshMessage((short) 213, (short) 0X1005, null, listener);
        }

        @Override
        public void GetDiagLogUpload(ICompletionListener listener) {
            // Subtype 0x1006, null body.
            sendMeshMessage((short) 213, (short) 0X1006, null, listener);
        }

        @Override
        public void GetSysTimeZone(ICompletionListener listener) {
            // Subtype 0x1007, null body; the setter is 0x1001.
            sendMeshMessage((short) 213, (short) 0X1007, null, listener);
        }

        @Override
        public void GetNodeStatus(ICompletionListener listener) {
            // Subtype 0x1100, null body; the node commands run from 0x1100 to 0x110B.
            sendMeshMessage((short) 213, (short) 0X1100, null, listener);
        }

        @Override
        public void GrantNodeAdd(Node.MxpManageList nodeIds, ICompletionListener listener) {
            // Subtype 0x1101; the node list goes through sendMeshMessage, which adds a header only
            // if the list type has a timestamp field.
            sendMeshMessage((short) 213, (short) 0X1101, nodeIds, listener);
        }

        @Override
        public void GrantNodeDel(Node.MxpManageList nodesIds, ICompletionListener listener) {
            // Subtype 0x1102, with the same list type as GrantNodeAdd.
            sendMeshMessage((short) 213, (short) 0X1102, nodesIds, listener);
        }

        @Override
        public void SetNodeLocation(Node.NodeLocation nodeLocation, ICompletionListener listener) {
            // Subtype 0x1103.
            sendMeshMessage((short) 213, (short) 0X1103, nodeLocation, listener);
        }

        @Override
        public void SetLedStatus(Node.NodeLedStatus ledStatus, ICompletionListener listener) {
            // Subtype 0x1104.
            sendMeshMessage((short) 213, (short) 0X1104, ledStatus, listener);
        }

        @Override
        public void QueryAddNodeResult(Node.MxpInfo mxpInfo, ICompletionListener listener) {
            // Subtype 0x1105; a query that carries the node's MxpInfo as its body.
            sendMeshMessage((short) 213, (short) 0X1105, mxpInfo, listener);
        }

        @Override
        public void MultiUpgrade(UcMOlUpgrade.fw_multi_upgrade_info_t multi_upgrade_info_t, ICompletionListener listener) {
            // Subtype 0x1106, with the caller's multi-upgrade message.
            sendMeshMessage((short) 213, (short) 0X1106, multi_upgrade_info_t, listener);
        }

        @Override
        public void ManualAddNode(Node.ManualNodeInfo manualNodeInfo, ICompletionListener listener) {
            // Subtype 0x1107.
            sendMeshMessage((short) 213, (short) 0X1107, manualNodeInfo, listener);
        }

        @Override
        public void RebootNode(Node.MxpManageList mxpManageList, ICompletionListener listener) {
            // Subtype 0x110A, with a node list.
            sendMeshMessage((short) 213, (short) 0X110A, mxpManageList, listener);
        }

        @Override
        public void RebootMesh(Node.MxpManageList mxpManageList, ICompletionListener listener) {
            // Subtype 0x1731, with the same list type as RebootNode.
            sendMeshMessage((short) 213, (short) 0X1731, mxpManageList, listener);
        }

        @Override
        public void RestoreNode(Node.MxpManageList mxpManageList, ICompletionListener listener) {
            // Subtype 0x110B, with a node list.
            sendMeshMessage((short) 213, (short) 0X110B, mxpManageList, listener);
        }

        @Override
        public void GetWanStatus(ICompletionListener listener) {
            // Subtype 0x1200, null body; the WAN commands run from 0x1200 to 0x1208.
            sendMeshMessage((short) 213, (short) 0X1200, null, listener);
        }

        @Override
        public void SetWanCfg(Wan.WanCfg wanCfg, ICompletionListener listener) {
            // Subtype 0x1201, with the caller's WanCfg.
            sendMeshMessage((short) 213, (short) 0X1201, wanCfg, listener);
        }

        @Override
        public void GetWanCfg(ICompletionListener listener) {
            // Subtype 0x1202, null body.
            sendMeshMessage((short) 213, (short) 0X1202, null, listener);
        }

        @Override
        public void GetWanConnectType(ICompletionListener listener) {
            // Subtype 0x1203, null body.
            sendMeshMessage((short) 213, (short) 0X1203, null, listener);
        }

        @Override
        public void GetWanDiag(ICompletionListener listener) {
            // Subtype 0x1204, null body.
            sendMeshMessage((short) 213, (short) 0X1204, null, listener);
        }

        @Override
        public void GetDnsCfg(ICompletionListener listener) {
            // Subtype 0x1205, null body.
            sendMeshMessage((short) 213, (short) 0X1205, null, listener);
        }

        @Override
        public void SetDnsCfg(Wan.WanCfg wanCfg, ICompletionListener listener) {
            // Subtype 0x1206; DNS settings travel in the same WanCfg type as SetWanCfg.
            sendMeshMessage((short) 213, (short) 0X1206, wanCfg, listener);
        }

        @Override
        public void getWanLineStatus(ICompletionListener listener) {
            // Subtype 0x1207, null body.
            sendMeshMessage((short) 213, (short) 0X1207, null, listener);
        }

        @Override
        public void GetNetRate(ICompletionListener listener) {
            // Subtype 0x1208, null body.
            sendMeshMessage((short) 213, (short) 0X1208, null, listener);
        }

        @Override
        public void SetWlanCfg(Wlan.WlanCfgAll wlanCfgAll, ICompletionListener listener) {
            // Subtype 0x1300, with the full WLAN config.
            sendMeshMessage((short) 213, (short) 0X1300, wlanCfgAll, listener);
        }

        @Override
        public void GetWlanCfg(ICompletionListener listener) {
            // Subtype 0x1301, null body.
            sendMeshMessage((short) 213, (short) 0X1301, null, listener);
        }

        @Override
        public void SetGuestWlanCfg(Wlan.WlanCfgAll wlanCfgAll, ICompletionListener listener) {
            // Subtype 0x1302, with the same WlanCfgAll type as SetWlanCfg.
            sendMeshMessage((short) 213, (short) 0X1302, wlanCfgAll, listener);
        }

        @Override
        public void GetGuestWlanCfg(ICompletionListener listener) {
            // Subtype 0x1303, null body.
            sendMeshMessage((short) 213, (short) 0X1303, null, listener);
        }

        @Override
        public void GetWlRoaming(ICompletionListener listener) {
            // Subtype 0x1304, null body.
            sendMeshMessage((short) 213, (short) 0X1304, null, listener);
        }

        @Override
        public void SetWlRoaming(Wlan.WlanRoaming wlanRoaming, ICompletionListener listener) {
            // Subtype 0x1305, with the caller's roaming message.
            sendMeshMessage((short) 213, (short) 0X1305, wlanRoaming, listener);
        }

        @Override
        public void GetWpsInfo(ICompletionListener listener) {
            // Subtype 0x1306, null body.
            sendMeshMessage((short) 213, (short) 0X1306, null, listener);
        }

        @Override
        public void SetWpsInfo(Wlan.NodeWpsInfo nodeWpsInfo, ICompletionListener listener) {
            // Wraps the one node's WPS info into a WpsCfg list and puts the current time in front
            // by hand, not through sendMeshMessage, so no message object is attached to the
            // request. Subtype 0x1307.
            Wlan.WpsCfg wpsCfg = Wlan.WpsCfg.newBuilder().addWpsinfo(nodeWpsInfo).build();
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), wpsCfg.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1307, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void GetHostList(ICompletionListener listener) {
            // Subtype 0x1400, null body.
            sendMeshMessage((short) 213, (short) 0X1400, null, listener);
        }

        @Override
        public void SetHostMarks(Onhosts.DeviceMarkList deviceMarkList, ICompletionListener listener) {
            // Subtype 0x1401, with the caller's mark list.
            sendMeshMessage((short) 213, (short) 0X1401, deviceMarkList, listener);
        }

        @Override
        public void GetRemarkList(ICompletionListener listener) {
            // Subtype 0x1402, null body.
            sendMeshMessage((short) 213, (short) 0X1402, null, listener);
        }

        @Override
        public void getDevLimit(ICompletionListener listener) {
            // Subtype 0x1722, null body; the setter is 0x1723.
            sendMeshMessage((short) 213, (short) 0X1722, null, listener);
        }

        @Override
        public void setDevLimit(Onhosts.DeviceFlowCtrlList ctrlList, ICompletionListener listener) {
            // Subtype 0x1723, with the caller's flow-control list.
            sendMeshMessage((short) 213, (short) 0X1723, ctrlList, listener);
        }

        @Override
        public void GetMacfilter(ICompletionListener listener) {
            // Subtype 0x1500, null body.
            sendMeshMessage((short) 213, (short) 0X1500, null, listener);
        }

        @Override
        public void SetMacfilter(Macfilter.mf_lists mfLists, ICompletionListener listener) {
            // Subtype 0x1501; SetBlack sends the same mf_lists type under 0x1C13.
            sendMeshMessage((short) 213, (short) 0X1501, mfLists, listener);
        }

        @Override
        public void GetTimeGrp(ICompletionListener listener) {
            // Subtype 0x1600, null body; the family group commands run from 0x1600 to 0x1605.
            sendMeshMessage((short) 213, (short) 0X1600, null, listener);
        }

        @Override
        public void SetTimeGrp(Family.TimeGroup timeGroup, ICompletionListener listener) {
            // Subtype 0x1601.
            sendMeshMessage((short) 213, (short) 0X1601, timeGroup, listener);
        }

        @Override
        public void GetUsrGrp(ICompletionListener listener) {
            // Subtype 0x1602, null body.
            sendMeshMessage((short) 213, (short) 0X1602, null, listener);
        }

        @Override
        public void SetUsrGrp(Family.UserGroup userGroup, ICompletionListener listener) {
            // Subtype 0x1603.
            sendMeshMessage((short) 213, (short) 0X1603, userGroup, listener);
        }

        @Override
        public void GetFmlyGrp(ICompletionListener listener) {
            // Subtype 0x1604, null body.
            sendMeshMessage((short) 213, (short) 0X1604, null, listener);
        }

        @Override
        public void SetFmlyGrp(Family.familyGroup familyGroup, ICompletionListener listener) {
            // Subtype 0x1605.
            sendMeshMessage((short) 213, (short) 0X1605, familyGroup, listener);
        }

        @Override
        public void GetPortFwdCfg(ICompletionListener listener) {
            // Subtype 0x1700, null body; the advanced settings use 0x1700 to 0x171D.
            sendMeshMessage((short) 213, (short) 0X1700, null, listener);
        }

        @Override
        public void SetPortFwdCfg(Advance.PortFwdList portFwdList, ICompletionListener listener) {
            // Subtype 0x1701, with the caller's port forwarding list.
            sendMeshMessage((short) 213, (short) 0X1701, portFwdList, listener);
        }

        @Override
        public void GetUPnPCfg(ICompletionListener listener) {
            // Subtype 0x1702, null body.
            sendMeshMessage((short) 213, (short) 0X1702, null, listener);
        }

        @Override
        public void SetUPnPCfg(Advance.UPnPCfg upnPCfg, ICompletionListener listener) {
            // Subtype 0x1703.
            sendMeshMessage((short) 213, (short) 0X1703, upnPCfg, listener);
        }

        @Override
        public void GetAutoMaintainCfg(ICompletionListener listener) {
            // Subtype 0x1704, null body.
            sendMeshMessage((short) 213, (short) 0X1704, null, listener);
        }

        @Override
        public void SetAutoMaintainCfg(Advance.AutoMaint autoMaint, ICompletionListener listener) {
            // Subtype 0x1705.
            sendMeshMessage((short) 213, (short) 0X1705, autoMaint, listener);
        }

        @Override
        public void GetDhcpsCfg(ICompletionListener listener) {
            // Subtype 0x1706, null body.
            sendMeshMessage((short) 213, (short) 0X1706, null, listener);
        }

        @Override
        public void SetDhcpsCfg(Advance.DhcpCfg dhcpCfg, ICompletionListener listener) {
            // Subtype 0x1707.
            sendMeshMessage((short) 213, (short) 0X1707, dhcpCfg, listener);
        }

        @Override
        public void GetQOS(ICompletionListener listener) {
            // Subtype 0x1708, null body.
            sendMeshMessage((short) 213, (short) 0X1708, null, listener);
        }

        @Override
        public void SetQOS(Advance.QosRule qosRule, ICompletionListener listener) {
            // Subtype 0x1709, with the caller's QoS rule.
            sendMeshMessage((short) 213, (short) 0X1709, qosRule, listener);
        }

        @Override
        public void GetDevAssistantCfg(Advance.DeviceAssistant deviceAssistant, ICompletionListener listener) {
            // A read request that still carries a body: the current time followed by the caller's
            // DeviceAssistant message. Subtype 0x170A.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), deviceAssistant.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X170A, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void SetDevAssistantCfg(Advance.DeviceAssistant deviceAssistant, ICompletionListener listener) {
            // Subtype 0x170B, with the same time-plus-message layout as the getter.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), deviceAssistant.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X170B, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void GetElink(ICompletionListener listener) {
            // Subtype 0x170D, null body.
            sendMeshMessage((short) 213, (short) 0X170D, null, listener);
        }

        @Override
        public void SetElink(Advance.ElinkConfig elinkConfig, ICompletionListener listener) {
            // Subtype 0x170E.
            sendMeshMessage((short) 213, (short) 0X170E, elinkConfig, listener);
        }

        @Override
        public void GetHighDeviceConfig(ICompletionListener listener) {
            // Subtype 0x170F, null body.
            sendMeshMessage((short) 213, (short) 0X170F, null, listener);
        }

        @Override
        public void SetHighDeviceConfig(Advance.HighDeviceConfig highDeviceConfig, ICompletionListener listener) {
            // Subtype 0x1710.
            sendMeshMessage((short) 213, (short) 0X1710, highDeviceConfig, listener);
        }

        @Override
        public void GetStaticRouterList(ICompletionListener listener) {
            // Subtype 0x1711, null body.
            sendMeshMessage((short) 213, (short) 0X1711, null, listener);
        }

        @Override
        public void SetStaticRouterList(Advance.StaticRouterList staticRouterList, ICompletionListener listener) {
            // Subtype 0x1712.
            sendMeshMessage((short) 213, (short) 0X1712, staticRouterList, listener);
        }

        @Override
        public void GetIptvConfig(ICompletionListener listener) {
            // Subtype 0x1717, null body; the setter below is 0x1718.
            sendMeshMessage((short) 213, (short) 0X1717, null, listener);
        }

        @Override
        public void skipGuideStep(ICompletionListener listener) {
            // Subtype 0x1719, null body.
            sendMeshMessage((short) 213, (short) 0X1719, null, listener);
        }

        @Override
        public void SetIptvConfig(Advance.IptvConfig iptvConfig, ICompletionListener listener) {
            // Subtype 0x1718.
            sendMeshMessage((short) 213, (short) 0X1718, iptvConfig, listener);
        }

        @Override
        public void GetPlatformState(ICompletionListener listener) {
            // Subtype 0x171A, null body.
            sendMeshMessage((short) 213, (short) 0X171A, null, listener);
        }

        @Override
        public void GetTr069Cfg(ICompletionListener listener) {
            // Subtype 0x171B, null body.
            sendMeshMessage((short) 213, (short) 0X171B, null, listener);
        }

        @Override
        public void GetIpv6Cfg(ICompletionListener listener) {
            // Subtype 0x171D reads, while SetIpv6Cfg writes with 0x171C, one below.
            sendMeshMessage((short) 213, (short) 0X171D, null, listener);
        }

        @Override
        public void SetIpv6Cfg(Advance.IPv6Cfg ipv6Cfg, ICompletionListener listener) {
            // Subtype 0x171C.
            sendMeshMessage((short) 213, (short) 0X171C, ipv6Cfg, listener);
        }

        @Override
        public void requestMeshPwdSta(ICompletionListener listener) {
            // Subtype 0x1800, null body.
            sendMeshMessage((short) 213, (short) 0X1800, null, listener);
        }

        @Override
        public void requestMeshLoginRouter(String userName, String pwd, ICompletionListener listener) {
            // Account and password go into the account and qrmsg fields as given, without the
            // SHA-256 step that requestLoginRouter applies; only the user name is logged. Subtype
            // 0x1801.
            Device.LoginMsg loginMsg = Device.LoginMsg.newBuilder().setAccount(userName).setQrmsg(pwd).build();
            LogUtils.d("RequestManager| offer request username:" + userName);
            sendMeshMessage((short) 213, (short) 0X1801, loginMsg, listener);
        }

        @Override
        public void getTopology(ICompletionListener listener) {
            // Subtype 0x1C02, null body.
            sendMeshMessage((short) 213, (short) 0X1C02, null, listener);
        }

        @Override
        public void setRouterName(G0.ROUTE_INFO routeInfo, ICompletionListener listener) {

            // Current time followed by the ROUTE_INFO bytes, subtype 0x1C03. The AP setters from
            // 0x1C06 to 0x1C10 use the same hand-built layout.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), routeInfo.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C03, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getRouterInfo(ICompletionListener listener) {
            // Subtype 0x1C04, null body.
            sendMeshMessage((short) 213, (short) 0X1C04, null, listener);
        }

        @Override
        public void rebootRouter(ICompletionListener listener) {
            // Subtype 0x1C05, null body.
            sendMeshMessage((short) 213, (short) 0X1C05, null, listener);
        }

        @Override
        public void setApName(G0.AP_INFO apInfo, ICompletionListener listener) {
            // Subtype 0x1C06, with time plus AP_INFO.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apInfo.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C06, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setApWifi(G0.AP_INFO wifi, ICompletionListener listener) {
            // Subtype 0x1C07, with the same AP_INFO type as setApName.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), wifi.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C07, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void deleteAp(G0.AP_LIST apList, ICompletionListener listener) {
            // Subtype 0x1C09, with time plus AP_LIST.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apList.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C09, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void resetAP(G0.AP_LIST apList, ICompletionListener listener) {
            // Subtype 0x1C0A, with the same AP_LIST layout.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apList.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C0A, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void rebootAP(G0.AP_LIST apList, ICompletionListener listener) {
            // Subtype 0x1C0B, with the same AP_LIST layout.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apList.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C0B, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setApChannel(G0.AP_INFO apInfo, ICompletionListener listener) {
            // Subtype 0x1C0E, with time plus AP_INFO.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apInfo.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C0E, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setApPower(G0.AP_INFO apInfo, ICompletionListener listener) {
            // Subtype 0x1C0F, with time plus AP_INFO.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apInfo.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C0F, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void getApInfo(ICompletionListener listener) {
            // Subtype 0x1C08, null body.
            sendMeshMessage((short) 213, (short) 0X1C08, null, listener);
        }

        @Override
        public void getAllUser(ICompletionListener listener) {
            // Subtype 0x1C0C, null body.
            sendMeshMessage((short) 213, (short) 0X1C0C, null, listener);
        }

        @Override
        public void setApManage(G0.AP_MANAGE apManage, ICompletionListener listener) {
            // Subtype 0x1C0D, with time plus AP_MANAGE.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apManage.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C0D, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setAllWifi(G0.AP_MANAGE apManage, ICompletionListener listener) {
            // Subtype 0x1C10, with the same AP_MANAGE type as setApManage.
            byte[] data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(System.currentTimeMillis()), apManage.toByteArray());
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 0X1C10, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void setPort(G0.PORT_FWD_LIST port_fwd_list, ICompletionListener listener) {
            // Subtype 0x1C11; unlike the neighbouring AP setters, this goes through
            // sendMeshMessage.
            sendMeshMessage((short) 213, (short) 0X1C11, port_fwd_list, listener);
        }

        @Override
        public void getPort(ICompletionListener listener) {
            // Subtype 0x1C12, null body.
            sendMeshMessage((short) 213, (short) 0X1C12, null, listener);
        }

        @Override
        public void SetBlack(Macfilter.mf_lists mfLists, ICompletionListener listener) {
            // Subtype 0x1C13, with the same mf_lists type as SetMacfilter.
            sendMeshMessage((short) 213, (short) 0X1C13, mfLists, listener);
        }

        @Override
        public void getUserRateLimit(G0.USR_RATE_LIMIT limit, ICompletionListener listener) {
            // Subtype 0x1C14, which is 7188. For this subtype and 0x1C15 only, sendMeshMessage
            // also writes byte, hex and string dumps of the body to the log.
            sendMeshMessage((short) 213, (short) 0X1C14, limit, listener);
        }

        @Override
        public void setUserRateLimit(G0.USR_RATE_LIMIT limit, ICompletionListener listener) {
            // Subtype 0x1C15, which is 7189; it gets the same extra logging.
            sendMeshMessage((short) 213, (short) 0X1C15, limit, listener);
        }

        /**
         * 获取SIM卡PIN码错误次数
         *
         * @param simErr
         * @param listener
         */
        @Override
        public void getSimPinInfo(UcMSystem.proto_sim_err_num simErr, ICompletionListener listener) {
            // Subtype 267, with the caller's SIM error message; the PIN setter is 268.
            byte[] data = simErr.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 267, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置SIM的密码,或修改SIM密码
         *
         * @param set_sim_pin
         * @param listener
         */
        @Override
        public void setSimPinInfo(UcMSystem.proto_set_sim_pin set_sim_pin, ICompletionListener listener) {
            // Subtype 268.
            byte[] data = set_sim_pin.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 268, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取当前插入SIM的状态
         *
         * @param listener
         */
        @Override
        public void getSimStatus(ICompletionListener listener) {
            // Subtype 1544, no body; the setter is 1546.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1544, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置SIM状态
         *
         * @param proto_set_sim
         * @param listener
         */
        @Override
        public void setSimStatus(UcMWan.proto_set_sim proto_set_sim, ICompletionListener listener) {
            // Subtype 1546.
            byte[] data = proto_set_sim.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 1546, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取LTE 数据开关状态
         *
         * @param listener
         */
        @Override
        public void getMobileData(ICompletionListener listener) {
            // Subtype 265, no body; the setter is 266.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 265, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置LTE数据开关
         *
         * @param proto_set_lte_traffic
         * @param listener
         */
        @Override
        public void setMobileData(UcMSystem.proto_set_lte_traffic proto_set_lte_traffic, ICompletionListener listener) {
            // Subtype 266.
            byte[] data = proto_set_lte_traffic.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 266, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取移动网络信息
         *
         * @param listener
         */
        @Override
        public void getMobileInternet(ICompletionListener listener) {
            // Subtype 269, no body; the setter is 270.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 269, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置移动网络信息
         *
         * @param proto_set_internet_info
         * @param listener
         */
        @Override
        public void setMobileInternet(UcMSystem.proto_set_internet_info proto_set_internet_info, ICompletionListener listener) {
            // Subtype 270.
            byte[] data = proto_set_internet_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 270, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * APP设置网络模式
         *
         * @param proto_profile_info
         * @param listener
         */
        @Override
        public void setMobileProfile(UcMSystem.proto_profile_info proto_profile_info, ICompletionListener listener) {
            // Subtype 271.
            byte[] data = proto_profile_info.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 271, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取网络备份 failover
         */
        @Override
        public void getFailover(ICompletionListener listener) {
            // Reads with 273, while setFailover writes with 272; this is the reverse of the other
            // pairs here, where the setter has the lower number.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 273, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置网络备份 failover
         */
        @Override
        public void setFailover(UcMSystem.proto_failover_message proto_failover_message, ICompletionListener listener) {
            byte[] data = proto_failover_message.toByteArray();
            // Subtype 272.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 272, data, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取网口的状态
         */
        @Override
        public void getNetPortStatus(ICompletionListener listener) {
            // Subtype 274, no body; the Message is logged before it is posted.
            BaseRequestData baseRequestData = new BaseRequestData((short) 213, (short) 274, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            LogUtil.d("NodeInfoWAN", "  msg  " + msg);
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取波段频率信息
         */
        @Override
        public void getBandInfo(UcMSystem.proto_band_info proto_band_info, ICompletionListener listener) {
            // A read request that carries the caller's band message as its body; subtype 275, with
            // the setter at 276.
            byte[] data = proto_band_info.toByteArray();
            BaseRequestData baseRequestData = new BaseRequestData((short) 213, (short) 275, data, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            LogUtil.d("getBandStatus", "  msg  " + msg);
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置波段频率信息
         */
        @Override
        public void setBandInfo(UcMSystem.proto_band_info proto_band_info, ICompletionListener listener) {
            // Subtype 276, with the same proto_band_info type as the getter.
            byte[] data = proto_band_info.toByteArray();
            BaseRequestData baseRequestData = new BaseRequestData((short) 213, (short) 276, data, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取设备优先级列表
         */
        @Override
        public void getDevPriorityList(ICompletionListener listener) {
            // Subtype 2566, no body; the setter is 2567.
            BaseRequestData baseRequestData = new BaseRequestData((short) 213, (short) 2566, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置设备优先级列表
         */
        @Override
        public void setDevPriorityList(UcMOlHost.dev_pri devPri, ICompletionListener listener) {
            // Subtype 2567.
            byte[] data = devPri.toByteArray();
            BaseRequestData baseRequestData = new BaseRequestData((short) 213, (short) 2567, data, listener);
            Message msg = new Message();
            msg.obj = baseRequestData;
            mRequestHandler.sendMessage(msg);
        }

        /*
         * 以下采用的是边缘算法 获取设备状态
         */

        /**
         * 获取节点在线状态 0X1d00
         *
         * @param listener
         */
        @Override
        public void em_GetNodeStatus(ICompletionListener listener) {
            // 7424 equals the 0X1d00 in the description. The em_ node commands from 7424 to 7435
            // carry the same message types as the 0X11xx node commands.
            sendMeshMessage((short) 213, (short) 7424, null, listener);
        }

        /**
         * 增添节点接口0X1d01
         *
         * @param nodeIds
         * @param listener
         */
        @Override
        public void em_GrantNodeAdd(Node.MxpManageList nodeIds, ICompletionListener listener) {
            // Subtype 7425 (0x1D01).
            sendMeshMessage((short) 213, (short) 7425, nodeIds, listener);
        }

        /**
         * 删除节点接口0X1d02
         *
         * @param nodesIds
         * @param listener
         */
        @Override
        public void em_GrantNodeDel(Node.MxpManageList nodesIds, ICompletionListener listener) {
            // Subtype 7426 (0x1D02).
            sendMeshMessage((short) 213, (short) 7426, nodesIds, listener);
        }

        /**
         * 设置节点位置接口0X1d03
         *
         * @param nodeLocation
         * @param listener
         */
        @Override
        public void em_SetNodeLocation(Node.NodeLocation nodeLocation, ICompletionListener listener) {
            // Subtype 7427 (0x1D03).
            sendMeshMessage((short) 213, (short) 7427, nodeLocation, listener);
        }

        /**
         * 设置节点灯效接口 0X1d04
         *
         * @param ledStatus
         * @param listener
         */
        @Override
        public void em_SetLedStatus(Node.NodeLedStatus ledStatus, ICompletionListener listener) {
            // Subtype 7428 (0x1D04).
            sendMeshMessage((short) 213, (short) 7428, ledStatus, listener);
        }

        /**
         * 查询新的节点接口 0X1d05
         *
         * @param mxpInfo
         * @param listener
         */
        @Override
        public void em_QueryAddNodeResult(Node.MxpInfo mxpInfo, ICompletionListener listener) {
            // Subtype 7429 (0x1D05).
            sendMeshMessage((short) 213, (short) 7429, mxpInfo, listener);
        }

        /**
         * 升级节点接口 0X1d06
         *
         * @param multi_upgrade_info_t
         * @param listener
         */
        @Override
        public void em_MultiUpgrade(UcMOlUpgrade.fw_multi_upgrade_info_t multi_upgrade_info_t, ICompletionListener listener) {
            // Subtype 7430 (0x1D06).
            sendMeshMessage((short) 213, (short) 7430, multi_upgrade_info_t, listener);
        }

        /**
         * 手动增加节点接口 0X1d07
         *
         * @param manualNodeInfo
         * @param listener
         */
        @Override
        public void em_ManualAddNode(Node.ManualNodeInfo manualNodeInfo, ICompletionListener listener) {
            // Subtype 7431 (0x1D07).
            sendMeshMessage((short) 213, (short) 7431, manualNodeInfo, listener);
        }

        /**
         * 重启节点 0X1d0a
         *
         * @param mxpManageList
         * @param listener
         */
        @Override
        public void em_RebootNode(Node.MxpManageList mxpManageList, ICompletionListener listener) {
            // Subtype 7434 (0x1D0A).
            sendMeshMessage((short) 213, (short) 7434, mxpManageList, listener);
        }

        /**
         * 恢复出厂设置接口 0X1d0b
         *
         * @param nodeIds
         * @param listener
         */
        @Override
        public void em_RestoreNode(Node.MxpManageList nodeIds, ICompletionListener listener) {
            // Subtype 7435 (0x1D0B).
            sendMeshMessage((short) 213, (short) 7435, nodeIds, listener);
        }


        /**
         * 删除离线设备 0Xa04
         *
         * @param msg
         * @param listener
         */
        @Override
        public void em_DelOfflineHost(UcMOlHost.offline_dev_del msg, ICompletionListener listener) {
            // Subtype 2564, which is the 0Xa04 in the description; the body is sent directly with
            // no timestamp.
            byte[] data = msg.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 2564, data, listener);
            Message msg1 = new Message();
            msg1.obj = reqData;
            mRequestHandler.sendMessage(msg1);
        }


        /**
         * 获取自由节点设备MAC地址 0X1d09
         *
         * @param listener
         */
        @Override
        public void em_GetFreeNode(ICompletionListener listener) {
            // Subtype 7433 (0x1D09), no body, sent directly rather than through sendMeshMessage.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 7433, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = reqData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取wan口信息
         * 只需一个wan口状态
         *
         * @param listener
         */
        @Override
        public void em_GetWanStatus(ICompletionListener listener) {
            // Subtype 1547, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1547, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置wan口DNS
         * 包含 dnsv4 dnsv6
         *
         * @param wanDnsCfg
         * @param listener
         */
        @Override
        public void em_SetWanDns(UcMWan.WanDnsCfg wanDnsCfg, ICompletionListener listener) {
            // Subtype 1548, with the caller's DNS config; read back with 1549.
            byte[] data = wanDnsCfg.toByteArray();
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1548, data, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取wan口DNS
         * 包含 dnsv4 dnsv6
         *
         * @param listener
         */
        @Override
        public void em_GetWanDns(ICompletionListener listener) {
            // Subtype 1549, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1549, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取 wan口发射功率
         * wan_power
         *
         * @param listener
         */
        @Override
        public void em_GetWanPower(ICompletionListener listener) {
            // Subtype 1550, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1550, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * meshkey
         *
         * @param meshKey
         * @param listener
         */
        @Override
        public void em_SetMeshKey(Advance.MeshKey meshKey, ICompletionListener listener) {
            // Subtype 5924, through sendMeshMessage; the getter, 5925, is sent directly.
            sendMeshMessage((short) 213, (short) 5924, meshKey, listener);
        }

        @Override
        public void em_GetMeshKey(ICompletionListener listener) {
            // Subtype 5925, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5925, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置wps
         *
         * @param emNodeWpsInfo
         * @param listener
         */
        @Override
        public void em_SetWPS(UcMWifi.NodeWpsInfo emNodeWpsInfo, ICompletionListener listener) {
            byte[] data = emNodeWpsInfo.toByteArray();
            // Subtype 1295. The message, its length and its hex dump are logged before queuing.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1295, data, listener);
            LogUtil.d(TAG, "wps:" + emNodeWpsInfo);
            LogUtil.d(TAG, "wps len:" + data.length);
            LogUtil.d(TAG, "wps body:" + BytesUtils.getByteHex(data));
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 获取wps
         *
         * @param listener
         */
        @Override
        public void em_GetWPS(ICompletionListener listener) {
            // Subtype 1296, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 1296, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置dhcp
         *
         * @param dhcpServerCfg
         * @param listener
         */
        @Override
        public void em_SetDHCP(Advance.DhcpServerCfg dhcpServerCfg, ICompletionListener listener) {
            // Subtype 5926, through sendMeshMessage; the getter is 5927.
            sendMeshMessage((short) 213, (short) 5926, dhcpServerCfg, listener);
        }


        /**
         * 获取dhcp
         *
         * @param listener
         */
        @Override
        public void em_GetDHCP(ICompletionListener listener) {
            // Subtype 5927, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5927, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置静态IP
         *
         * @param staticIpCfg
         * @param listener
         */
        @Override
        public void em_SetStaticIP(Advance.StaticIpCfg staticIpCfg, ICompletionListener listener) {
            // Subtype 5928; the getter is 5929.
            sendMeshMessage((short) 213, (short) 5928, staticIpCfg, listener);
        }

        @Override
        public void em_GetStaticIP(ICompletionListener listener) {
            // Subtype 5929, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5929, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }


        /**
         * 设置工作模式
         *
         * @param mode
         * @param listener
         */
        @Override
        public void em_SetOperationMode(Advance.WorkMode mode, ICompletionListener listener) {
            // Subtype 5930; setOperationModeWifi5 sends exactly the same request.
            sendMeshMessage((short) 213, (short) 5930, mode, listener);
        }


        /**
         * 获取工作模式
         *
         * @param listener
         */
        @Override
        public void em_GetOperationMode(ICompletionListener listener) {
            // Subtype 5931, no body; identical to getOperationModeWifi5.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5931, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置设备的限制
         *
         * @param ctrl
         * @param listener
         */
        @Override
        public void em_SetDeviceLimit(Advance.RouterDeviceFlowCtrl ctrl, ICompletionListener listener) {
            // Subtype 5932; the getter is 5933.
            sendMeshMessage((short) 213, (short) 5932, ctrl, listener);
        }


        @Override
        public void em_GetDeviceLimit(ICompletionListener listener) {
            // Subtype 5933, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5933, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        // 获取已经占用的IP地址段
        @Override
        public void getUsedIPSegment(ICompletionListener listener) {
            // Subtype 5934, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5934, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * speedTest
         *
         * @param spdTestStart
         * @param listener
         */
        @Override
        public void spdtestStart(Advance.SpdTestStart spdTestStart, ICompletionListener listener) {
            // Subtype 5935; progress is read with getSpeedTest at 5936.
            sendMeshMessage((short) 213, (short) 5935, spdTestStart, listener);
        }


        @Override
        public void getSpeedTest(Advance.SpdTestInfo spdTestInfo, ICompletionListener listener) {
            // Subtype 5936; a read that carries the caller's SpdTestInfo as its body.
            sendMeshMessage((short) 213, (short) 5936, spdTestInfo, listener);
        }

        /**
         * 获取VPN配置信息
         *
         * @param listener
         */
        @Override
        public void getVpnConfig(ICompletionListener listener) {
            // Subtype 5939, no body; the setter is 5938.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5939, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 设置VPN配置信息
         *
         * @param vpnConfig
         * @param listener
         */
        @Override
        public void setVpnConfig(Advance.VpnConfig vpnConfig, ICompletionListener listener) {
            // Subtype 5938, sent through the hasTime overload, so the current time precedes the
            // VpnConfig bytes whatever timestamp field the message holds.
            sendMeshMessage((short) 213, (short) 5938, vpnConfig, true, listener);
        }

        @Override
        public void getWiFiScan(ICompletionListener listener) {
            // Subtype 5940, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5940, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * 获取WireGuard的公私钥信息
         *
         * @param listener
         */
        @Override
        public void getKeyConfig(final ICompletionListener listener) {
            // Sends subtype 5942 with no body directly, not through sendMeshMessage, under a
            // wrapper listener that logs the outcome and forwards it unchanged; a null caller
            // listener is allowed.
            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥(模块23-命令54) 发送: reqType=0x1736, body=空, payloadLen=0, linkType=" + NetWorkUtils.getmLinkType());

            ICompletionListener internalListener = new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    // Logging sits in its own try, so an exception there is logged and the caller
                    // still receives the result.
                    try {
                        if (result instanceof Protocal2354Parser) {
                            Protocal2354Parser parser = (Protocal2354Parser) result;
                            // keyConfig may be null; the logged key values then fall back to empty
                            // and 0.
                            Advance.VpnKeyConfig keyConfig = parser.getKeyConfig();
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 成功: resp_code=" + parser.resp_code
                                    + ", publicKey=" + (keyConfig == null ? "" : keyConfig.getPublicKey())
                                    + ", privateKeyLen=" + (keyConfig == null ? 0 : keyConfig.getPrivateKey().length())
                                    + ", linkType=" + NetWorkUtils.getmLinkType());
                        } else {
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 成功: result=" + (result == null ? "null" : result.toString()));
                        }
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 成功(记录日志异常): " + e);
                    }

                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    try {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 失败: responseCode=" + responseCode + ", linkType=" + NetWorkUtils.getmLinkType());
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 失败(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onFailure(responseCode);
                    }
                }
            };

            // The wrapper, not the caller's listener, is stored on the request, so failures
            // delivered through errHandler also pass through the wrapper's logging.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5942, (byte[]) null, internalListener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        @Override
        public void refreshKeyConfig(final ICompletionListener listener) {
            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥(模块23-命令53) 发送: reqType=0x1735, body=空, payloadLen=0, linkType=" + NetWorkUtils.getmLinkType());
            // Subtype 5941 with a null message. hasTime has no effect without a message, so the
            // body is null, which matches the payloadLen of 0 in the log above.
            sendMeshMessage((short) 213, (short) 5941, null, true, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    try {
                        if (result instanceof Protocal2353Parser) {
                            Protocal2353Parser parser = (Protocal2353Parser) result;
                            Advance.VpnKeyConfig keyConfig = parser.getKeyConfig();
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功: resp_code=" + parser.resp_code
                                    + ", publicKey=" + (keyConfig == null ? "" : keyConfig.getPublicKey())
                                    + ", privateKeyLen=" + (keyConfig == null ? 0 : keyConfig.getPrivateKey().length()));
                        } else {
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功: result=" + (result == null ? "null" : result.toString()));
                        }
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    try {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 失败: responseCode=" + responseCode + ", linkType=" + NetWorkUtils.getmLinkType());
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 失败(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onFailure(responseCode);
                    }
                }
            });
        }

        @Override
        public void refreshKeyConfig(final Advance.VpnKeyConfig config, final ICompletionListener listener) {
            try {
                // Worked example: a 40-byte config body gives a payloadLen of 48, the extra 8
                // bytes being the timestamp the hasTime overload puts in front. A null config
                // gives 0, because neither body nor timestamp is sent.
                byte[] body = config == null ? new byte[0] : config.toByteArray();
                int bodyLen = body.length;
                // 负载长度包含8字节时间戳
                int payloadLen = (config == null ? 0 : bodyLen + 8);
                String reqPrivateKey = config == null ? "" : config.getPrivateKey();
                String reqPublicKey = config == null ? "" : config.getPublicKey();
                LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥(模块23-命令53) 发送: reqType=0x1735, bodyLen=" + bodyLen + ", payloadLen(含timestamp)=" + payloadLen
                        + ", privateKeyLen=" + (TextUtils.isEmpty(reqPrivateKey) ? 0 : reqPrivateKey.length())
                        + ", publicKey=" + reqPublicKey
                        + ", publicKeyLen=" + (TextUtils.isEmpty(reqPublicKey) ? 0 : reqPublicKey.length())
                        + ", linkType=" + NetWorkUtils.getmLinkType());
            } catch (Exception e) {
                LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥(模块23-命令53) 请求侧日志异常: " + e);
            }

            // Sent with hasTime true, so the payload is the current time followed by the config
            // bytes.
            sendMeshMessage((short) 213, (short) 5941, config, true, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    try {
                        if (result instanceof Protocal2353Parser) {
                            Protocal2353Parser parser = (Protocal2353Parser) result;
                            Advance.VpnKeyConfig keyConfig = parser.getKeyConfig();
                            String respPublicKey = keyConfig == null ? "" : keyConfig.getPublicKey();
                            String respPrivateKey = keyConfig == null ? "" : keyConfig.getPrivateKey();
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功: resp_code=" + parser.resp_code
                                    + ", respPublicKey=" + respPublicKey
                                    + ", respPublicKeyLen=" + (TextUtils.isEmpty(respPublicKey) ? 0 : respPublicKey.length())
                                    + ", respPrivateKeyLen=" + (TextUtils.isEmpty(respPrivateKey) ? 0 : respPrivateKey.length()));
                        } else {
                            LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功: result=" + (result == null ? "null" : result.toString()));
                        }
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 成功(记录日志异常): " + e);
                    }

                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    try {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 失败: responseCode=" + responseCode
                                + ", linkType=" + NetWorkUtils.getmLinkType());
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 失败(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onFailure(responseCode);
                    }
                }
            });
        }

        /**
         * 上传OpenVPN文件
         *
         * @param fileUpload
         * @param listener
         */
        @Override
        public void uploadVpnFile(Advance.FileUpload fileUpload, final ICompletionListener listener) {
            // Serializes once only to measure the body for the log. A failure there is logged and
            // bodyLen stays 0; sendMeshMessage serializes again when it builds the payload.
            int bodyLen = 0;
            if (fileUpload != null) {
                try {
                    byte[] body = fileUpload.toByteArray();
                    if (body != null) {
                        bodyLen = body.length;
                    }
                } catch (Exception e) {
                    LogUtil.e("TLog_Socket", "RequestManager|OpenVPN文件上传(2355) 发送body序列化异常: " + e);
                }
            }
            LogUtil.i("TLog_Socket", "RequestManager|OpenVPN文件上传(模块23-命令55) 发送: reqType=0x1737, bodyLen=" + bodyLen + ", linkType=" + NetWorkUtils.getmLinkType());
            // Subtype 5943, with the timestamp added by the hasTime overload.
            sendMeshMessage((short) 213, (short) 5943, fileUpload, true, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    try {
                        if (result instanceof Protocal2355Parser) {
                            Protocal2355Parser parser = (Protocal2355Parser) result;
                            LogUtil.i("TLog_Socket", "RequestManager|OpenVPN文件上传 成功: resp_code=" + parser.resp_code + ", linkType=" + NetWorkUtils.getmLinkType());
                        } else {
                            LogUtil.i("TLog_Socket", "RequestManager|OpenVPN文件上传 成功: result=" + (result == null ? "null" : result.toString()));
                        }
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", "RequestManager|OpenVPN文件上传 成功(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(int responseCode) {
                    try {
                        LogUtil.e("TLog_Socket", "RequestManager|OpenVPN文件上传 失败: responseCode=" + responseCode + ", linkType=" + NetWorkUtils.getmLinkType());
                    } catch (Exception e) {
                        LogUtil.e("TLog_Socket", "RequestManager|OpenVPN文件上传 失败(记录日志异常): " + e);
                    }
                    if (listener != null) {
                        listener.onFailure(responseCode);
                    }
                }
            });
        }

        /**
         * Builds the body from an optional protobuf message and queues it. If the message type
         * defines a field named timestamp, that field's value becomes an 8-byte header in front of
         * the message bytes; otherwise the bytes are sent alone. A null message gives a null body.
         * The message object is attached to the request alongside the bytes.
         */
        private void sendMeshMessage(short op, short SUBUSI, AbstractMessage msg, ICompletionListener listener) {
            byte[] data = null;
            if (msg != null) {
                // 消息带有timestamp字段时，将其作为头部拼接在消息体前
                Descriptors.FieldDescriptor field = msg.getDescriptorForType().findFieldByName("timestamp");
                if (null != field) {
                    // The (Long) cast requires the timestamp field to be a 64-bit integer field.
                    // An unset field yields its default of 0, so the header then encodes 0.
                    long timestamp = (Long) msg.getField(field);
                    data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(timestamp), msg.toByteArray());
                    // Only subtypes 7188 and 7189 (0x1C14 and 0x1C15, the user rate-limit get and
                    // set) get these extra debug lines.
                    if (SUBUSI == 7188 || SUBUSI == 7189) {
                        LogUtils.d("----->ProtocalSend: has timestamp:" + timestamp + " " + BytesUtils.getByteHex(BytesUtils.longToByte(timestamp)));
                    }
                } else {
                    data = msg.toByteArray();
                    if (SUBUSI == 7188 || SUBUSI == 7189) {
                        LogUtils.d("----->ProtocalSend: without timestamp!!!!!!!!!");
                    }
                }
            }

            // Dumps the finished payload four ways for the same two subtypes; the try stops a
            // logging failure from preventing the send.
            if (SUBUSI == 7188 || SUBUSI == 7189) {
                try {
                    if (null != data) {
                        StringBuilder s = new StringBuilder();
                        for (byte b : data) {
                            s.append(b);
                        }
                        LogUtils.d("----->ProtocalSend: Byte:" + s);
                        LogUtils.d("----->ProtocalSend: data:" + BytesUtils.bytesToHexString(data));
                        LogUtils.d("----->ProtocalSend: Hex:" + BytesUtils.getByteHex(data));
                        LogUtils.d("----->ProtocalSend: String:" + new String(data));
                    } else {
                        LogUtils.d("----->ProtocalSend: Send Error map is null!!!!!!");
                    }
                } catch (Exception e) {
                    LogUtils.d("----->ProtocalSend: Send Error:" + e);
                    e.printStackTrace();
                }
            }
            // SUBUSI becomes the request's subtype, and op its message type.
            BaseRequestData reqData = new BaseRequestData(op, SUBUSI, data, listener);
            reqData.setMessage(msg);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }

        @Override
        public void getSysTimeNew(ICompletionListener listener) {
            // Subtype 4105, null body; the setter below is 4104.
            sendMeshMessage((short) 213, (short) 4105, null, listener);
        }

        @Override
        public void setSysTimeNew(BasicInfo.SysTimeNew msg, ICompletionListener listener) {
            // Subtype 4104, with the current time in front through the hasTime overload.
            sendMeshMessage((short) 213, (short) 4104, msg, true, listener);
        }

        @Override
        public void getEmSysTimeNew(ICompletionListener listener) {
            // Subtype 278, no body; the setter is 277.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 278, (byte[]) null, listener);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }

        @Override
        public void setEmSysTimeNew(UcMSystem.EmSysTimeNew msg, ICompletionListener listener) {
            // Subtype 277, with the message bytes and no timestamp.
            byte[] data = msg.toByteArray();
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 277, data, listener);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }

        @Override
        public void setSysAutoUpgrade(boolean enable, String start, String end, ICompletionListener listener) {
            // Hand-encodes a three-field protobuf without a generated class: field 2 holds start,
            // field 3 holds end, and field 1 holds enable as 0 or 1. The fields are written out of
            // number order, which protobuf parsers accept, and null strings become empty. Example:
            // enable true with empty strings gives 6 bytes, 12 00 1A 00 08 01. Subtype 279.
            byte[] payloadBytes = null;
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                CodedOutputStream cos = CodedOutputStream.newInstance(bos);
                cos.writeString(2, (start == null ? "" : start));
                cos.writeString(3, (end == null ? "" : end));
                cos.writeInt32(1, enable ? 1 : 0);
                cos.flush();
                payloadBytes = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String payloadHex = payloadBytes == null ? "" : BytesUtils.bytesToHexString(payloadBytes);
            // The logged hex is capped at 120 characters, the first 60 bytes, with "..." appended.
            if (payloadHex != null && payloadHex.length() > 120) {
                payloadHex = payloadHex.substring(0, 120) + "...";
            }
            LogUtil.i("TLog_Socket", "RequestManager|自动升级-下发(SET 0x0117) enable=" + enable
                    + ", start=" + (start == null ? "" : start)
                    + ", end=" + (end == null ? "" : end)
                    + ", payloadLen=" + (payloadBytes == null ? 0 : payloadBytes.length)
                    + ", payloadHex=" + (payloadHex == null ? "" : payloadHex)
                    + ", linkType=" + NetWorkUtils.getmLinkType());

            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 279, payloadBytes, listener);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }

        @Override
        public void getSysAutoUpgrade(ICompletionListener listener) {

            LogUtil.i("TLog_Socket", "RequestManager|自动升级-获取(GET 0x0118) payloadLen=0, linkType=" + NetWorkUtils.getmLinkType());
            // Subtype 280, no body.
            BaseRequestData reqData = new BaseRequestData((short) 213, (short) 280, (byte[]) null, listener);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }

        @Override
        public void setOperationModeWifi5(Advance.WorkMode mode, ICompletionListener listener) {
            // Identical to em_SetOperationMode: subtype 5930 through sendMeshMessage.
            sendMeshMessage((short) 213, (short) 5930, mode, listener);
        }

        @Override
        public void getOperationModeWifi5(ICompletionListener listener) {
            // Identical to em_GetOperationMode: subtype 5931, no body.
            BaseRequestData requestData = new BaseRequestData((short) 213, (short) 5931, (byte[]) null, listener);
            Message msg = new Message();
            msg.obj = requestData;
            mRequestHandler.sendMessage(msg);
        }

        /**
         * Here hasTime decides the header. True puts the current time in front of the message
         * bytes, whatever value any timestamp field holds; false sends the bytes alone. A null
         * message gives a null body whatever hasTime is.
         */
        private void sendMeshMessage(short op, short SUBUSI, AbstractMessage msg, boolean hasTime, ICompletionListener listener) {
            byte[] data = null;
            if (msg != null) {
                msg.getDescriptorForType().findFieldByName("timestamp");
                if (hasTime) {
                    long currentTimeMillis = System.currentTimeMillis();
                    data = BytesUtils.byteArrayJoin(BytesUtils.longToByte(currentTimeMillis), msg.toByteArray());
                    if (SUBUSI == 7188 || SUBUSI == 7189) {
                        LogUtils.d("----->ProtocalSend: has timestamp:" + currentTimeMillis + " " + BytesUtils.getByteHex(BytesUtils.longToByte(currentTimeMillis)));
                    }
                } else {
                    data = msg.toByteArray();
                    if (SUBUSI == 7188 || SUBUSI == 7189) {
                        LogUtils.d("----->ProtocalSend: without timestamp!!!!!!!!!");
                    }
                }
            }

            // Logs the final payload length for key-refresh requests, including the 8-byte time
            // header when one was added.
            if (SUBUSI == 5941) {
                LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2353 + "|刷新WireGuard密钥 发送payload: payloadLen=" + (data == null ? 0 : data.length)
                        + ", linkType=" + NetWorkUtils.getmLinkType());
            }
            // Logs the length and the hex of the payload for subtype 5942.
            if (SUBUSI == 5942) {
                LogUtil.i("TLog_Socket", TAG_WIRE_GUARD_2354 + "|获取WireGuard密钥 发送payload: payloadLen=" + (data == null ? 0 : data.length)
                        + ", payloadHex=" + (data == null ? "" : BytesUtils.getByteHex(data))
                        + ", linkType=" + NetWorkUtils.getmLinkType());
            }

            // Same four-way debug dump as the four-argument overload, limited to 7188 and 7189.
            if (SUBUSI == 7188 || SUBUSI == 7189) {
                try {
                    if (null != data) {
                        StringBuilder s = new StringBuilder();
                        for (byte b : data) {
                            s.append(b);
                        }
                        LogUtils.d("----->ProtocalSend: Byte:" + s);
                        LogUtils.d("----->ProtocalSend: data:" + BytesUtils.bytesToHexString(data));
                        LogUtils.d("----->ProtocalSend: Hex:" + BytesUtils.getByteHex(data));
                        LogUtils.d("----->ProtocalSend: String:" + new String(data));
                    } else {
                        LogUtils.d("----->ProtocalSend: Send Error map is null!!!!!!");
                    }
                } catch (Exception e) {
                    LogUtils.d("----->ProtocalSend: Send Error:" + e);
                    e.printStackTrace();
                }
            }
            // Queued like every other request, with the source message attached.
            BaseRequestData reqData = new BaseRequestData(op, SUBUSI, data, listener);
            reqData.setMessage(msg);
            Message message = new Message();
            message.obj = reqData;
            mRequestHandler.sendMessage(message);
        }
    }

}
