/*
 * Runs a request pipeline as a JobScheduler job service. A dispatcher thread drains
 * NetWorkUtils.mRequestDeque and routes each request to a local, devices-server or assign-server
 * deque. Each deque is drained by its own worker, which connects, assigns an id, registers the
 * listener and sends. invoke schedules a periodic persisted job, and both onStartJob and
 * onStartCommand call initThread, which starts any thread that is missing or dead. Connect
 * failures reach listeners through resultErrHandler, and onDestroy interrupts the threads.
 */
package com.obrelor.router.app.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obrelor.router.app.cons.TenApplication;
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

public class JobConnectionService extends JobService {
    private static final String TAG = "JobConnectionService";
    /**
     * Singleton socket managers, refreshed each time initThread runs.
     */
    private SocketManagerAssignServer mSoMgr;
    private SocketManagerLocal mSoMgrLocal;
    private SocketManagerDevicesServer mSoMgrCloudRouter;

    private Thread mSendThread;
    private Thread mLocalSendThread;
    private Thread mDevicesSendThread;
    private Thread mAssignSendThread;

    /**
     * Unbounded per-server deques, so offer never fails; the dispatcher is their only producer and
     * each has one consumer thread.
     */
    private LinkedBlockingDeque<BaseRequestData> mLocalRequestDeque = new LinkedBlockingDeque<BaseRequestData>();
    private LinkedBlockingDeque<BaseRequestData> mDevicesRequestDeque = new LinkedBlockingDeque<BaseRequestData>();
    private LinkedBlockingDeque<BaseRequestData> mAssignRequestDeque = new LinkedBlockingDeque<BaseRequestData>();

    @Override
    public boolean onStartJob(JobParameters params) {
        initThread();
        return false;
    }
    /**
     * Schedules job id 1 for the given component every 15*60*1000 = 900000 ms (15 minutes), kept
     * across reboots and needing any network. Scheduling again with id 1 replaces the pending job
     * rather than adding one; if the scheduler service is unavailable, nothing is scheduled.
     */
    public static void invoke(ComponentName service) {
        JobScheduler jobScheduler = (JobScheduler) TenApplication.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo.Builder builder = new JobInfo.Builder(1, service).setPeriodic(15 * 60 * 1000).setPersisted(true).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }
    @Override
    public boolean onStopJob(JobParameters params) {

        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initThread();

        return START_NOT_STICKY;

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSendThread != null) mSendThread.interrupt();
        if (mLocalSendThread != null) mLocalSendThread.interrupt();
        if (mDevicesSendThread != null) mDevicesSendThread.interrupt();
        if (mAssignSendThread != null) mAssignSendThread.interrupt();
    }

    /**
     * Each thread is created only when null or no longer alive, so the job firing while the
     * service is still running does not start duplicates. The request manager reset still happens
     * on every call.
     */
    private void initThread() {
        mSoMgr = SocketManagerAssignServer.getInstance();
        mSoMgrLocal = SocketManagerLocal.getInstance();
        mSoMgrCloudRouter = SocketManagerDevicesServer.getInstance();

        // The network observer is set up only if the "privacy_dir" preference lookup gives a
        // non-empty string.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin()))) {
            NetWorkUtils.getInstence().initNetWorkObserver();
        }

        RequestManager.resetRequestManager();

        if (mSendThread == null || !mSendThread.isAlive()) {
            mSendThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    do {
                        try {
                            // take() blocks until a request arrives. An interrupt is logged and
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
        // mSendThread is non-null here, since the block above assigns it whenever it was null.
        LogUtil.i("skyHuang", "mSendThread" + mSendThread.getId());
        // Local worker, sending one request at a time through SocketManagerLocal in queue order.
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

        // Devices worker draining mDevicesRequestDeque.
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

        // Assign worker draining mAssignRequestDeque.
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
    }


    /**
     * Runs on the dispatcher thread. A LocalICompletionListener routes to local; a
     * DevicesICompletionListener or message type 211 routes to devices; type 213 goes to local on
     * LOCAL_LINK, else devices; all else goes to assign. For example, type 211 with a
     * LocalICompletionListener still goes local, because the listener check comes first.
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
            // A NullPointerException during routing is only printed; that request is lost and the
            // loop continues.
            e.printStackTrace();
        }

    }

    /**
     * On connect, the request takes the next id from NetWorkUtils.mIdQueue and is registered with
     * NetWorkUtils before sending, so the listener is recorded by the time the request leaves; a
     * null request is skipped. On failure, the listener is notified through resultErrHandler.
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
            // The Message carries the code 4098, the listener, and the message and request types
            // for the handler's log line.
            message.what = 4098;
            message.obj = reqData.getListener();
            LogUtil.i(TAG, "listener:" + reqData.getListener());
            message.arg1 = reqData.getMessageType();
            message.arg2 = reqData.getRequestType();
            resultErrHandler.sendMessage(message);
        }
    }

    /**
     * Local-server variant, connecting through SocketManagerLocal.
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
     * Devices-server variant, connecting through SocketManagerDevicesServer.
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
     * Bound to the Looper of the thread that constructs the service, so onFailure runs there
     * rather than on the worker that failed to connect. A missing listener means the failure is
     * only logged.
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
