/*
 * Runs as an Android service that drains the app-wide NetWorkUtils.mRequestDeque and sends each
 * request through one of three socket managers: assign server, local, or devices server. A
 * dispatcher thread takes requests and routes them into three per-server deques, each drained by
 * its own worker thread, so a slow connect stalls only that server's queue. A worker connects,
 * stamps the request with an id from NetWorkUtils.mIdQueue, registers its listener and sends. If
 * connect fails, the listener's onFailure is called through resultErrHandler. Threads are started
 * in onStartCommand and interrupted in onDestroy.
 */
package com.obrelor.router.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.obrelor.router.app.util.Utils;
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
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.concurrent.LinkedBlockingDeque;

public class ConnectionService extends Service {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Singleton socket managers, fetched again on every start command; each worker uses only its
     * own manager.
     */
    private SocketManagerAssignServer mSoMgr;
    private SocketManagerLocal mSoMgrLocal;
    private SocketManagerDevicesServer mSoMgrCloudRouter;

    private Thread mSendThread;
    private Thread mLocalSendThread;
    private Thread mDevicesSendThread;
    private Thread mAssignSendThread;

    /**
     * Unbounded deques, so offer in sendRequest always succeeds; each is filled only by the
     * dispatcher thread and drained only by its matching worker.
     */
    private LinkedBlockingDeque<BaseRequestData> mLocalRequestDeque = new LinkedBlockingDeque<BaseRequestData>();
    private LinkedBlockingDeque<BaseRequestData> mDevicesRequestDeque = new LinkedBlockingDeque<BaseRequestData>();
    private LinkedBlockingDeque<BaseRequestData> mAssignRequestDeque = new LinkedBlockingDeque<BaseRequestData>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, before any start command creates the workers that poll
        // ids from the queue.
        initIdQueue();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mSoMgr = SocketManagerAssignServer.getInstance();
        mSoMgrLocal = SocketManagerLocal.getInstance();
        mSoMgrCloudRouter = SocketManagerDevicesServer.getInstance();

