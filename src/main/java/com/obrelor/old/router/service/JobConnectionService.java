/*
 * Runs the same request routing as a JobService that can be started by JobScheduler through
 * onStartJob or directly through onStartCommand, and both paths call initService. initService
 * builds a four-thread pool that runs one dispatcher from NetWorkUtils.mRequestDeque and one
 * sender per socket manager. It also posts a 30-second monitor on the main looper that only logs
 * socket state. cleanupService undoes this: it sets isServiceDestroyed, cancels the monitor, shuts
 * the pool down on a separate thread, clears the private deques, closes the sockets and drops
 * pending failure messages. invoke and isJobScheduled share job id 1.
 */
package com.obrelor.old.router.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * 基于JobScheduler的连接服务
 */
public class JobConnectionService extends JobService {

	public static final String TAG = "JobConnectionService";

	private LinkedBlockingDeque<BaseRequestData> mLocalRequestDeque = new LinkedBlockingDeque<>();
	private LinkedBlockingDeque<BaseRequestData> mDevicesRequestDeque = new LinkedBlockingDeque<>();
	private LinkedBlockingDeque<BaseRequestData> mAssignRequestDeque = new LinkedBlockingDeque<>();
	private SocketManagerAssignServer mSoMgr;
	private SocketManagerLocal mSoMgrLocal;
	private SocketManagerDevicesServer mSoMgrCloudRouter;
	/**
	 * Volatile because the main thread writes it while pool threads and the monitor read it.
	 * Workers check it only between requests, so one blocked in take still needs the interrupt
	 * from shutdownNow.
	 */
	private volatile boolean isServiceDestroyed = false;

	// 使用单个线程池管理所有任务
	private ExecutorService mRequestExecutor;
	/**
	 * Created in onCreate on the main looper, so the connection monitor runs on the main thread.
	 */
	private Handler mMainHandler;
	/**
	 * Non-null once a monitor chain is posted, which stops startConnectionMonitoring from posting
	 * a second one.
	 */
	private Runnable mConnectionMonitor;

	@Override
	public boolean onStartJob(JobParameters params) {
		initService();
		// Returning true keeps the job, and with it the service, running for the workers and
		// monitor started by initService until onStopJob.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		cleanupService();
		return false; // 不需要重新调度
	}

	public static void invoke(ComponentName cn) {
		// The JobScheduler comes from NetWorkUtils' getMain context, not from a caller-supplied
		// context as in isJobScheduled.
		JobScheduler jobScheduler = (JobScheduler) NetWorkUtils.getInstence().getMain().getSystemService(Context.JOB_SCHEDULER_SERVICE);
		if (jobScheduler == null) {
			LogUtil.w(TAG, "JobScheduler is not available");
			return;
		}

		// Job id 1 is the id isJobScheduled looks for, and the period is 15 * 60 * 1000 = 900000
		// ms. Scheduling again with id 1 replaces the existing job.
		JobInfo jobInfo = new JobInfo.Builder(1, cn)
				.setPeriodic(15 * 60 * 1000) // 15分钟执行一次
				.setPersisted(true) // 设备重启后继续执行
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY) // 需要网络连接
				.build();

		int result = jobScheduler.schedule(jobInfo);
		if (result == JobScheduler.RESULT_FAILURE) {
			LogUtil.w(TAG, "Failed to schedule job");
		} else {
			LogUtil.d(TAG, "Job scheduled successful");
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.w(TAG, "JobConnectionService onStartCommand");
		// initThreadPool and startConnectionMonitoring return early when already running, so
		// starting through both paths adds no workers or monitors, though RequestManager is reset
		// again.
		initService();
		return START_STICKY; // 即使服务被杀死也会重新启动
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Also reached through onStopJob, so cleanup may run twice; the second run finds the
		// executor and monitor already null and only clears and closes again.
		cleanupService();
		LogUtil.w(TAG, "JobConnectionService onDestroy");
	}

