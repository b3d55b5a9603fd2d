/*
 * Connects to the router on the local network at the host given by resetSocket and the port in
 * localPort. Every error reply goes to handleErrorInfo with 9000 added to arg2, and every other
 * reply goes to handleDirectInfo. send first resets the connection if it has been idle longer than
 * 15 seconds or is not connected, then stores, encodes and sends the request. resetSocket(host)
 * only tears down the connection when the host is blank or differs from the current one, so
 * repeating the same host keeps the connection.
 */
package com.obrelor.router.network.net.socket;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Manager for the local connection: port from setLocalPort (default 9000), no IPv6 host, and frames built with
 * toByteArrayLocal instead of toByteArray.
 */
public class SocketManagerLocal extends BaseSocketManager {

	/**
	 * Created by the synchronized getInstance; the constructor is public, so other instances can
	 * also exist.
	 */
	private static SocketManagerLocal socketManager;
	/** Port of the router's local service: a setting whose default is Constants.local_port. */
	private static int localPort = Constants.local_port;

	public static void setLocalPort(int port) {
		localPort = port;
	}
	/**
	 * Null until resetSocket(host) runs; send then logs "null" as the host.
	 */
	private String host;
	/**
	 * Only stored and returned by its accessors; nothing else in this class reads it.
	 */
	private boolean setEncryptEnabled = true;

	public boolean isEncryptSet() {
		return isEncryptSet;
	}

	/**
	 * Records the second argument of the last setEncrypt(boolean, boolean) call.
	 */
	private boolean isEncryptSet = false;

	public SocketManagerLocal() {
		resultHandler = new Handler(looper) {
			@Override
			public void handleMessage(Message msg) {
				int cmd = msg.what;
				int dataId = msg.arg1;
				BaseResult baseResult = (BaseResult) msg.obj;
				if (cmd == 1) {
					// No code gets special handling here; for example, arg2 3 becomes 9003.
					short errorCode = (short) (msg.arg2 + 9000);
					handleErrorInfo(errorCode, dataId);
				} else {
					handleDirectInfo(baseResult, dataId);
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Stays 0 until the first send, which exempts that first send from the idle check.
	 */
	private long mLastSendTime = 0;//Record the send result time


	public static synchronized SocketManagerLocal getInstance() {
		if (socketManager == null) {
			socketManager = new SocketManagerLocal();
		}
		return socketManager;
	}

	public void setEncrypt(boolean isEncrypt ,boolean set){
		// The encryption state itself is passed to the base class.
		super.setEncrypt(isEncrypt);
		isEncryptSet = set;
	}

	public boolean isSetEncryptEnabled() {
		return setEncryptEnabled;
	}

	public void setSetEncryptEnabled(boolean setEncryptEnabled) {
		this.setEncryptEnabled = setEncryptEnabled;
	}

	@Override
	public String getSocketHost() {
		return host;
	}

	@Override
	public int getSocketPort() {
		return localPort;
	}

	@Override
	public String getSocketHostV6() {
		return "";
	}

	@Override
	public void childResetSct() {
		resetSocket();
	}


	public void send(BaseRequestData reqData) {
		long currentTime = System.currentTimeMillis();
		// For example, with the previous send at 10000 ms and now at 26000 ms, the gap of 16000
		// exceeds 15000, so the socket is reset before sending; the reset keeps the host.
		if ((mLastSendTime != 0 && currentTime - mLastSendTime > 15 * 1000) || !this.isConnect()) {
			LogUtil.i("TLog_Socket", "SocketManagerLocal|send service socket maybe closed");
			childResetSct();
		}
		LogUtil.i("TLog_Socket", "SocketManagerLocal｜send to：" + host + ",  ID:" + reqData.getId() + " requestType:" + (int) reqData.getRequestType() + " reqData:" + reqData);
		mTmpMessage.put(String.valueOf(reqData.getId()), reqData);
		// Uses the local framing, which is not given this manager.
		byte[] data = reqData.toByteArrayLocal(reqData.getId(), reqData);
		send(data, reqData.getId());
		// Stores the time taken before the send, not after it.
		mLastSendTime = currentTime;
	}

	@Override
	public void send(byte[] buffer, int id) {
		
		super.send(buffer, id);
	}


	public void resetSocket() {
		LogUtil.i("TLog_Socket", "SocketManagerLocal|send resetSocket");
		super.resetSocket();
	}

	public void resetSocket(String host) {
		resetSocket(host, "TLog_Socket");
	}

	public void resetSocket(String host,String LogTag) {
		LogUtil.i(LogTag, "SocketManagerLocal|send resetSocket host: " + host);
		// A blank host (null or whitespace only) or a changed host resets the connection; the same
		// host leaves it open.
		if(StringUtils.isTrimEmpty(host) || !host.equals(this.host)) {
			super.resetSocket();
		}
		// Stored after the check, so the comparison is always against the previous host.
		this.host = host;
	}

}
