/*
 * Keeps a connection to a fixed push host and sends queued PushRequest objects over it, matching
 * replies back to their listeners by a small request ID. Callers put requests on the static pushes
 * deque; a loop run on the application's TaskQueue takes each one and hands it to dispatchPush,
 * which takes an ID from the static ids pool, registers the request's listener under it and sends
 * the encoded request. Replies come back through takeCallback, which returns the listener and puts
 * the ID back in the pool. When connecting fails, the request is held softly and message 4098 goes
 * to the main-thread handler, which offers a retry or forces a Wi-Fi connect. onCreate must fill
 * the ID pool and fetch the TaskQueue before onStartCommand starts the loops.
 */
package com.obrelor.router.app.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.LinkManager;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.link.TaskQueue;
import com.obrelor.router.app.model.PushRequest;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.router.app.util.WifiUtils;
import com.obrelor.router.app.view.CustomDialog;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 路由推送服务<br/>
 */
@SuppressLint("UseSparseArrays")
public class PushService extends Service {

	Intent intent = null;
	TenApplication app;
	PendingIntent pi = null;
	/**
	 * Reconnect backoff in milliseconds; the reconnect thread doubles it before each sleep and
	 * wraps it back to 4000 on reaching 16000.
	 */
	int interval = 1000;
	/**
	 * Only one dialog is kept: popException dismisses a showing one before building a new one, and
	 * a later successful send dismisses it.
	 */
	private CustomDialog dia;// 提示对话框
	Notification not = null;
	/**
	 * Both thread fields are kept so that onStartCommand starts a new thread only when the
	 * previous one is missing or has ended.
	 */
	private Thread sendThread;
	private Thread linkThread;
	
	// 待发的推送队列
	public static LinkedBlockingDeque pushes = new LinkedBlockingDeque();
	
	// 可用的请求ID队列
	public static LinkedBlockingQueue ids;
	
	// 存放ID对应监听的HashMap
	private static HashMap mapListener = new HashMap();
	
	// 存放结果的HashMap
	private static HashMap results = new HashMap();
	
	// 保存上次失败的请求
	SoftReference failedRequest;

	// 任务调度器
	TaskQueue mQueue;

	// 通知栏管理对象
	NotificationManager manager = null;

	// 连接管理器
	LinkManager mgr;
	
