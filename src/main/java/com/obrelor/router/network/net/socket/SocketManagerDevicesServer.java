/*
 * Connects to the device cloud server at a host, IPv6 host and port set from outside, and
 * dispatches its replies. Error replies are handled by their raw code in arg2. A mesh "new device
 * is online" failure reconnects to the IP and port in the CmdFailParser reply, rebinds with
 * cloudBindMeshRouteQ, and then resends the request that mTmpMessage holds for that id. Successes
 * for a fixed set of commands go to the listener, and all other commands go to handleDirectInfo.
 * setCloudPort marks the manager as bound, and every resetSocket clears that flag and
 * AuthDeviceServerManager's auth state.
 */
package com.obrelor.router.network.net.socket;

import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.ActivityStackManager;
import com.obrelor.router.network.net.AuthDeviceServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.CmdFailParser;
import com.obrelor.router.network.net.util.LogUtil;

public class SocketManagerDevicesServer extends BaseSocketManager {

	/**
	 * Single instance, created on the first getInstance call.
	 */
	private static SocketManagerDevicesServer socketManager;
	/**
	 * Empty until setCloudHost or resetSocket gives a value.
	 */
	private String host = "";
	/**
	 * Zero until setCloudPort or resetSocket(host, port) sets it.
	 */
	private int port;
	/**
	 * True after setCloudPort and false after any resetSocket; read through getBindState.
	 */
	private boolean isBind;
	String hostv6 = "";