        // The network observer is set up only when the "privacy_dir" preference lookup returns a
        // non-empty string.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin()))) {
            NetWorkUtils.getInstence().initNetWorkObserver();
        }
        // Runs on every start command, including repeats while the threads are already alive.
        RequestManager.resetRequestManager();

        LogUtil.i("skyHuang", "mSendThread=-->" + mSendThread);
        // A thread is built only if it was never started or has ended, so repeated start commands
        // reuse a live dispatcher instead of adding a second one.
        if (mSendThread == null || !mSendThread.isAlive()) {
            mSendThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    do {
                        try {
                            // take() blocks until a request arrives. An interrupt (onDestroy)
                            // ends the thread.
                            BaseRequestData reqData = NetWorkUtils.mRequestDeque.take();
                            sendRequest(reqData);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    } while (true);
                }
            });
            mSendThread.start();
        }

        // mSendThread is non-null here, because the block above assigns it whenever it was null.
        LogUtil.i("skyHuang", "mSendThread=-->" + mSendThread.getId());


        // Local worker: sends each queued request through SocketManagerLocal, one at a time in
        // queue order.
        if (mLocalSendThread == null || !mLocalSendThread.isAlive()) {
            mLocalSendThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    do {
                        try {
                            BaseRequestData reqData = mLocalRequestDeque.take();
                            sendMessageLocalServer(reqData);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    } while (true);
                }
            });
            mLocalSendThread.start();
        }

        // Devices worker, draining mDevicesRequestDeque through SocketManagerDevicesServer.
        if (mDevicesSendThread == null || !mDevicesSendThread.isAlive()) {
            mDevicesSendThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    do {
                        try {
                            BaseRequestData reqData = mDevicesRequestDeque.take();
                            sendMessageDeviceServer(reqData);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    } while (true);
                }
            });
            mDevicesSendThread.start();
        }

        // Assign worker, draining mAssignRequestDeque through SocketManagerAssignServer.
        if (mAssignSendThread == null || !mAssignSendThread.isAlive()) {
            mAssignSendThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    do {
                        try {
                            BaseRequestData reqData = mAssignRequestDeque.take();
                            sendAssignServerMessgae(reqData);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }
                    } while (true);

                }
            });
            mAssignSendThread.start();

        }

        // With START_NOT_STICKY, the service is not recreated after its process is killed until
        // another start command arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        // Threads never created are skipped; super.onDestroy runs only after all existing threads
        // have been signalled.
        if (mSendThread != null) {
            mSendThread.interrupt();
        }
        if (mLocalSendThread != null) {
            mLocalSendThread.interrupt();
        }
        if (mDevicesSendThread != null) {
            mDevicesSendThread.interrupt();
        }
        if (mAssignSendThread != null) {
            mAssignSendThread.interrupt();
        }
        super.onDestroy();
    }

    public void initIdQueue() {
        NetWorkUtils.getInstence().initIdQueue();
    }

    /**
     * Routing order: a LocalICompletionListener goes to the local queue; a
     * DevicesICompletionListener or message type 211 goes to devices; type 213 goes local on
     * LOCAL_LINK, else devices; anything else goes to the assign queue. For example, type 213 with
     * a plain listener on a non-local link lands in mDevicesRequestDeque.
     */
    private void sendRequest(BaseRequestData reqData) {

        try {
            if (reqData.getListener() instanceof LocalICompletionListener) {
                mLocalRequestDeque.offer(reqData);
            } else if (reqData.getListener() instanceof DevicesICompletionListener || reqData.getMessageType() == 211) {
                mDevicesRequestDeque.offer(reqData);
            } else {
                if (reqData.getMessageType() != 213) {
                    mAssignRequestDeque.offer(reqData);
                } else {
                    if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK)
                        mLocalRequestDeque.offer(reqData);
                    else {
                        mDevicesRequestDeque.offer(reqData);
                    }
                }
            }

        } catch (NullPointerException e) {
            // A NullPointerException while routing is printed and the request is dropped, leaving
            // the dispatcher loop running.
            e.printStackTrace();
        }

    }

    /**
     * Runs on the assign worker thread. On a successful connect, the request gets the next id and
     * its listener is registered before send, so the listener is recorded by the time the request
     * leaves; a null request is skipped.
     */
    private void sendAssignServerMessgae(BaseRequestData reqData) {
        if (mSoMgr.connect()) {
            if (reqData != null) {
                reqData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(reqData);
                LogUtil.i(TAG, "request: " + reqData.toString());
                mSoMgr.send(reqData);
            }
        } else {
            // 连接服务器失败，错误回调
            Message message = Message.obtain();
            LogUtil.i(TAG, "Error:ConnectionService 1 " + 4098);
            // The error code 4098 and the request's message and request types are packed into the
            // Message for the handler.
            message.what = 4098;
            message.obj = reqData.getListener();
            LogUtil.i(TAG, "listener:" + reqData.getListener());
            message.arg1 = reqData.getMessageType();
            message.arg2 = reqData.getRequestType();
            resultErrHandler.sendMessage(message);
        }
    }

    /**
     * Local-server counterpart of sendAssignServerMessgae, using SocketManagerLocal and its own
     * log marker.
     */
    private void sendMessageLocalServer(BaseRequestData reqData) {
        if (mSoMgrLocal.connect()) {
            if (reqData != null) {
                reqData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(reqData);
                LogUtil.i(TAG, "request: " + reqData.toString());
                mSoMgrLocal.send(reqData);
            }
        } else {
            Message message = Message.obtain();
            LogUtil.i(TAG, "Error:ConnectionService 2 " + 4098);
            message.what = 4098;
            message.obj = reqData.getListener();
            message.arg1 = reqData.getMessageType();
            message.arg2 = reqData.getRequestType();
            resultErrHandler.sendMessage(message);
        }
    }

    /**
     * Devices-server counterpart, using SocketManagerDevicesServer.
     */
    private void sendMessageDeviceServer(BaseRequestData reqData) {
        if (mSoMgrCloudRouter.connect()) {
            if (reqData != null) {
                reqData.setId(NetWorkUtils.mIdQueue.poll());
                NetWorkUtils.putListener(reqData);
                LogUtil.i(TAG, "request: " + reqData.toString());
                mSoMgrCloudRouter.send(reqData);
            }
        } else {
            Message message = Message.obtain();
            LogUtil.i(TAG, "Error:ConnectionService 3 " + 4098);
            message.what = 4098;
            message.obj = reqData.getListener();
            message.arg1 = reqData.getMessageType();
            message.arg2 = reqData.getRequestType();
            resultErrHandler.sendMessage(message);
        }
    }

    /**
     * Created on the thread that constructs the service, so its Looper is that thread's. Connect
     * failures from any worker are therefore reported to listeners there rather than on the
     * worker. A null listener means the failure is only logged.
     */
    private Handler resultErrHandler = new Handler() {
        public void handleMessage(android.os.Message message) {
            ICompletionListener listener = (ICompletionListener) message.obj;
            int errorCode = message.what;
            LogUtil.d(TAG, "Error:" + "MessageType:" + message.arg1 + "RequestType:" + message.arg2);
            if (listener != null)
                listener.onFailure(errorCode);
            super.handleMessage(message);
        }

        ;
    };

}