	/**
	 * Built with the no-argument Handler constructor while the service object is created, so it is
	 * bound to the main thread's looper and may show dialogs. Only what 4098 is acted on; the
	 * listener and args packed by dispatchPush are not read here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 4098:
				// 推送连接失败，提示用户
				Context context = app.getAppContext();
				// appContext stays null until TenApplication.setAppContext is called; until then a
				// failed push shows no prompt.
				if (context != null) {
					popException(context);
				}
				break;
			}
		}
	};

	

	/**
	 * 处理重连过程中的异常<br/>
	 * 
	 * @param context
	 *            窗体的上下文
	 */
	@SuppressLint("InlinedApi")
	private void popException(final Context context) {

		/*
		 * 弹出提示框，选择取消或重试
		 */
		if (TenApplication.getInstance().linkType == LinkType.LOCAL_LINK && !NetworkHelper.isWifiConnected(context)) {
			/*
			 * 这里强制用户连接路由。
			 */
			WifiUtils.forceConnect(context);
		} else {
			// The first label pairs with the first-click listener (settings screen) and the second
			// with the second-click listener (requeue).
			int[] bs = new int[] { R.string.cancel, R.string.retry };

			// The context is cast to Activity here and in the listeners below, so the context
			// stored in TenApplication must be an Activity.
			if (dia != null && dia.isShowing()) {
				if (!((Activity) context).isFinishing()) {
					dia.dismiss();
				}
			}

			dia = new CustomDialog(context,
					R.string.connected_failed, R.string.problem_on_connection,
					bs);
			dia.setOnFirstClickListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Below API 14 the wireless settings screen opens; from 14 on, the
					// airplane-mode settings screen opens.
					if (Build.VERSION.SDK_INT < 14) {
						context.startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
					} else {
						context.startActivity(new Intent(
								Settings.ACTION_AIRPLANE_MODE_SETTINGS));
					}
				}
			}).setOnSecondClickListener(new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 重新排队上次失败的推送
					if (failedRequest != null) {
						// get returns null once the SoftReference has been cleared under memory
						// pressure, and then retry queues nothing.
						PushRequest last = (PushRequest) failedRequest.get();
						if (last != null) {
							// offer adds at the tail of the unbounded deque, so the retried
							// request waits behind any requests already queued.
							pushes.offer(last);
						}
					}
				}
			})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							((Activity) context).finish();
						}
					});

			if (!((Activity) context).isFinishing()) {
				dia.show();
			}
		}
	}

	/**
	 * 发送推送<br/>
	 * 
	 */
	private void dispatchPush(PushRequest request) throws InterruptedException {
		// Same host and port as the reconnect thread; on failure the request is not sent and only
		// this latest failed request is remembered, replacing any earlier one.
		if (!mgr.connect("push.cloud.example", 1825)) {
			failedRequest = new SoftReference(request);
			// 发送连接失败的消息
			Message msgPush = Message.obtain();
			msgPush.what = 4098;
			msgPush.obj = request.getListener();
			msgPush.arg1 = request.getArg1();
			msgPush.arg2 = request.getArg2();
			handler.sendMessage(msgPush);
		} else {
			if (request != null) {
				// take waits while all 256 IDs are out, until a reply reaches takeCallback and
				// frees one. The listener is registered before send so an early reply finds it.
				int id = ((Integer) ids.take()).intValue();
				registerCallback(id, request.getListener());
				mgr.send(request.encode(id), id);
				// A dialog left from an earlier failure is closed once a send goes through.
				if (dia != null && dia.isShowing()) {
					dia.dismiss();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// The pool must exist before any dispatch loop calls ids.take.
		refillIDPool();
		
		app = (TenApplication) getApplication();

		// 监听网络的变化
		conn = new ConnectivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(conn, filter);
		
		// This TaskQueue later runs the dispatch loop submitted in onStartCommand.
		mQueue = TenApplication.getInstance().getLinkManager();
	}

	

	// 连接状态监听器
	private ConnectivityReceiver conn;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 处理远程连接
		mgr = LinkManager.getInstance();

		if (sendThread == null || !sendThread.isAlive()) {
			sendThread = new Thread(new Runnable() {

				@Override
				public void run() {
					while (true) {
						// This thread only checks the link and never reads pushes; after each
						// successful check it sleeps 30 s before checking again.
						if (!mgr.connect("push.cloud.example", 1825)) {
							/*
							 * 等待连接，逐步拉长重试间隔
							 */
							interval *= 2;

							// Starting from 1000, the sleeps are 2000, 4000, 8000, then 16000
							// wraps to 4000, so failed attempts go on alternating 4000 and 8000.
							if (interval >= 16000) {
								interval = 4000;
							}

							try {
								Thread.sleep(interval);
							} catch (InterruptedException e) {
								// An interrupt only cuts the sleep short; the loop goes on.
								e.printStackTrace();
							}
						} else {
							/*
							 * 成功连接
							 */
							try {
								Thread.sleep(30000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			sendThread.start();
		}

		// Every 20 s this thread re-reads the LinkManager singleton into mgr, which dispatchPush
		// and the reconnect thread use.
		if (linkThread == null || !linkThread.isAlive()) {
			linkThread = new Thread(new Runnable() {

				@Override
				public void run() {
					while (true) {
						try {
							Thread.sleep(20000);
						} catch (InterruptedException e1) {

							e1.printStackTrace();
						}

						mgr = LinkManager.getInstance();
					}
				}
			});
			
			linkThread.start();
		}

		// 发送推送的线程
		mQueue.execute(new Runnable() {

			@Override
			public void run() {

				PushRequest push = null;

				// take blocks until a request is queued, and an interrupt is ignored so the loop
				// keeps waiting. Each onStartCommand call submits one more such loop, and all of
				// them take from the same deque.
				while (true) {
					try {
						push = (PushRequest) pushes.take();
						dispatchPush(push);
					} catch (InterruptedException e) {
					}
				}
			}
		});

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 取出ID对应的监听，并回收该ID
	 */
	public static ResponseListener takeCallback(int key) {

		// remove makes each registration answerable once; a second call with the same key finds
		// nothing and returns null.
		ResponseListener listener = (ResponseListener) mapListener
				.remove(key);
		if (listener != null) {
			// The ID goes back only when a listener was registered under it, so an unknown or
			// repeated key cannot put a duplicate into the pool.
			ids.add(key);
			return listener;
		}
		return null;
	}

	public static void storeResult(int key, ResponseListener l) {
		// Results live in a map apart from the listener map; put replaces any entry under the same
		// key.
		results.put(key, l);
	}

	public static ResponseListener fetchResult(int key) {
		// Returns null for a key never stored; the entry is left in place after reading.
		return (ResponseListener) results.get(key);
	}

	/**
	 * 添加相应的ID到监听表
	 */
	public static void registerCallback(int key, ResponseListener listener) {
		// A second put under the same key replaces the earlier listener.
		mapListener.put(key, listener);
	}
	
	/**
	 * Replaces ids with a new queue instead of topping up the old one; it runs from onCreate.
	 */
	public void refillIDPool() {
		ids = new LinkedBlockingQueue();
		// i runs from -128 to 127, giving 256 IDs.
		for (int i = -128; i < 128; i++) {
			ids.offer(i);
		}
	}
}
