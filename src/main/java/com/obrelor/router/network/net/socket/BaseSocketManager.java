/*
 * Manages one TCP connection to a local router or a cloud endpoint and the request traffic over
 * it. connect() picks an address, makes up to three attempts and then starts a receive thread; for
 * the cloud host the address comes from a bounded background DNS lookup with fallback constants.
 * send() writes already framed bytes and resets and reconnects on I/O failure. The receive thread
 * reads 16-byte headers and bodies, decrypts and decompresses them, parses them and posts the
 * results to resultHandler. The socket, streams, flags, cached IPs and retry counter are shared
 * between caller threads and that reader. Errors reach per-request listeners looked up by id, and
 * response code 18 starts a re-login that re-queues the pending request.
 */
package com.obrelor.router.network.net.socket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.CommonRequestHandler;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.AccountBean;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.netutil.MessageParser;
import com.obrelor.router.network.net.data.netutil.NetUtils;
import com.obrelor.router.network.net.data.netutil.ZLibUtils;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.ProtocolHeader;
import com.obrelor.router.network.net.data.protocal.body.BaseProtoBufParser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0320Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2400Parser;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LocalDataUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Socket 连接管理的抽象基类。
 * <p>
 * 封装了 Socket 的连接、断开、数据收发等基础功能，
 * 子类可通过重写抽象方法自定义主机地址、端口等信息。
 * </p>
 *
 * @see SocketManagerLocal 本地 Socket 连接实现
 */
public abstract class BaseSocketManager {

    // ==================== 常量定义 ====================

    private static final String TAG = "TLog_Socket";


    /** 默认超时时间 */
    private final int sockectLocalTimeout = 30000;
    /**
     * Read timeout for cloud connections in milliseconds; local connections use the 30000 ms value
     * above. A blocking read that waits longer raises SocketTimeoutException, which the receive
     * loop treats as idle time rather than as an error.
     */
    private final int sockectCloudTimeout = 45000;

    /**
     * Receives each parsed message from the receive thread. It is not assigned in this class, so
     * parsed results are dropped until a subclass sets it.
     */
    protected Handler resultHandler;
    /**
     * The error Handler is built from this looper in the constructor, which runs before any
     * subclass code. Error callbacks therefore land on the main thread, and reassigning this field
     * later does not move them.
     */
    public Looper looper = Looper.getMainLooper();

    /**
     * Pending requests keyed by their id as a string. The re-login paths remove the entry for the
     * failing id and re-queue it after a successful login, and resetSocket clears the whole map.
     */
    protected ConcurrentHashMap<String, BaseRequestData> mTmpMessage = new ConcurrentHashMap<>();
    // ==================== 成员变量 ====================

    private Thread mReceiveThread;
    /**
     * Background DNS lookup for the cloud host. It is kept so that a lookup still running from an
     * earlier attempt is joined again instead of a second one being started.
     */
    private Thread mDnsShortThread;

    /**
     * Copy-on-write list: each notification iterates a snapshot, so a listener can add or remove
     * listeners during its own callback.
     */
    private CopyOnWriteArrayList<ConnectionListener> connectionListeners;

    /**
     * Replaced with a new Socket after each failed attempt and set to null by cleanupResources.
     * connect() creates a new one whenever it is null or closed.
     */
    public volatile Socket mSocket;
    /**
     * Address chosen for the next connect attempt by setupSocketAddressAndTimeout.
     */
    private SocketAddress mAddress;
    /**
     * The input stream is created lazily by the receive thread and the output stream by send().
     * Both are nulled on cleanup so that a new connection gets the streams of its own socket.
     */
    private volatile InputStream mInputStream;
    private volatile OutputStream mOutputStream;
    /**
     * Compression and encryption flags, exposed as 0/1 bytes through getCompress and getEncrypt;
     * resetSocket clears them.
     */
    private volatile boolean mCompress = false;
    private volatile boolean mEncrypt = false;

    /**
     * True while a receive thread is running, including while it sits in Looper.loop().
     * startReceive uses it to stop the previous reader first.
     */
    private AtomicBoolean isReceiving = new AtomicBoolean(false);
    private ExecutorService executorService = Executors.newCachedThreadPool();

    // ==================== 构造函数 ====================

