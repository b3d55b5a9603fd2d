/*
 * Runs as a started service that moves requests from the shared NetWorkUtils.mRequestDeque to
 * three socket managers: local, device server and assign server. A dispatcher thread takes each
 * request, and sendRequest sorts it into one of three private deques. One sender thread per deque
 * connects its manager, stamps an id from NetWorkUtils.mIdQueue, registers the listener and sends.
 * A failed connect posts the listener to resultErrHandler, which calls onFailure(4098), and
 * onDestroy interrupts all four threads to end their loops.
 */
package com.obrelor.old.router.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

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
import com.obrelor.router.network.net.util.Utils;

import java.util.concurrent.LinkedBlockingDeque;

public class ConnectionService extends Service {
	protected final String TAG = this.getClass().getSimpleName();

	/**
	 * Each of these deques has a single consumer thread, so requests for one socket manager are
	 * sent one at a time in arrival order.
	 */
	private LinkedBlockingDeque<BaseRequestData> mLocalRequestDeque = new LinkedBlockingDeque<>();
	private LinkedBlockingDeque<BaseRequestData> mDevicesRequestDeque = new LinkedBlockingDeque<>();
	private LinkedBlockingDeque<BaseRequestData> mAssignRequestDeque = new LinkedBlockingDeque<>();
	private Thread mSendThread;
	private Thread mLocalSendThread;
	private Thread mDevicesSendThread;
	private Thread mAssignSendThread;
	private SocketManagerAssignServer mSoMgr;
	private SocketManagerLocal mSoMgrLocal;
	private SocketManagerDevicesServer mSoMgrCloudRouter;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any onStartCommand, so the id queue is prepared before a sender
		// thread polls it.
		initIdQueue();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// These singletons are fetched again and RequestManager is reset on every start command,
		// even when the threads are already running.
		mSoMgr = SocketManagerAssignServer.getInstance();
		mSoMgrLocal = SocketManagerLocal.getInstance();
		mSoMgrCloudRouter = SocketManagerDevicesServer.getInstance();
		if (!TextUtils.isEmpty(SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin()))) {
			NetWorkUtils.getInstence().initNetWorkObserver();
		}
		RequestManager.resetRequestManager();

		LogUtil.i("skyHuang","mSendThread=-->"+mSendThread);
		// Threads are rebuilt only when missing or dead, so repeated start commands keep one
		// consumer per deque instead of stacking duplicates.
		if (mSendThread == null || !mSendThread.isAlive()) {
			mSendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							BaseRequestData req = NetWorkUtils.mRequestDeque.take();
							sendRequest(req);
						} catch (InterruptedException e) {
							e.printStackTrace();
							// take blocks, so the interrupt sent by onDestroy is the only way this
							// loop ends.
							return;
						}
					}
				}
			});
			mSendThread.start();
		}

		LogUtil.i("skyHuang","mSendThread=-->"+mSendThread.getId());
		if(mLocalSendThread == null || !mLocalSendThread.isAlive()) {
			mLocalSendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							BaseRequestData req = mLocalRequestDeque.take();
							sendMessageLocalServer(req);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
				}
			});
			mLocalSendThread.start();
		}

		if(mDevicesSendThread == null || !mDevicesSendThread.isAlive()) {
			mDevicesSendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							BaseRequestData req = mDevicesRequestDeque.take();
							sendMessageDeviceServer(req);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
				}
			});
			mDevicesSendThread.start();
		}

		if(mAssignSendThread == null || !mAssignSendThread.isAlive()) {
			mAssignSendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							BaseRequestData req = mAssignRequestDeque.take();
							sendAssignServerMessgae(req);
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
				}
			});
			mAssignSendThread.start();
		}
		// With START_NOT_STICKY, a killed process does not bring the service back until it is
		// started again, and the threads are rebuilt then.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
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

	// 按监听器类型和消息类型把请求分发到对应队列
	private void sendRequest(BaseRequestData reqData) {
		// Checks run in order and the first match wins. A LocalICompletionListener goes local even
		// with message type 211, and a DevicesICompletionListener or type 211 goes to devices.
		// Type 213 goes local only on LOCAL_LINK and otherwise to devices, and the rest go to
		// assign. A null request throws on getListener and is dropped.
		try {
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
			e.printStackTrace();
		}
	}

	private void sendAssignServerMessgae(BaseRequestData reqData) {
		// Only after connect returns true is the request given the next id, registered with
		// putListener and sent, so the listener is stored under that id before sending.
		if(mSoMgr.connect()) {
			if(reqData != null) {
				reqData.setId(NetWorkUtils.mIdQueue.poll());
				NetWorkUtils.putListener(reqData);
				LogUtil.i(TAG, "request: " + reqData.toString());
				mSoMgr.send(reqData);
			}
		} else {
			// The request is not requeued; the listener, message type and request type ride in the
			// Message for the failure report.
			Message msg = Message.obtain();
			LogUtil.i(TAG,"Error:ConnectionService 1 4098");
			msg.what = 4098;
			msg.obj = reqData.getListener();
			LogUtil.i(TAG,"listener:"+reqData.getListener());
			msg.arg1 = reqData.getMessageType();
			msg.arg2 = reqData.getRequestType();
			resultErrHandler.sendMessage(msg);
		}
	}

	private void sendMessageLocalServer(BaseRequestData reqData) {
		// Same sequence as the assign path, through the local socket manager.
		if(mSoMgrLocal.connect()) {
			if(reqData != null) {
				reqData.setId(NetWorkUtils.mIdQueue.poll());
				NetWorkUtils.putListener(reqData);
				LogUtil.i(TAG, "request: " + reqData.toString());
				mSoMgrLocal.send(reqData);
			}
		} else {
			Message msg = Message.obtain();
			LogUtil.i(TAG,"Error:ConnectionService 2 4098");
			msg.what = 4098;
			msg.obj = reqData.getListener();
			msg.arg1 = reqData.getMessageType();
			msg.arg2 = reqData.getRequestType();
			resultErrHandler.sendMessage(msg);
		}
	}

	private void sendMessageDeviceServer(BaseRequestData reqData) {
		if(mSoMgrCloudRouter.connect()) {
			if(reqData != null) {
				reqData.setId(NetWorkUtils.mIdQueue.poll());
				NetWorkUtils.putListener(reqData);
				LogUtil.i(TAG, "request: " + reqData.toString());
				mSoMgrCloudRouter.send(reqData);
			}
		} else {
			Message msg = Message.obtain();
			LogUtil.i(TAG,"Error:ConnectionService 3 4098");
			msg.what = 4098;
			msg.obj = reqData.getListener();
			msg.arg1 = reqData.getMessageType();
			msg.arg2 = reqData.getRequestType();
			resultErrHandler.sendMessage(msg);
		}
	}

	// 网络出错handler
	private Handler resultErrHandler = new Handler() {
		// The no-argument Handler binds to the looper of the constructing thread, which is the
		// main thread for a service, so onFailure runs there rather than on a sender thread; a
		// null listener is skipped.
		@Override
		public void handleMessage(Message msg) {
			ICompletionListener listener = (ICompletionListener)msg.obj;
			int handleErr = msg.what;
			LogUtil.d(TAG, "Error:MessageType:" + msg.arg1 + "RequestType:" + msg.arg2);
			if (listener != null) {
				listener.onFailure(handleErr);
			}
			super.handleMessage(msg);
		}
	};
}