	protected SocketManagerDevicesServer() {
		resultHandler = new Handler(looper) {
			@Override
			public void handleMessage(Message msg) {
				int cmd = msg.what;
				int dataId = msg.arg1;
				BaseResult baseResult = (BaseResult) msg.obj;
				if (cmd == 1) {
					// Unlike the assign server, the code is compared before the offset is added;
					// only the branches that report it add 9000.
					short errorCode = (short) msg.arg2;
					// Code 4 with no request id is reported as 9004 on the top activity; with an
					// id, only a toast is shown.
					if (errorCode == 4) {
						if (dataId == 0) {
							errorCode = (short) (msg.arg2 + 9000);
							ErrorHandle.handleRespCode(ActivityUtils.getTopActivity(), errorCode);
						} else
							CustomToast.ShowCustomToast(R.string.router_offline_title_ios);
					} else if (errorCode == 18) {
						errorCode = (short) (msg.arg2 + 9000);
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
						if (dataId != 0) {
							handleErrorInfo(errorCode, dataId);
						}
					} else if (errorCode == 19) {
						errorCode = (short) (msg.arg2 + 9000);
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
					} else if (errorCode == 27) {
						errorCode = (short) (msg.arg2 + 9000);
						ErrorHandle.handleRespCode(ActivityStackManager.getTheLastActvity(), errorCode);
					} else if (errorCode == Constants.ResponseCode.ERR_MESH_NEW_DEVICE_IS_ONLINE.ordinal() && baseResult != null) {
						// Reconnect to the address given in the failure response, then rebind and resend
						CmdFailParser cmdFailParser = (CmdFailParser) baseResult;
						// An empty IPv6 host means the reconnect goes by the reply's IPv4 address;
						// this reset also clears isBind and the auth state.
						resetSocket(cmdFailParser.getIp(), "", cmdFailParser.getPort());
						connectCloudRouter(cmdFailParser, dataId);
					} else {
						// Any other code gets the offset; for example, arg2 5 becomes 9005 and
						// goes to handleErrorInfo.
						errorCode = (short) (msg.arg2 + 9000);
						handleErrorInfo(errorCode, dataId);
					}
				} else {
					switch (cmd) {
						// These commands go straight to the id's listener; every other command
						// goes to handleDirectInfo.
						case 15:
						case 17:
						case 19:
						case 21:
						case 212:
						case 266:
						case 300:
							ICompletionListener listener = NetWorkUtils.getListenerById(dataId);
							if (listener != null) {
								listener.onSuccess(baseResult);
							}
							break;
						default:
							handleDirectInfo(baseResult, dataId);

							break;
					}

				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Time of the last send(BaseRequestData) in milliseconds; 0 means nothing has been sent yet,
	 * and shouldCloseSocket then skips its idle check.
	 */
	private long mLastSendTime = 0;

	public static SocketManagerDevicesServer getInstance() {
		if (socketManager == null) {
			socketManager = new SocketManagerDevicesServer();
		}
		return socketManager;
	}

	@Override
	public String getSocketHost() {
		return host;
	}
	@Override
	public String getSocketHostV6() {
		return hostv6;
	}
	@Override
	public int getSocketPort() {
		return port;
	}

	@Override
	public void childResetSct() {
		resetSocket();
	}

	/**
	 * Sets the IPv4 and IPv6 cloud hosts.
	 * @param host
	 * @param host6
	 */
	public void setCloudHost(String host,String host6) {
		this.host = host;
		this.hostv6=host6;
	}

	public void setCloudPort(int port) {
		this.port = port;
		// A bind is recorded as soon as the port is set.
		isBind = true;
	}

	public void shouldCloseSocket() {
		long currentTime = System.currentTimeMillis();
		// For example, with the last send at t, a call at t+16000 gives 16000 > 15000 and resets,
		// while t+15000 does not; it also resets whenever the socket is not connected.
		if ((mLastSendTime != 0 && currentTime - mLastSendTime > 15000) || !this.isConnect()) {
			LogUtil.i("TLog_Socket", "SocketManagerDevicesServer|send service socket maybe closed");
			childResetSct();
		}
	}

	public void send(BaseRequestData reqData) {
		LogUtil.i("TLog_Socket", "SocketManagerDevicesServer|send to：" + host + ", reqData:" + reqData);
		// Kept so that connectCloudRouter can resend it by id after a rebind.
		mTmpMessage.put(String.valueOf(reqData.getId()), reqData);
		byte[] data = reqData.toByteArray(reqData.getId(), reqData,this);
		send(data, reqData.getId());
		// Set after the send, so the idle window starts when the bytes are handed off.
		mLastSendTime = System.currentTimeMillis();
	}

	@Override
	public void send(byte[] buffer, int id) {
		
		super.send(buffer, id);
	}

	public boolean getBindState() {
		return isBind;
	}

	public void resetSocket() {
		LogUtil.i("TLog_Socket", "SocketManagerDevicesServer|send resetSocket");
		super.resetSocket();
		isBind = false;
		//Reset the common server auth status
		AuthDeviceServerManager.getInstance().resetAuthState();
	}

	public void resetSocket(String host, int port) {
		// Assigned before the base reset, so the new address is in place when it is next read.
		this.host = host;
		this.port = port;
		LogUtil.i("TLog_Socket", "SocketManagerDevicesServer|send resetSocket host: " + host);
		super.resetSocket();
		isBind = false;
		//Reset the common server auth status
		AuthDeviceServerManager.getInstance().resetAuthState();
	}

	/** As resetSocket(host, port), with the IPv6 address tried first when there is one. */
	public void resetSocket(String host, String host6, int port) {
		// Set here because resetSocket(host, port) leaves hostv6 unchanged.
		this.hostv6 = host6;
		resetSocket(host, port);
	}

	/**
	 * Binds the mesh and serial number from the failure reply on the new connection. On success,
	 * it resends the stored request for the id; on failure, it passes the failure content to that
	 * id's listener.
	 */
	private void connectCloudRouter(CmdFailParser cmdFailParser, final int id) {
		NetWorkUtils.getInstence().getmRequestManager().cloudBindMeshRouteQ(cmdFailParser.getMesh(), cmdFailParser.getSn(), new DevicesICompletionListener() {
			@Override
			public void onSuccess(BaseResult baseResult) {
				BaseRequestData reqData = mTmpMessage.get(String.valueOf(id));
				if (reqData != null) {
					// send stores the request under the same key again and refreshes
					// mLastSendTime.
					send(reqData);
				}
			}

			@Override
			public void onFailure(int content) {
				ICompletionListener listener = NetWorkUtils.getListenerById(id);
				if (listener != null) {
					listener.onFailure(content);
				}
			}
		});
	}


}
