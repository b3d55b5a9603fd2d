/*
 * Routes socket requests from a shared deque to one of three connections and sends them from
 * worker threads. A main worker takes each request from NetWorkUtils.mRequestDeque and sorts it
 * into a local, devices or assign queue by its listener type and message type. Each of the three
 * per-connection workers connects its socket manager, tags the request with an id, registers its
 * listener and sends it. A failure is reported to the request's listener on the main thread with
 * code 4098. A 15-second main-thread timer logs the state of all three connections until
 * cleanupService sets the close flag, empties the queues, stops the workers and closes every
 * socket.
 */
package com.obrelor.old.router.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Socket调度器- 负责调度和执行纯Socket网络请求
 */
public class SocketTaskScheduler {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built scheduler.
     */
    private static volatile SocketTaskScheduler instance;

    // 三种Socket连接类型
    private SocketManagerAssignServer mSoMgr;           // 远程服务器连接
    /**
     * These three managers are fetched once in initService, each from its own getInstance, and are
     * shared with any other code that uses those singletons.
     */
    private SocketManagerLocal mSoMgrLocal;             // 本地路由器连接  
    private SocketManagerDevicesServer mSoMgrCloudRouter; // 云端设备连接

    /**
     * Holds four threads, and each one runs an endless take-and-send loop, so all four threads
     * stay busy for the scheduler's whole life.
     */
    private ExecutorService mRequestExecutor;

    // 各连接类型的请求队列
    private LinkedBlockingDeque<BaseRequestData> mLocalRequestDeque = new LinkedBlockingDeque<>();
    /**
     * Each deque is fed only by sendRequest and drained only by its own worker, so requests on one
     * connection go out in the order they were routed.
     */
    private LinkedBlockingDeque<BaseRequestData> mDevicesRequestDeque = new LinkedBlockingDeque<>();
    private LinkedBlockingDeque<BaseRequestData> mAssignRequestDeque = new LinkedBlockingDeque<>();

    /**
     * Volatile because worker threads and the main-thread monitor read it while cleanupService
     * writes it from another thread; once true, every loop exits after its current take.
     */
    private volatile boolean isSchedulerClose;

    // 连接监控相关
    private static final int CONNECTION_CHECK_INTERVAL = 15000; // 15秒检查一次连接状态
    /**
     * Built in the constructor before initService, because startConnectionMonitoring posts to it
     * right away.
     */
    private Handler mMainHandler;
    private Runnable mConnectionMonitor;
    
