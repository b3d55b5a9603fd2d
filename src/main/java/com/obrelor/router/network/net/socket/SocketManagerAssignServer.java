/*
 * Connects to the assign server through the BaseSocketManager connection and turns replies into
 * listener callbacks or error handling. send stores each request in mTmpMessage under its id,
 * encodes it with toByteArray and hands the bytes to the base send. Replies arrive on
 * resultHandler as Messages: a what of 1 is treated as an error whose code is arg2 plus 9000, and
 * anything else is a success passed to the listener registered for arg1. resetSocket resets the
 * base connection first and then clears AuthAssignServerManager's auth state.
 */
package com.obrelor.router.network.net.socket;

import android.os.Handler;
import android.os.Message;

import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Manager for the assign server. The host falls back to Constants.cloud_host until setCurHost
 * gives a non-empty value, the IPv6 host is Constants.cloud_host, and the port is
 * Constants.cloud_port (11821); setServer, a setting, replaces all three.
 */
public class SocketManagerAssignServer extends BaseSocketManager {

	/**
	 * Single instance, created on the first getInstance call.
	 */
	private static SocketManagerAssignServer socketManagerAssignServer;
	/**
	 * Must not be null: getSocketHost calls isEmpty on it whenever serverHost is unset.
	 */
	private String mCurrHost="";
	/** The server's address when set (setServer); else the code's own hosts and port. */
	private static String serverHost;
	/**
	 * Static, so setServer affects every instance, including the singleton.
	 */
	private static int serverPort = Constants.cloud_port;

	/**
	 * The values are only read through the three getSocket methods, so a change applies the next
	 * time the base class asks for them.
	 */
	public static void setServer(String host, int port) {
		serverHost = host;
		serverPort = port;
	}


	protected SocketManagerAssignServer() {
		// Runs on the base class's looper; in each message, what is the command, arg1 the request
		// id and obj the parsed BaseResult.
		resultHandler = new Handler(looper) {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				int cmd = msg.what;
				int dataId = msg.arg1;
				BaseResult baseResult = (BaseResult) msg.obj;
				if (cmd == 1) {
					// arg2 carries the code without the offset; for example, arg2 18 becomes 9018.
					short errorCode = (short) (msg.arg2 + 9000);
					// For 9018, a non-zero request id also goes to handleErrorInfo; 9019 and 9027
					// go only to ErrorHandle.
					if (errorCode == 9018) {
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
						if (dataId != 0) {
							handleErrorInfo(errorCode, dataId);
						}
					} else if (errorCode == 9019) {
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
					} else if (errorCode == 9027) {
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
					} else {
						handleErrorInfo(errorCode, dataId);
					}
				} else {
					// If no listener is registered for the id, the result is dropped.
					ICompletionListener listener = NetWorkUtils.getListenerById(dataId);
					if (listener != null) {
						listener.onSuccess(baseResult);
					}
				}
				super.handleMessage(msg);
			}
		};
	}
	public static SocketManagerAssignServer getInstance() {
		if (socketManagerAssignServer == null) {
			socketManagerAssignServer = new SocketManagerAssignServer();
		}
		return socketManagerAssignServer;
	}


	public  void setCurHost(String host){
		this.mCurrHost=host;
	}

	@Override
	public String getSocketHost() {
		if (serverHost != null) {
			return serverHost;
		}
		// Reached only when setServer has not given a host.
		if(mCurrHost.isEmpty()){
			return Constants.cloud_host;
		}
		return mCurrHost;
	}
	@Override
	public String getSocketHostV6() {
		// Ignores mCurrHost, so setCurHost never changes the IPv6 address.
		return serverHost != null ? serverHost : Constants.cloud_host;
	}

	@Override
	public int getSocketPort() {
		return serverPort;
	}

	@Override
	public void childResetSct() {
		resetSocket();
	}


	public void send(BaseRequestData reqData) {
		LogUtil.i("TLog_Socket", "SocketManagerAssignServer|send reqData: " + reqData);
		// The request is stored before encoding; the key is the decimal id string.
		mTmpMessage.put(String.valueOf(reqData.getId()), reqData);
		byte[] data = reqData.toByteArray(reqData.getId(), reqData,this);
		send(data, reqData.getId());
	}

	@Override
	public void send(byte[] buffer, int id) {
		super.send(buffer, id);
	}


	public void resetSocket() {
		// The base reset runs before the auth state is cleared.
		super.resetSocket();
		//Reset the common server auth status
		AuthAssignServerManager.getInstance().resetAuthState();
		LogUtil.i("TLog_Socket", "SocketManagerAssignServer|send resetSocket");
	}

}