    /**
     * 构造函数
     */
    protected BaseSocketManager() {
        connectionListeners = new CopyOnWriteArrayList<>();
        // Error callbacks are posted through this Handler, so listener.onFailure runs on the
        // looper's thread rather than on the sending thread. msg.what carries the error code and
        // msg.obj carries the listener.
        errHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                ICompletionListener listener = (ICompletionListener) msg.obj;
                if (listener != null) {
                    listener.onFailure(msg.what);
                }
                super.handleMessage(msg);

            }
        };
        // A runnable exists before any receive thread starts, so stopReceiving can always
        // dereference it; startReceive replaces it.
        mReceiveRunnable = new StopRunnable();
        // Starts as an unconnected socket, so isConnect() reports false until connect() succeeds.
        mSocket = new Socket();

    }


    /**
     * 获取当前连接的主机地址
     */
    public String getConnectHost() {
        // Returns an empty string when there is no socket, when it is not connected
        // (getInetAddress is null then), or when anything throws.
        String host = "";
        try {
            if (mSocket == null) return host;
            InetAddress inetAddress = mSocket.getInetAddress();
            if (inetAddress == null) return host;
            host = inetAddress.getHostAddress();
        } catch (Exception ignored) {
        }
        return host;
    }

    /**
     * 判断 Socket 是否已连接
     *
     * @return true 表示已连接，false 表示未连接
     */
    public boolean isConnect() {
        boolean connected = false;
        try {
            // Connected and not closed are both required, because a socket that is closed after
            // connecting still reports isConnected() as true.
            connected = mSocket != null && mSocket.isConnected() && !mSocket.isClosed();
        } catch (Exception ignored) {
        }
        return connected;
    }


    /**
     * 获取主机地址（子类实现）
     *
     * @return 主机IP或域名
     */
    public abstract String getSocketHost();
    /**
     * Optional IPv6 host for non-cloud connections. When it is non-empty it is preferred on every
     * attempt except the one made while the retry counter is 1.
     */
    public abstract String getSocketHostV6();

    /**
     * 获取端口号（子类实现）
     *
     * @return 端口号
     */
    public abstract int getSocketPort();


    /**
     * Returns the first IPv6 address in the array. When there is none, which includes an empty
     * array, it returns the IPv6 fallback constant.
     */
    public String getIPv6Addresses(InetAddress[] addresses) {
        String ipv6 = "";
        for (InetAddress addr : addresses) {
            if (addr instanceof Inet6Address) {
                ipv6 = addr.getHostAddress();
                return ipv6;
            }
        }
        LogUtil.i(TAG, "BaseSocketManager no ipv6 ip,use default ip");
        return Constants.cloud_host_ipv6;
    }

    /**
     * Returns the first IPv4 address in the array, or the IPv4 fallback constant when none is
     * present.
     */
    public String getIPv4Addresses(InetAddress[] addresses) {
        String ipv4 = "";
        LogUtil.i(TAG, "BaseSocketManager get ipv4 ip");
        for (InetAddress addr : addresses) {
            if (addr instanceof Inet4Address) {
                ipv4 = addr.getHostAddress();
                return ipv4;
            }
        }
        LogUtil.i(TAG, "BaseSocketManager no ipv4 ip,use default ip");
        return Constants.cloud_host_ipv4;
    }


    // ==================== 连接管理 ====================

    private int RETRY_TIME = 3;

    /**
     * 建立 Socket 连接
     * <p>
     * 如果已经连接，直接返回成功。
     * 会尝试最多 3 次连接，每次间隔 1200ms。
     * 连接成功后会启动接收线程。
     * </p>
     *
     * @return true 表示连接成功，false 表示连接失败
     */
    public boolean connect() {
        // Already connected: returns without starting another receive thread or notifying the
        // listeners again.
        if (isConnect()) return true;
        // A blank or empty host fails at once, without any attempt.
        if (StringUtils.isTrimEmpty(getSocketHost())) return false;
        int retry = 0;
        while (retry < RETRY_TIME) {
            try {
                // There is no wait before the first attempt and 1200 ms before each later one.
                if (retry != 0) Thread.sleep(1200);
                // A closed socket cannot be connected again, so a new one is made.
                if (mSocket == null || mSocket.isClosed()) {
                    mSocket = new Socket();
                }
                // Recomputed on every attempt because the chosen address depends on
                // connectRetryCount, which each failure updates.
                setupSocketAddressAndTimeout();
                int baseTimeout = (this instanceof SocketManagerLocal) ? 1500 : 500;
                // The connect timeout grows with each attempt: 1500, 3000 and 4500 ms for local
                // managers, and 500, 1000 and 1500 ms otherwise.
                int retryTimeout = (retry + 1) * baseTimeout;
                LogUtil.d(TAG, "BaseSocketManager connect... retry: " + retry + ", mAddress:" + mAddress.toString());

                mSocket.connect(mAddress, retryTimeout);
                if (mSocket.isConnected()) {
                    LogUtil.d(TAG, "BaseSocketManager 连接成功...");
                    // The reader starts before listeners hear of the connection, so data that
                    // arrives right after connecting is already being read.
                    startReceive();
                    notifyConnected();
                    return true;
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "BaseSocketManager 连接失败 message: " + e.getMessage());
                // The next attempt starts from a fresh socket instead of the one that just failed.
                mSocket = new Socket();
                e.printStackTrace();
                retry++;
                // Called after the increment, so the first failure passes 1 and the second passes
                // 2, which steers the address chosen for the next attempt.
                handleDnsFallback(retry);
                if (e instanceof ConnectException) {
                    // A refused connection also runs the subclass reset hook.
                    childResetSct();
                }
                // From the second failure on, the stored DNS preferences are cleared.
                clearDnsCacheIfNeeded(retry);
            }
        }
        // All three attempts failed; no reader was started and no listener was notified.
        return false;
    }

    /**
     * 配置Socket地址和超时时间
     */
    private void setupSocketAddressAndTimeout() throws UnknownHostException {
        // Local managers connect to the host exactly as given, and all others go through cloud
        // address resolution. A SocketException from setSoTimeout is only logged. On the cloud
        // path it comes before resolution, so the previous mAddress is then used.
        try {
            if (this instanceof SocketManagerLocal) {
                mAddress = new InetSocketAddress(getSocketHost(), getSocketPort());
                mSocket.setSoTimeout(sockectLocalTimeout);
            } else {
                mSocket.setSoTimeout(sockectCloudTimeout);
                resolveAndSetCloudAddress();
            }
        } catch (SocketException e) {
            e.printStackTrace();
            LogUtil.w(TAG, "BaseSocketManager setupSocketAddressAndTimeout error:" + e.getMessage());
        }
    }

    /**
     * Cached addresses for the cloud host. The DNS thread and handleDnsFallback write them, and
     * connect reads them.
     */
    private volatile String ipv4 = "";
    private volatile String ipv6 = "";

    /**
     * 解析并设置云端地址（带DNS缓存）
     */
    private void resolveAndSetCloudAddress() throws UnknownHostException {
        // ips[0] holds the IPv4 candidate and ips[1] the IPv6 candidate.
        String[] ips = {"", ""};

        // Only the configured cloud host uses the cached and DNS-resolved addresses.
        if (getSocketHost().equals(Constants.cloud_host)) {
            ips[0] = ipv4;
            ips[1] = ipv6;

            // An empty IPv4 cache means there is no lookup result yet, or the cache was emptied on
            // the second failure.
            if (TextUtils.isEmpty(ips[0])) {
                resolveDnsIfNeeded(ips);
            }

            // connectRetryCount starts at 0, so the first attempt uses IPv6. After one failure the
            // next attempt uses IPv4, and after two failures it re-resolves and uses IPv6 again.
            // The counter is not reset on success, so a later connect() starts from the last
            // value.
            if (connectRetryCount.get() == 1) {
                mAddress = new InetSocketAddress(ips[0], getSocketPort());
            } else {
                mAddress = new InetSocketAddress(ips[1], getSocketPort());
            }
        } else {
            // Other hosts follow the same rule: the IPv6 host when one is present and the counter
            // is not 1, otherwise the IPv4 host.
            if ((!TextUtils.isEmpty(getSocketHostV6())) && (connectRetryCount.get() != 1)) {
                ips[0] = getSocketHostV6();
            } else {
                ips[0] = getSocketHost();
            }

            if (TextUtils.isEmpty(ips[0])) {
                // Propagates into connect(), where it is caught like any other failure and counts
                // as a retry.
                throw new UnknownHostException("No valid host address");
            }
            mAddress = new InetSocketAddress(ips[0], getSocketPort());
        }
    }

    /**
     * 解析DNS（如果需要）
     */
    private void resolveDnsIfNeeded(String[] ips) {
        LogUtil.i(TAG, "BaseSocketManager the first time to get dns ip");
        // A lookup still alive from an earlier attempt is reused rather than started again.
        if (mDnsShortThread == null || !mDnsShortThread.isAlive()) {
            mDnsShortThread = new Thread(() -> {
                String[] found = {"", ""};
                try {
                    // The lookup blocks on its own thread, so the connecting thread can bound the
                    // wait with join.
                    InetAddress[] addresses = InetAddress.getAllByName(Constants.cloud_host);
                    if (addresses == null || addresses.length == 0) {
                        LogUtil.i(TAG, "BaseSocketManager no dns ip ,use default ip");
                        found[0] = Constants.cloud_host_ipv4;
                        found[1] = Constants.cloud_host_ipv6;
                    } else {
                        found[0] = getIPv4Addresses(addresses);
                        found[1] = getIPv6Addresses(addresses);
                    }
                    // The fields are written only when the lookup returns. On UnknownHostException
                    // they keep their previous values.
                    this.ipv4 = found[0];
                    this.ipv6 = found[1];
                    LogUtil.i(TAG, "BaseSocketManager final ipv4:" + ipv4 + ",ipv6:" + ipv6);
                } catch (UnknownHostException e) {
                    LogUtil.e(TAG, "BaseSocketManager DNS resolution failed", e);
                }

            });
            mDnsShortThread.start();
        }

        try {
            // Waits up to dnsTime (3000 ms). A lookup that finishes later still fills the fields
            // for the next attempt.
            mDnsShortThread.join(dnsTime);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and continues with whatever the fields hold.
            Thread.currentThread().interrupt();
        }
        // Empty results fall back to the constant addresses, so neither candidate ends up empty.
        ips[0] = TextUtils.isEmpty(ipv4) ? Constants.cloud_host_ipv4 : ipv4;
        ips[1] = TextUtils.isEmpty(ipv6) ? Constants.cloud_host_ipv6 : ipv6;
    }

    /**
     * Milliseconds to wait for the DNS thread.
     */
    private int dnsTime = 3000;

    /**
     * 处理DNS回退机制
     */
    private void handleDnsFallback(int retry) {
        // After a failure with no cached IPv4, the constants are filled in so the next attempt
        // does not wait for DNS.
        if (TextUtils.isEmpty(ipv4)) {
            ipv4 = Constants.cloud_host_ipv4;
            ipv6 = Constants.cloud_host_ipv6;
        }

        // On the second failure the cache is emptied, so the third attempt resolves the cloud host
        // again.
        if (retry == 2) {
            ipv4 = "";
            ipv6 = "";
        }

        // Stored for resolveAndSetCloudAddress, which picks IPv4 only when this value is 1.
        connectRetryCount.set(retry);
    }

    /**
     * 清理DNS缓存（如果需要）
     */
    private void clearDnsCacheIfNeeded(int retry) {
        if (retry >= 2) {
            // Clears every entry of the private preferences file named DNS. This needs
            // NetWorkUtils to hold its main Context.
            Context context = NetWorkUtils.getInstence().getMain();
            SharedPreferences preferences = context.getSharedPreferences("DNS", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
        }
    }
    /**
     * Failure count of the latest connect() run, shared with the address choice.
     */
    private AtomicInteger connectRetryCount = new AtomicInteger(0);
    // ==================== 数据发送 ====================




    public void send(byte[] bufferedBytes, int id) {
        // When there is no socket or it has not connected, the old streams are dropped and a
        // connection is made. If that fails, the request's listener gets error 4098 and nothing is
        // written.
        if (mSocket == null || !mSocket.isConnected()) {
            cleanupStreams();
            if (!connect()) {
                LogUtil.i(TAG, "BaseSocketManager 发送消息前连接已断开。。。。");
                occurException(id, 4098);
                return;
            }
        }

        // Allows up to three write attempts. The value 3 also serves as the give-up marker checked
        // after the loop.
        int socketErrorRetry = 0;
        while (mSocket != null && mSocket.isConnected()) {
            if (socketErrorRetry >= 3) break;

            try {
                // The output stream is fetched lazily and kept until cleanupStreams or
                // cleanupResources nulls it.
                if (mOutputStream == null) {
                    mOutputStream = mSocket.getOutputStream();
                }
                mOutputStream.write(bufferedBytes);
                mOutputStream.flush();
                // One successful write and flush ends the loop.
                break;
            } catch (IOException e) {
                LogUtil.w(TAG, "BaseSocketManager 发送消息异常，准备重置连接，尝试重新发送消息，send id = " + id + ", socket error retry count: " + socketErrorRetry);
                socketErrorRetry++;

                // An I/O failure runs the subclass reset hook, waits 2 s and reconnects before
                // writing again.
                childResetSct();
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }

                if (!connect()) {
                    // If reconnecting fails, the retries are marked as used up so the error is
                    // reported below.
                    socketErrorRetry = 3;
                    break;
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "BaseSocketManager 发送消息失败 send id = " + id + ", socket error: " + e.toString());

                // Any exception other than an I/O failure gives up without retrying.
                socketErrorRetry = 3;
                break;
            }
        }

        // Reports 4097 when the retries ran out or the socket is gone. For example, three
        // IOExceptions each followed by a successful reconnect still end here, with the counter at
        // 3.
        if (mSocket == null || !mSocket.isConnected() || mSocket.isClosed() || socketErrorRetry >= 3) {
            LogUtil.i(TAG, "BaseSocketManager 发送消息超时");
            occurException(id, 4097);
        }
    }

    /**
     * 关闭流，保证每次重连后都使用新连接创建的流
     */
    private void cleanupStreams() {
        // Closes and nulls each stream but leaves the socket itself open.
        try {
            if (mInputStream != null) {
                CloseUtils.closeIO(mInputStream);
                mInputStream = null;
            }
            if (mOutputStream != null) {
                CloseUtils.closeIO(mOutputStream);
                mOutputStream = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "BaseSocketManager 关闭Socket读写流异常：", e);
        }

    }

    private Handler errHandler;

    private void occurException(int id, int errCode) {
        // Requests with no registered listener are dropped silently. Otherwise the code and the
        // listener go to errHandler, which calls onFailure on its looper's thread.
        ICompletionListener completionListener = NetWorkUtils.getListenerById(id);
        if (completionListener == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = errCode;
        message.obj = completionListener;
        errHandler.sendMessage(message);
    }



    // ==================== 连接关闭 ====================

    /**
     * 关闭 Socket 连接
     * <p>
     * 停止接收线程，清理流和 Socket 资源。
     * </p>
     */
    public void closeSocket() {
        // The reader is stopped before anything is closed. The read failure the close causes is
        // then seen with stopRunnable set and does not start another reset. Listeners are notified
        // on the caller's thread.
        LogUtil.i(TAG, "BaseSocketManager 关闭连接");

        // 停止接收线程
        stopReceiving();

        // 清理资源
        cleanupResources();

        notifyDisconnected();
    }

    /**
     * 停止接收线程
     */
    private void stopReceiving() {
        // The interrupt ends a thread waiting in Thread.sleep, and the flag ends the read loop at
        // its next check and skips Looper.loop(). Quitting the looper releases a thread already
        // inside Looper.loop(). threadLooper is set only when the thread prepared its own looper.
        if (mReceiveThread != null) {
            mReceiveThread.interrupt();
            // 标记自定义的 Runnable 为停止状态
            mReceiveRunnable.stopRunnable = true;
            if (mReceiveRunnable.threadLooper != null) {
                mReceiveRunnable.threadLooper.quit();
            }
            // Nulling the thread makes a second call do nothing.
            mReceiveThread = null;
        }
    }

    /**
     * 清理所有资源
     */
    private void cleanupResources() {
        // The references are nulled so connect() makes a new Socket and both streams are created
        // again on first use.
        CloseUtils.closeIOQuietly(mInputStream, mOutputStream, mSocket);
        mSocket = null;
        mInputStream = null;
        mOutputStream = null;
    }

    // ==================== 连接监听 ====================

    /**
     * 添加连接状态监听器
     *
     * @param listener 监听器
     */
    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            // addIfAbsent keeps the same listener from being registered twice.
            connectionListeners.addIfAbsent(listener);
        }
    }

    /**
     * 移除连接状态监听器
     *
     * @param listener 监听器
     */
    public void removeConnectionListener(ConnectionListener listener) {
        if (listener != null) {
            connectionListeners.remove(listener);
        }
    }

    /**
     * 通知所有监听器：连接成功
     */
    private void notifyConnected() {
        // Runs on the thread that called connect().
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * 通知所有监听器：连接断开
     */
    private void notifyDisconnected() {
        for (ConnectionListener listener : connectionListeners) {
            listener.onDisconnected();
        }
    }

    /**
     * 通知所有监听器：连接错误
     *
     * @param e 异常信息
     */
    private void notifyError(Exception e) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onError(e);
        }
    }

    // ==================== 消息接收 ====================

    private StopRunnable mReceiveRunnable;


    /**
     * Stops the current reader if one is running, then starts a thread with a new runnable. The
     * old runnable's stop flag therefore cannot affect the new reader.
     */
    public void startReceive() {
        if (isReceiving.get()) stopReceiving();
        mReceiveRunnable = new StopRunnable();
        mReceiveThread = new Thread(mReceiveRunnable);
        mReceiveThread.start();
    }


    /**
     * 自定义线程类，封装线程终止逻辑
     */
    private class StopRunnable implements Runnable {
        // 标记是否终止线程（volatile 保证可见性）
        public volatile boolean stopRunnable = false;
        /**
         * The Looper this thread prepared, kept so stopReceiving can quit it.
         */
        public volatile Looper threadLooper;



        /**
         * Checks only that a socket exists and has connected. A closed socket is detected through
         * read failures instead, while a nulled socket ends the loop.
         */
        private boolean isSocketConnectedForLoop() {
            try {
                return mSocket != null && mSocket.isConnected();
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * A fault of the connection this thread reads ends that connection. A reset that stopped
         * this thread has already ended it (its closing is what a read then fails on), and the
         * connection the manager holds by then is a later one, with a reader of its own.
         */
        private void resetOwnConnection() {
            if (!stopRunnable) childResetSct();
        }

        @Override
        public void run() {
            try {
                LogUtil.i(TAG, "BaseSocketManager receive thread start, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost());
                // Prepares a Looper so that, if the read loop ends without a stop request, the
                // thread can stay in Looper.loop().
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                    threadLooper = Looper.myLooper();
                }
                isReceiving.set(true);

                // Exits on interrupt, on a stop request, or once the manager holds no connected
                // socket.
                while (!Thread.interrupted() && !stopRunnable && isSocketConnectedForLoop()) {
                    try {
                        if (mInputStream == null) {
                            // Buffered so that mark and reset below can push back the probe byte.
                            mInputStream = new BufferedInputStream(mSocket.getInputStream());
                        }

                        int availableBytes = mInputStream.available();

                        // 无数据时阻塞等待，读到流结束表示连接已关闭
                        if (availableBytes == 0) {
                            // Marks one byte so the probe read can be undone and the header parser
                            // still sees that byte.
                            mInputStream.mark(1);
                            try {
                                // Blocks for up to the socket read timeout. End of stream means
                                // the peer closed, and the handler below treats that by resetting.
                                if (mInputStream.read() < 0) throw new SocketException("Connection closed by peer");
                            } catch (SocketTimeoutException e) {
                                // No data within the timeout only means the connection is idle, so
                                // the loop waits again.
                                continue;
                            }
                            mInputStream.reset();
                            continue;
                        }

                        // 不足一个 16 字节的协议头时等待
                        if (availableBytes < 16) {
                            // Fewer than 16 bytes are buffered, so the loop polls every 10 ms
                            // until a full header is available.
                            Thread.sleep(10);
                            continue;
                        }

                        byte[] headerByteArray = new byte[16];

                        boolean isLocalConnection = BaseSocketManager.this instanceof SocketManagerLocal;
                        // Local connections use a separate header parser, and the cloud parser
                        // also receives this manager.
                        ProtocolHeader header = isLocalConnection ? NetUtils.getHeaderLocal(mInputStream, headerByteArray) : NetUtils.getHeader(mInputStream, headerByteArray, BaseSocketManager.this);

                        if (header == null) {
                            LogUtil.i(TAG, "BaseSocketManager header == null, reset socket");
                            resetOwnConnection();
                            continue;
                        }

                        // Accepted headers have a version of 0 to 2, compress and encrypt flags of
                        // 0 or 1, and a header length of at most 4.
                        if (!isValidHeader(header)) {
                            LogUtil.i(TAG, "BaseSocketManager header不符合规格, reset socket");
                            resetOwnConnection();
                            continue;
                        }

                        LogUtil.i(TAG, "SocketManagerLocal｜rev  ID:" + header.getId() + " body Len: " + header.getBodyLength() + " requestType:" + header.getRequestType() + " reqData:" + header.getRespCode());

                        // When the body is encrypted, the read length is the padded length from
                        // Utils.alignTheLengthByEncrypt rather than the raw body length.
                        int bodyLen = calculateBodyLength(header, isLocalConnection);
                        byte[] bodyDataByteArray = NetUtils.readMessageBodyByteArray(mInputStream, bodyLen);
                        // A null body is an error only when a body was expected. A zero-length
                        // body continues with null.
                        if (bodyDataByteArray == null && bodyLen > 0) {
                            LogUtil.i(TAG, "BaseSocketManager 消息体不完整, reset socket");
                            resetOwnConnection();
                            continue;
                        }

                        if (bodyDataByteArray != null) {
                            LogUtil.i(TAG, "SocketManagerLocal｜rev  ID:" + header.getId() + " body Len: " + header.getBodyLength() + " requestType:" + header.getRequestType() + " msg body:" + Arrays.toString(bodyDataByteArray));
                            // Replaces the body with its plaintext; null means decryption threw.
                            bodyDataByteArray = decryptMessageIfNeeded(headerByteArray, bodyDataByteArray, header, isLocalConnection);
                            if (bodyDataByteArray == null) {
                                LogUtil.i(TAG, "BaseSocketManager 消息体解密失败, reset socket");
                                resetOwnConnection();
                                continue;
                            }
                        }

                        // Decompression applies only to cloud messages whose header flag is set.
                        if (header.isCompress() && (bodyDataByteArray != null) && (!isLocalConnection)) {
                            bodyDataByteArray = ZLibUtils.decompress(bodyDataByteArray);
                        }

                        BaseResult result = parseMessageBody(bodyDataByteArray, header);
                        // Copies the header's response code into the result's resp_code field by
                        // reflection.
                        if (result != null) setRespCode(result, (int) header.getRespCode());
                        handleProtocol0320SpecialCase(header, result);
                        logReceivedMessage(header, result);
                        // The message is delivered even when the result is null, for example for
                        // an empty body.
                        deliverResultToHandler(header, result);

                    } catch (InterruptedException e) {
                        // 线程被打断，退出循环
                        break;
                    } catch (NullPointerException e) {
                        // Each exception type caught here ends this connection through
                        // resetOwnConnection, and the loop then checks its condition again.
                        LogUtil.e(TAG, "BaseSocketManager NullPointerException in receive loop, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost(), e);
                        resetOwnConnection();
                    } catch (SocketException | SocketTimeoutException e) {
                        LogUtil.e(TAG, "BaseSocketManager Socket exception in receive loop, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost(), e);
                        resetOwnConnection();
                    } catch (IOException e) {
                        LogUtil.e(TAG, "BaseSocketManager IOException in receive loop, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost(), e);
                        resetOwnConnection();
                    } catch (Exception e) {
                        LogUtil.e(TAG, "BaseSocketManager Unexpected exception in receive loop, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost(), e);
                        resetOwnConnection();
                    }
                }
                // Without a stop request the thread then parks in its Looper until it is quit, and
                // isReceiving stays true meanwhile.
                if (!stopRunnable) Looper.loop();
            } catch (Exception e) {
                LogUtil.e(TAG, "BaseSocketManager Fatal error in receive thread, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost(), e);
                resetOwnConnection();
            } finally {
                LogUtil.i(TAG, "BaseSocketManager receive thread exit, manager=" + BaseSocketManager.this.getClass().getSimpleName() + ", isConnect=" + BaseSocketManager.this.isConnect() + ", host=" + BaseSocketManager.this.getConnectHost());
                // Cleared however the thread ends, so startReceive then sees no running reader.
                isReceiving.set(false);
            }
        }


        /**
         * Walks up the class chain to the first class that declares a field named resp_code.
         * Returns null when no class declares it.
         */
        public static Field findRespCodeField(Class<?> clazz) {
            while (clazz != null && clazz != Object.class) {
                try {
                    Field f = clazz.getDeclaredField("resp_code");
                    return f;
                } catch (NoSuchFieldException e) {
                    clazz = clazz.getSuperclass();
                }
            }
            return null;
        }

        /**
         * Only the int and long cases use typed setters, and any other field type is set directly.
         * Any exception, such as a type mismatch, is ignored.
         */
        public static void setRespCode(Object obj, Object value) {
            try {
                Field field = findRespCodeField(obj.getClass());
                if (field == null) return;
                field.setAccessible(true);
                Class<?> ft = field.getType();

                if (ft == int.class && value instanceof Integer) {
                    field.setInt(obj, (Integer) value);
                } else if (ft == long.class && value instanceof Long) {
                    field.setLong(obj, (Long) value);
                } else if (ft == String.class && value instanceof String) {
                    field.set(obj, value);
                } else {
                    field.set(obj, value);
                }
            } catch (Exception e) {

            }
        }

        /**
         * 验证Header是否有效
         */
        private boolean isValidHeader(ProtocolHeader header) {
            return header.getHdrVer() >= 0 &&
                    header.getCompress() >= 0 && header.getCompress() <= 1 &&
                    header.getEncrypt() >= 0 && header.getEncrypt() <= 1 &&
                    header.getHdrVer() <= 2 &&
                    header.getHdrLen() <= 4;
        }

        /**
         * 计算消息体长度（考虑加密对齐）
         */
        private int calculateBodyLength(ProtocolHeader header, boolean isLocalConnection) {
            // Local connections decide from the local manager's current encrypt flag rather than
            // from the header's flag.
            int bodyLen = header.getBodyLength();
            boolean needAlign = isLocalConnection ?
                    SocketManagerLocal.getInstance().isEncrypt() :
                    header.isEncrypt();
            return needAlign ? Utils.alignTheLengthByEncrypt(bodyLen) : bodyLen;
        }

        /**
         * 解密消息体（如需要）
         */
        private byte[] decryptMessageIfNeeded(byte[] headerByteArray, byte[] bodyDataByteArray, ProtocolHeader header, boolean isLocalConnection) {
            try {
                // Decrypts the header and body together with a length of 16 plus the unpadded body
                // length. It then drops the first 16 bytes, so only the body remains.
                if (isLocalConnection && SocketManagerLocal.getInstance().isEncrypt()) {
                    byte[] bodyAndHeaderByteArray = BytesUtils.byteArrayJoin(headerByteArray, bodyDataByteArray);
                    return BytesUtils.subBytes(EncryptUtils.decryptInternalLocal(bodyAndHeaderByteArray, 16 + header.getBodyLength()), 16);
                } else if (!isLocalConnection && header.isEncrypt()) {
                    byte[] bodyAndHeaderByteArray = BytesUtils.byteArrayJoin(headerByteArray, bodyDataByteArray);
                    return BytesUtils.subBytes(EncryptUtils.decryptInternal(bodyAndHeaderByteArray, 16 + header.getBodyLength()), 16);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "BaseSocketManager Failed to decrypt message", e);
                return null;
            }
            // Bodies that are not encrypted pass through unchanged.
            return bodyDataByteArray;
        }

        /**
         * 解析消息体
         */
        private BaseResult parseMessageBody(byte[] bodyData, ProtocolHeader header) {
            BaseResult baseResult = null;
            // No body means no result. MessageParser chooses the result type from the request type
            // and the message type.
            if (bodyData != null) {
                baseResult = MessageParser.parser(bodyData, header.getRequestType(), header.getMessageType());
            }
            return baseResult;
        }

        /**
         * 处理protocol 0320特殊情况
         */
        private void handleProtocol0320SpecialCase(ProtocolHeader header, BaseResult result) {
            if (header.getRequestType() == 788) {
                Protocal0320Parser protocal0320Parser = new Protocal0320Parser();
                protocal0320Parser.resp_code = 0;
            }
        }

        /**
         * 记录接收日志
         */
        private void logReceivedMessage(ProtocolHeader header, BaseResult result) {
            StringBuffer strBuf = new StringBuffer("request: return Id:").append(header.getId()).append(", RespCode:").append(header.getRespCode()).append(", Message Type:").append(header.getMessageType()).append(", Request Type:").append(Utils.formatHex(header.getRequestType())).append(", \nResult: ").append(result == null ? "null" : result.toString());
            LogUtil.i(TAG, "BaseSocketManager result body数据: " + strBuf);
        }

        /**
         * 投递结果到Handler
         */
        private void deliverResultToHandler(ProtocolHeader header, BaseResult result) {
            // The Handler receives the message type in what, the request id in arg1 and the
            // response code in arg2.
            if (resultHandler != null) {
                Message msg = Message.obtain();
                msg.what = header.getMessageType();
                msg.arg1 = header.getId();
                msg.arg2 = header.getRespCode();
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }
        }

    }

    /**
     * 重置socket
     */
    public abstract void childResetSct();


    protected void resetSocket() {

        // The local manager keeps its encryption flag while NetWorkUtils reports that an old
        // device is being managed. Every other case clears it.
        if (this instanceof SocketManagerLocal) {
            if (!NetWorkUtils.getInstence().isManageOldDevNow()) {
                mEncrypt = false;
            }
        } else {
            mEncrypt = false;
        }

        mCompress = false;
        // Pending requests are dropped, so a re-login after a reset has nothing to re-queue.
        mTmpMessage.clear();
        // Closing ends the reader and notifies the listeners of the disconnect.
        closeSocket();
    }


    // ==================== Handler 结果处理 ====================

    /**
     * 处理错误信息
     *
     * @param reqData  响应码
     * @param id 消息ID
     */
    public void handleErrorInfo(short reqData, int id) {
        // Passes the code straight to the listener registered for the id; with no listener,
        // nothing happens.
        ICompletionListener completionListener = NetWorkUtils.getListenerById(id);
        if (completionListener != null) {
            completionListener.onFailure(reqData);
        }
    }

    /**
     * 处理直接返回的信息
     *
     * @param baseResult 解析结果
     * @param id 消息ID
     */
    protected void handleDirectInfo(BaseResult baseResult, int id) {
        // baseResult must be null or a BaseProtoBufParser, otherwise the cast throws.
        BaseProtoBufParser parser = (BaseProtoBufParser) baseResult;
        ICompletionListener completionListener = NetWorkUtils.getListenerById(id);

        LogUtil.i(TAG, "SocketManagerLocal｜handleDirectInfo ID :" + id + " requestType:");
        if (completionListener != null) {
            // A null result and the codes 0 and 14 all count as success.
            if (parser == null || parser.resp_code == 0 || parser.resp_code == 14) {
                try {
                    completionListener.onSuccess(parser);
                } catch (Exception e) {
                    LogUtil.i(TAG, "BaseSocketManager 业务请求回调异常 message: " + e.toString());
                    // An exception thrown by onSuccess is turned into failure 546 for the same
                    // listener.
                    completionListener.onFailure(546);
                }
                return;
            }

            // 返回码 18 表示需要重新登录
            if (parser.resp_code == 18 && ActivityStackManager.getTheLastActvity() != null) {
                // Re-login is tried only while an activity is on the stack; otherwise code 18 goes
                // to the listener as an ordinary failure.
                LogUtil.i(TAG, "BaseSocketManager 业务请求，数据返回失败 code = " + parser.resp_code + ", 尝试重新登录");
                reLoginRouter(id, completionListener);
            } else {
                LogUtil.i(TAG, "BaseSocketManager 业务请求，数据返回失败 code = " + parser.resp_code);
                completionListener.onFailure(parser.resp_code);
            }
        }
    }

    public void reLoginRouter(int id, ICompletionListener completionListener) {
        // Marks the session as logged out and reads the device's basic info, then picks the login
        // flow from the device type. EasyMesh devices, and devices that are neither mesh nor Go,
        // use the old login; mesh and Go devices use the mesh login.
        NetWorkUtils.getInstence().setLoginSuccess(false);
        NetWorkUtils.getInstence().getmRequestManager().getSysBaisicInfo(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {

                Protocal0100Parser protocal0100Parser = (Protocal0100Parser) baseResult;

                // EasyMesh is checked first, so a device that is both EasyMesh and mesh takes the
                // old login.
                if (NetWorkUtils.getInstence().isEasyMeshDevices(protocal0100Parser)) {
                    loginOldRoute(protocal0100Parser, id, completionListener);
                } else {
                    if (NetWorkUtils.getInstence().isMeshDevices(protocal0100Parser) || Utils.isGoDevice(protocal0100Parser)) {
                        loginMeshRoute(protocal0100Parser, id, completionListener);
                    } else {
                        loginOldRoute(protocal0100Parser, id, completionListener);
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Codes 4098 and 4097 pass through unchanged, and any other failure is reported as
                // 18; the login callbacks below map failures the same way.
                if (responseCode == 4098 || responseCode == 4097) {
                    completionListener.onFailure(responseCode);
                } else {
                    completionListener.onFailure(18);
                }
            }
        });
    }

    public boolean isEncrypt() {
        return mEncrypt;
    }

    public byte getEncrypt() {

        // Encoded as a 0/1 byte, the range isValidHeader accepts for the header flags.
        return (byte) (mEncrypt ? 1 : 0);
    }

    public void setEncrypt(boolean encrypt) {
        this.mEncrypt = encrypt;
    }

    public boolean isCompress() {
        return mCompress;
    }

    public byte getCompress() {
        return (byte) (mCompress ? 1 : 0);
    }

    public void setCompress(boolean compress) {
        this.mCompress = compress;
    }


    public void loginOldRoute(Protocal0100Parser protocal0100Parser, final int id, final ICompletionListener completionListener) {
        // The password is stored per device serial number in the login preferences, and the
        // account is fixed as admin.
        String pwd = SharedPreferencesUtils.getSharedPrefrences("login", protocal0100Parser.sn);
        LogUtil.i(TAG, "BaseSocketManager 准备登录路由器或EasyMesh设备");
        // The pending request is removed before the login request, so it leaves mTmpMessage even
        // if the login then fails.
        BaseRequestData tmpMessage = mTmpMessage.remove(String.valueOf(id));
        NetWorkUtils.getInstence().getmRequestManager().requestLoginRouter("admin", pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.i(TAG, "BaseSocketManager 登录成功路由器或EasyMesh设备");
                NetWorkUtils.getInstence().setLoginSuccess(true);
                if (tmpMessage != null) {
                    // On success the pending request is queued again instead of the listener being
                    // called. With nothing pending, the listener gets -1.
                    NetWorkUtils.mRequestDeque.offer(tmpMessage);

                } else {
                    completionListener.onFailure(-1);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "BaseSocketManager 登录失败路由器或EasyMesh设备");
                if (responseCode == 4098 || responseCode == 4097) {
                    completionListener.onFailure(responseCode);
                } else {
                    completionListener.onFailure(18);
                }
            }
        });
    }

    public void loginMeshRoute(Protocal0100Parser protocal0100Parser, final int id, final ICompletionListener completionListener) {
        // The pending request is taken out before the status check, as in the old login.
        BaseRequestData tmpMessage = mTmpMessage.remove(String.valueOf(id));
        NetWorkUtils.getInstence().getmRequestManager().requestMeshPwdSta(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2400Parser protocal2400Parser = (Protocal2400Parser) baseResult;

                // When sta is not 2, logs in with an empty account and the password saved for the
                // serial number, or the one saved for the mesh id when the serial number has none.
                // When sta is 2, it uses the stored login user with an empty password.
                if (protocal2400Parser.sta != 2) {
                    String pwd = SharedPreferencesUtils.getSharedPrefrences("login", protocal0100Parser.sn);

                    if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(protocal0100Parser.mesh_id)) {
                        pwd = SharedPreferencesUtils.getSharedPrefrences("login", protocal0100Parser.mesh_id);
                    }


                    loginRoute(tmpMessage, "", pwd, completionListener);
                } else {
                    NetWorkUtils.getInstence().getUserName();
                    // Which loginRoute overload runs depends on the type that getLoginUser
                    // returns.
                    loginRoute(tmpMessage, LocalDataUtils.getLoginUser(), "", completionListener);

                }
            }

            @Override
            public void onFailure(int responseCode) {
                if (responseCode == 4098 || responseCode == 4097) {
                    completionListener.onFailure(responseCode);
                } else {
                    completionListener.onFailure(18);
                }

            }
        });
    }




    /**
     * Logs in through the request manager with a String account, then re-queues the pending
     * request or reports -1.
     */
    public void loginRoute(BaseRequestData tempRequestData, String account, String pwd, ICompletionListener completionListener) {
        LogUtil.i(TAG, "BaseSocketManager 准备登录Mesh设备");
        NetWorkUtils.getInstence().getmRequestManager().requestMeshLoginRouter(account, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.i(TAG, "BaseSocketManager 登录成功Mesh设备");
                NetWorkUtils.getInstence().setLoginSuccess(true);
                if (tempRequestData != null) {
                    NetWorkUtils.mRequestDeque.offer(tempRequestData);
                } else {
                    completionListener.onFailure(-1);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "BaseSocketManager 登录失败Mesh设备");
                if (responseCode == 4098 || responseCode == 4097) {
                    completionListener.onFailure(responseCode);
                } else {
                    completionListener.onFailure(18);
                }
            }
        });
    }


    /**
     * Handles the outcome the same way as the String overload, but logs in through
     * CommonRequestHandler with an AccountBean.
     */
    public void loginRoute(BaseRequestData tempRequestData, AccountBean account, String pwd, ICompletionListener completionListener) {

        CommonRequestHandler.requestMeshLoginRouter(account, pwd, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                NetWorkUtils.getInstence().setLoginSuccess(true);
                if (tempRequestData != null) {
                    NetWorkUtils.mRequestDeque.offer(tempRequestData);
                } else {
                    completionListener.onFailure(-1);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "BaseSocketManager login mesh onFailure responseCode = " + responseCode);
                if (responseCode == 4098 || responseCode == 4097) {
                    completionListener.onFailure(responseCode);
                } else {
                    completionListener.onFailure(18);
                }
            }
        });
    }




    // ==================== 资源释放 ====================

    /**
     * 释放所有资源
     * <p>
     * 关闭连接，停止线程池，清理监听器。
     * </p>
     */
    public void destroy() {
        // The connection is closed first, so listeners still get onDisconnected before the list is
        // cleared.
        closeSocket();
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
        }
        connectionListeners.clear();
    }

    // ==================== 接口定义 ====================

    /**
     * 连接状态监听器接口
     */
    public interface ConnectionListener {
        /** 连接成功回调 */
        void onConnected();

        /** 连接断开回调 */
        void onDisconnected();

        /**
         * 连接错误回调
         *
         * @param e 异常信息
         */
        void onError(Exception e);
    }
}