    /**
     * Bound to the main looper, so onFailure always runs on the main thread. what carries the
     * error code, arg1 and arg2 are only logged, and obj is the listener, which may be null.
     */
    private Handler resultErrHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            ICompletionListener listener = (ICompletionListener) msg.obj;
            int what = msg.what;
            LogUtil.d("TLog_Socket", "Error:" + "MessageType:" + msg.arg1 + "RequestType:" + msg.arg2);
            if (listener != null) {
                listener.onFailure(what);
            }
            super.handleMessage(msg);
        }
    };

    public static SocketTaskScheduler getInstance() {
        if (instance == null) {
            synchronized (SocketTaskScheduler.class) {
                if (instance == null) {
                    instance = new SocketTaskScheduler();
                }
            }
        }
        return instance;
    }
    
    /**
     * The scheduler starts working as soon as it is built: the first getInstance call opens the
     * pool and starts the monitor.
     */
    private SocketTaskScheduler() {
        mMainHandler = new Handler(Looper.getMainLooper());
        initService();
    }

    private void initService() {
        isSchedulerClose = false;

        // 初始化连接管理器
        mSoMgr = SocketManagerAssignServer.getInstance();
        mSoMgrLocal = SocketManagerLocal.getInstance();
        mSoMgrCloudRouter = SocketManagerDevicesServer.getInstance();

        // resetRequestManager and initThreadPool
        RequestManager.resetRequestManager();
        initThreadPool();
        // 启动连接监控
        startConnectionMonitoring();
    }

    /**
     * 清理Socket调度器资源
     */
    public void cleanupService() {
        LogUtil.i("TLog_Socket", "SocketTaskScheduler| 关闭服务资源");
        
        // 设置关闭标志
        isSchedulerClose = true;
        
        // 清除Handler消息
        if (resultErrHandler != null) {
            resultErrHandler.removeCallbacksAndMessages(null);
        }
        
        // 停止连接监控
        stopConnectionMonitoring();

        // 清理队列
        clearAllQueues();

        // 在后台线程中关闭线程池
        new Thread(() -> {
            try {
                shutdownThreadPool();
            } catch (Exception e) {
                LogUtil.w("TLog_Socket", "SocketTaskScheduler| 停止线程池异常");
            }
        }).start();
        
        // 断开所有连接
        disconnectAllSockets();
        
        // 清理静态实例
        instance = null;
    }

    /**
     * Returns early while a live pool exists, so a repeated call does not start a second set of
     * workers on the same queues.
     */
    public void initThreadPool() {
        if (mRequestExecutor != null && !mRequestExecutor.isShutdown()) {
            return;
        }
        mRequestExecutor = Executors.newFixedThreadPool(4);
        // 各连接类型的请求处理器
        mRequestExecutor.submit(createLocalRequestProcessor());
        mRequestExecutor.submit(createDevicesRequestProcessor());
        mRequestExecutor.submit(createAssignRequestProcessor());
        // 主请求处理器
        mRequestExecutor.submit(createMainRequestProcessor());
    }

    /**
     * 优雅地关闭线程池
     */
    private void shutdownThreadPool() {
        // shutdown alone does not stop the workers, since they block in take(). shutdownNow
        // interrupts them, the InterruptedException is caught inside each loop, and the loop then
        // ends because the close flag was set before this runs.
        if (mRequestExecutor != null && !mRequestExecutor.isShutdown()) {
            try {
                mRequestExecutor.shutdown();
                if (!mRequestExecutor.awaitTermination(3, TimeUnit.SECONDS)) {
                    List<Runnable> droppedTasks = mRequestExecutor.shutdownNow();
                    if (droppedTasks != null) {
                        droppedTasks.clear();
                    }
                }
            } catch (InterruptedException e) {
                mRequestExecutor.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Stops only by the close flag. An exception from one request is logged and the loop goes on
     * to the next take.
     */
    private Runnable createMainRequestProcessor() {

        return () -> {
            while (!isSchedulerClose) {
                try {
                    BaseRequestData reqData = NetWorkUtils.mRequestDeque.take();
                    if (isSchedulerClose) {
                        // The deque is shared: put the request back for the next scheduler.
                        NetWorkUtils.mRequestDeque.offerFirst(reqData);
                        break;
                    }
                    sendRequest(reqData);
                } catch (Exception e) {
                    LogUtil.w("TLog_Socket", "Error in main request processor: " + e);
                }
            }
        };
    }

    /**
     * Same loop shape as the other workers, but it sends each request only through the local
     * connection.
     */
    private Runnable createLocalRequestProcessor() {
        LogUtil.i("TLog_Socket", "创建本地请求处理器");
        return () -> {
            while (!isSchedulerClose) {
                try {
                    BaseRequestData reqData = mLocalRequestDeque.take();
                    if (isSchedulerClose) {
                        break;
                    }
                    sendMessageLocalServer(reqData);
                } catch (Exception e) {
                    LogUtil.w("TLog_Socket", "Error in local request processor: " + e);
                }
            }
        };
    }

    private Runnable createDevicesRequestProcessor() {
        LogUtil.i("TLog_Socket", "创建设备服务器请求处理器");
        return () -> {
            while (!isSchedulerClose) {
                try {
                    BaseRequestData reqData = mDevicesRequestDeque.take();
                    if (isSchedulerClose) {
                        break;
                    }
                    sendMessageDeviceServer(reqData);
                } catch (Exception e) {
                    LogUtil.w("TLog_Socket", "Error in devices request processor: " + e);
                }
            }
        };
    }

    private Runnable createAssignRequestProcessor() {
        LogUtil.i("TLog_Socket", "创建分配服务器请求处理器");
        return () -> {
            while (!isSchedulerClose) {
                try {
                    BaseRequestData reqData = mAssignRequestDeque.take();
                    if (isSchedulerClose) {
                        break;
                    }
                    sendAssignServerMessgae(reqData);
                } catch (Exception e) {
                    LogUtil.w("TLog_Socket", "Error in assign request processor: " + e);
                }
            }
        };
    }

    /**
     * 发送网络请求 - 根据请求类型分发到对应的处理队列
     * @param reqData 要发送的请求数据
     */
    private void sendRequest(BaseRequestData reqData) {
        // Listener type is checked before message type. A LocalICompletionListener with message
        // type 211 goes to the local queue. Type 213 with a plain listener goes to the local queue
        // only under LOCAL_LINK, otherwise to the devices queue. Type 212 with a plain listener
        // goes to the assign queue.
        try {
            if (reqData == null) {
                LogUtil.w("TLog_Socket", "sendRequest: reqData is null");
                return;
            }

            // 根据监听器类型和消息类型分发到不同队列
            if (reqData.getListener() instanceof LocalICompletionListener) {
                // 本地监听器 -> 本地连接队列
                mLocalRequestDeque.offer(reqData);
            } else if (reqData.getListener() instanceof DevicesICompletionListener ||
                    reqData.getMessageType() == 211) {
                // 设备监听器或设备消息类型 -> 设备服务器队列
                mDevicesRequestDeque.offer(reqData);
            } else if (reqData.getMessageType() == 213) {
                // 根据连接类型决定处理方式
                if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
                    mLocalRequestDeque.offer(reqData);
                } else {
                    mDevicesRequestDeque.offer(reqData);
                }
            } else {
                // 其他类型 -> 默认分配服务器队列
                mAssignRequestDeque.offer(reqData);
            }
        } catch (NullPointerException e) {
            LogUtil.w("TLog_Socket", "sendRequest NullPointerException: " + e);
        } catch (Exception e) {
            LogUtil.w("TLog_Socket", "sendRequest Exception: " + e);
        }
    }

    /**
     * 通过分配服务器发送消息
     * @param requestData 请求数据
     */
    private void sendAssignServerMessgae(BaseRequestData requestData) {
        try {
            // connect() must succeed before anything else happens; on false the listener gets 4098
            // and the request is dropped, not requeued.
            if (!mSoMgr.connect()) {
                handleError(4098, requestData, "sendAssignServerMessgae");
                return;
            }
            if (requestData != null) {
                // poll returns null when mIdQueue is empty. The listener is registered through
                // putListener before send is called, so it is on record before the request goes
                // out.
                requestData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(requestData);
                mSoMgr.send(requestData);
            }
        } catch (Exception e) {
            LogUtil.w("TLog_Socket", "Exception in sendAssignServerMessgae: " + e);
            // requestData can be null here, and then handleError only logs and calls no listener.
            handleError(4098, requestData, "sendAssignServerMessgae");
        }
    }
    
    /**
     * 通过本地连接发送消息
     * @param requestData 请求数据
     */
    private void sendMessageLocalServer(BaseRequestData requestData) {
        try {
            if (!mSoMgrLocal.connect()) {
                handleError(4098, requestData, "sendMessageLocalServer");
                return;
            }
            if (requestData != null) {
                // Same id, listener and send order as the assign path, but through the local
                // socket manager.
                requestData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(requestData);
                mSoMgrLocal.send(requestData);
            }
        } catch (Exception e) {
            LogUtil.w("TLog_Socket", "Exception in sendMessageLocalServer: " + e);
            handleError(4098, requestData, "sendMessageLocalServer");
        }
    }
    
    /**
     * 通过云端设备连接发送消息
     * @param requestData 请求数据
     */
    private void sendMessageDeviceServer(BaseRequestData requestData) {
        try {
            if (!mSoMgrCloudRouter.connect()) {
                handleError(4098, requestData, "sendMessageDeviceServer");
                return;
            }
            if (requestData != null) {
                // Same sequence again, through the cloud device socket manager.
                requestData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(requestData);
                mSoMgrCloudRouter.send(requestData);
            }
        } catch (Exception e) {
            LogUtil.w("TLog_Socket", "Exception in sendMessageDeviceServer: " + e);
            handleError(4098, requestData, "sendMessageDeviceServer");
        }
    }
    
    /**
     * 统一的错误处理方法
     */
    private void handleError(int errorCode, BaseRequestData requestData, String context) {

            // Skipped during shutdown, so a listener gets no failure callback after cleanupService
            // has set the close flag. Message.obtain takes a pooled message, not a new one.
            if (requestData != null && !isSchedulerClose) {
                Message msg = Message.obtain();
                msg.what = errorCode;
                msg.obj = requestData.getListener();
                msg.arg1 = requestData.getMessageType();
                msg.arg2 = requestData.getRequestType();
                resultErrHandler.sendMessage(msg);
            }
            LogUtil.d("TLog_Socket", "JobConnectionService " + context + "|Error:ConnectionService " + errorCode);
    }
    
    
    /**
     * 清理所有请求队列
     */
    private void clearAllQueues() {
        // The shared request deque is cleared too, so requests still waiting there are dropped
        // without any callback.
        if (NetWorkUtils.mRequestDeque != null) {
            NetWorkUtils.mRequestDeque.clear();
        }
        mLocalRequestDeque.clear();
        mDevicesRequestDeque.clear();
        mAssignRequestDeque.clear();
    }
    
    /**
     * 断开所有Socket连接
     */
    private void disconnectAllSockets() {
        // Each manager is closed with closeSocket. Because the pool shuts down on a separate
        // thread, a worker still finishing a send may overlap with this.
        if (mSoMgr != null) {
            mSoMgr.closeSocket();
        }
        if (mSoMgrLocal != null) {
            mSoMgrLocal.closeSocket();
        }
        if (mSoMgrCloudRouter != null) {
            mSoMgrCloudRouter.closeSocket();
        }
    }
    
    /**
     * 启动连接状态监控
     */
    private void startConnectionMonitoring() {
        // The runnable posts itself again only while the scheduler is open, so once the close flag
        // is set the chain stops after its next run.
        if (mConnectionMonitor == null) {
            mConnectionMonitor = new Runnable() {
                @Override
                public void run() {
                    if (!isSchedulerClose) {
                        checkConnectionStatus();
                        // CONNECTION_CHECK_INTERVAL is read as milliseconds, so the check runs
                        // every 15000 ms, which is 15 seconds.
                        mMainHandler.postDelayed(this, CONNECTION_CHECK_INTERVAL);
                    }
                }
            };
            mMainHandler.postDelayed(mConnectionMonitor, CONNECTION_CHECK_INTERVAL);
        }
    }
    
    /**
     * 停止连接状态监控
     */
    private void stopConnectionMonitoring() {
        // Nulling the field lets a later startConnectionMonitoring build and post a fresh
        // runnable.
        if (mConnectionMonitor != null && mMainHandler != null) {
            mMainHandler.removeCallbacks(mConnectionMonitor);
            mConnectionMonitor = null;
        }
    }
    
    /**
     * 检查并记录连接状态
     */
    private void checkConnectionStatus() {
        try {
            // A null manager counts as disconnected, and any exception from isConnect is caught
            // below, so the timer chain is not broken.
            boolean assignServerConnected = mSoMgr != null && mSoMgr.isConnect();
            boolean localServerConnected = mSoMgrLocal != null && mSoMgrLocal.isConnect();
            boolean cloudServerConnected = mSoMgrCloudRouter != null && mSoMgrCloudRouter.isConnect();
            
            LogUtil.d("TLog_Socket", "Socket connections status - AssignServer: " + assignServerConnected + 
                      ", Local: " + localServerConnected + 
                      ", CloudRouter: " + cloudServerConnected);
        } catch (Exception e) {
            LogUtil.w("TLog_Socket", "Error checking connection status: " + e);
        }
    }
}