	/**
	 * 检查JobService是否已经注册并调度
	 */
	public static boolean isJobScheduled(Context context) {
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		if (jobScheduler != null) {
			for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
				if (jobInfo.getId() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 初始化服务
	 */
	private void initService() {
		// Cleared before the pool is built, since worker loops exit at once while it is true.
		isServiceDestroyed = false;

		// 初始化Socket管理器
		mSoMgr = SocketManagerAssignServer.getInstance();
		mSoMgrLocal = SocketManagerLocal.getInstance();
		mSoMgrCloudRouter = SocketManagerDevicesServer.getInstance();

		RequestManager.resetRequestManager();

		// 初始化线程池
		initThreadPool();

		// 启动连接状态监控
		startConnectionMonitoring();
	}

	/**
	 * 清理服务资源
	 */
	private void cleanupService() {
		isServiceDestroyed = true;

		// 停止连接监控
		stopConnectionMonitoring();

		// 关闭线程池
		final ExecutorService executor = mRequestExecutor;
		// Nulling the field lets a later initService build a new pool instead of keeping the one
		// that is shutting down. Shutdown runs on its own thread because awaitTermination can
		// block for 3 seconds, and this is called from lifecycle callbacks on the main thread.
		mRequestExecutor = null;
		new Thread(() -> {
			shutdownThreadPool(executor);
		}).start();

		// 清理请求队列
		clearAllQueues();

		// 断开所有Socket连接
		disconnectAllSockets();

		// 清理Handler
		if (resultErrHandler != null) {
			// Undelivered failure messages are dropped, so their listeners get no onFailure, just
			// as requests cleared from the deques above get none.
			resultErrHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 初始化线程池
	 */
	private void initThreadPool() {
		if (mRequestExecutor != null && !mRequestExecutor.isShutdown()) {
			return;
		}

		// 使用固定大小的线程池处理所有请求
		mRequestExecutor = Executors.newFixedThreadPool(4); // 4个工作线程

		// 提交所有请求处理任务
		mRequestExecutor.submit(createLocalRequestProcessor());
		// The pool has four threads for these four endless tasks. Each task holds its thread for
		// good, so with fewer threads a later task would never start and its deque would never
		// drain.
		mRequestExecutor.submit(createDevicesRequestProcessor());
		mRequestExecutor.submit(createAssignRequestProcessor());
		mRequestExecutor.submit(createMainRequestProcessor());
	}


	/**
	 * 关闭线程池
	 */
	private void shutdownThreadPool(ExecutorService executor) {
		if (executor != null && !executor.isShutdown()) {
			try {
				executor.shutdown();
				// shutdown does not interrupt tasks blocked in take, so they usually outlast the 3
				// seconds; shutdownNow then interrupts them, and their loops break.
				if (!executor.awaitTermination(3, TimeUnit.SECONDS)) {
					executor.shutdownNow();
				}
			} catch (InterruptedException e) {
				executor.shutdownNow();
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * 创建主请求处理任务
	 */
	private Runnable createMainRequestProcessor() {
		return () -> {
			while (!isServiceDestroyed && !Thread.currentThread().isInterrupted()) {
				try {
					BaseRequestData req = NetWorkUtils.mRequestDeque.take();
					sendRequest(req);
				} catch (InterruptedException e) {
					LogUtil.w(TAG, "Main request processor interrupted");
					// The flag is restored so the interruption stays visible, and break ends the
					// task so the pool thread can terminate.
					Thread.currentThread().interrupt();
					break;
				} catch (Exception e) {
					// Other exceptions are logged and the loop continues, so one bad request does
					// not stop the worker.
					LogUtil.w(TAG, "Error in main request processor: " + e);
				}
			}
		};
	}

	/**
	 * 创建本地请求处理任务
	 */
	private Runnable createLocalRequestProcessor() {
		return () -> {
			while (!isServiceDestroyed && !Thread.currentThread().isInterrupted()) {
				try {
					BaseRequestData req = mLocalRequestDeque.take();
					sendMessageLocalServer(req);
				} catch (InterruptedException e) {
					LogUtil.w(TAG, "Local request processor interrupted");
					Thread.currentThread().interrupt();
					break;
				} catch (Exception e) {
					LogUtil.w(TAG, "Error in local request processor: " + e);
				}
			}
		};
	}

	/**
	 * 创建设备请求处理任务
	 */
	private Runnable createDevicesRequestProcessor() {
		return () -> {
			while (!isServiceDestroyed && !Thread.currentThread().isInterrupted()) {
				try {
					BaseRequestData req = mDevicesRequestDeque.take();
					sendMessageDeviceServer(req);
				} catch (InterruptedException e) {
					LogUtil.w(TAG, "Devices request processor interrupted");
					Thread.currentThread().interrupt();
					break;
				} catch (Exception e) {
					LogUtil.w(TAG, "Error in devices request processor: " + e);
				}
			}
		};
	}

	/**
	 * 创建分配请求处理任务
	 */
	private Runnable createAssignRequestProcessor() {
		return () -> {
			while (!isServiceDestroyed && !Thread.currentThread().isInterrupted()) {
				try {
					BaseRequestData req = mAssignRequestDeque.take();
					sendAssignServerMessgae(req);
				} catch (InterruptedException e) {
					LogUtil.w(TAG, "Assign request processor interrupted");
					Thread.currentThread().interrupt();
					break;
				} catch (Exception e) {
					LogUtil.w(TAG, "Error in assign request processor: " + e);
				}
			}
		};
	}

	/**
	 * 发送请求到相应的队列
	 */
	private void sendRequest(BaseRequestData reqData) {
		try {
			if (reqData == null) {
				LogUtil.w(TAG, "sendRequest: reqData is null");
				return;
			}

			// Listener type is checked first, so a LocalICompletionListener with message type 211
			// still goes local. A plain listener with type 213 goes local when getmLinkType
			// returns LOCAL_LINK and to devices otherwise, and other types go to assign.
			if (reqData.getListener() instanceof LocalICompletionListener) {
				mLocalRequestDeque.offer(reqData);
			} else if (reqData.getListener() instanceof DevicesICompletionListener || reqData.getMessageType() == 211) {
				mDevicesRequestDeque.offer(reqData);
			} else if (reqData.getMessageType() == 213) {
				if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
					mLocalRequestDeque.offer(reqData);
				} else {
					mDevicesRequestDeque.offer(reqData);
				}
			} else {
				mAssignRequestDeque.offer(reqData);
			}
		} catch (NullPointerException e) {
			LogUtil.w(TAG, "sendRequest NullPointerException: " + e);
		} catch (Exception e) {
			LogUtil.w(TAG, "sendRequest Exception: " + e);
		}
	}

	/**
	 * 发送分配服务器消息
	 */
	private void sendAssignServerMessgae(BaseRequestData reqData) {
		// Exceptions from connect or send also reach handleError, so the listener gets
		// onFailure(4098) for a thrown error as well as for a refused connection.
		try {
			if (mSoMgr.connect()) {
				if (reqData != null) {
					// The id is set before putListener and send, so the stored listener and the
					// sent request carry the same id.
					reqData.setId(NetWorkUtils.mIdQueue.poll());
					NetWorkUtils.putListener(reqData);
					mSoMgr.send(reqData);
				}
			} else {
				handleError(4098, reqData, "sendAssignServerMessgae");
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "Exception in sendAssignServerMessgae: " + e);
			handleError(4098, reqData, "sendAssignServerMessgae");
		}
	}

	/**
	 * 发送本地服务器消息
	 */
	private void sendMessageLocalServer(BaseRequestData reqData) {
		try {
			if (mSoMgrLocal.connect()) {
				if (reqData != null) {
					reqData.setId(NetWorkUtils.mIdQueue.poll());
					NetWorkUtils.putListener(reqData);
					mSoMgrLocal.send(reqData);
				}
			} else {
				handleError(4098, reqData, "sendMessageLocalServer");
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "Exception in sendMessageLocalServer: " + e);
			handleError(4098, reqData, "sendMessageLocalServer");
		}
	}

	/**
	 * 发送设备服务器消息
	 */
	private void sendMessageDeviceServer(BaseRequestData reqData) {
		try {
			if (mSoMgrCloudRouter.connect()) {
				if (reqData != null) {
					reqData.setId(NetWorkUtils.mIdQueue.poll());
					NetWorkUtils.putListener(reqData);
					mSoMgrCloudRouter.send(reqData);
				}
			} else {
				handleError(4098, reqData, "sendMessageDeviceServer");
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "Exception in sendMessageDeviceServer: " + e);
			handleError(4098, reqData, "sendMessageDeviceServer");
		}
	}

	/**
	 * 统一错误处理
	 */
	private void handleError(int errorCode, BaseRequestData reqData, String method) {
		// A null request only gets the log line, since there is no listener to notify.
		if (reqData != null) {
			Message msg = Message.obtain();
			msg.what = errorCode;
			msg.obj = reqData.getListener();
			msg.arg1 = reqData.getMessageType();
			msg.arg2 = reqData.getRequestType();
			resultErrHandler.sendMessage(msg);
		}
		LogUtil.d(TAG, "JobConnectionService " + method + "|Error:ConnectionService " + errorCode);
	}

	/**
	 * 清理所有请求队列
	 */
	private void clearAllQueues() {
		// Only the three private deques are cleared; requests still in NetWorkUtils.mRequestDeque
		// stay there for the next dispatcher.
		mLocalRequestDeque.clear();
		mDevicesRequestDeque.clear();
		mAssignRequestDeque.clear();
	}

	/**
	 * 断开所有Socket连接
	 */
	private void disconnectAllSockets() {
		// The null checks cover cleanup from onDestroy before initService has assigned the
		// managers.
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
		if (mConnectionMonitor == null) {
			mConnectionMonitor = new Runnable() {
				@Override
				public void run() {
					// Reposts the same Runnable held in mConnectionMonitor, so removeCallbacks
					// cancels the pending run; once isServiceDestroyed is true, the chain stops on
					// its own.
					if (!isServiceDestroyed) {
						// 检查连接状态
						checkConnectionStatus();

						// 延续监控
						mMainHandler.postDelayed(this, 30000); // 30秒检查一次
					}
				}
			};
			// The first check runs 30000 ms after start, not immediately.
			mMainHandler.postDelayed(mConnectionMonitor, 30000);
		}
	}

	/**
	 * 停止连接状态监控
	 */
	private void stopConnectionMonitoring() {
		if (mConnectionMonitor != null && mMainHandler != null) {
			mMainHandler.removeCallbacks(mConnectionMonitor);
			// Nulling the field lets the next startConnectionMonitoring post a fresh chain.
			mConnectionMonitor = null;
		}
	}

	/**
	 * 检查连接状态
	 */
	private void checkConnectionStatus() {
		// Only logs the three isConnect results; reconnecting happens per request in the sender
		// methods.
		try {
			// 检查各个Socket连接状态
			boolean assignConnected = mSoMgr != null && mSoMgr.isConnect();
			boolean localConnected = mSoMgrLocal != null && mSoMgrLocal.isConnect();
			boolean cloudConnected = mSoMgrCloudRouter != null && mSoMgrCloudRouter.isConnect();

			LogUtil.d(TAG, "Socket connections status - AssignServer: " + assignConnected +
					", Local: " + localConnected + ", CloudRouter: " + cloudConnected);

		} catch (Exception e) {
			LogUtil.w(TAG, "Error checking connection status: " + e);
		}
	}

	// 网络错误处理Handler
	private Handler resultErrHandler = new Handler(Looper.getMainLooper()) {
		// Bound to the main looper, so onFailure runs on the main thread whichever worker reported
		// the error; a null listener is skipped.
		@Override
		public void handleMessage(Message msg) {
			ICompletionListener listener = (ICompletionListener) msg.obj;
			int handleErr = msg.what;
			LogUtil.d(TAG, "Error:MessageType:" + msg.arg1 + "RequestType:" + msg.arg2);
			if (listener != null) {
				listener.onFailure(handleErr);
			}
			super.handleMessage(msg);
		}
	};
}
