package com.obrelor.router.app.link;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the link's long tasks (PushService's push loop) on threads of their own. */
public class TaskQueue {

	private final ExecutorService workers = Executors.newCachedThreadPool();

	public void execute(Runnable task) {
		workers.execute(task);
	}

	// ---- account calls ----

	// ---- the cloud account's log-off ----
	/** Logs the phone's push registration of the account off the cloud's assign server. */
	public void logout(com.obrelor.router.app.auth.AuthType type, String username, String deviceId, String os,
			String systemVersion, final ResponseListener callback) {
		com.obrelor.router.network.net.socket.RequestManager.getRequestManager().getRequestService().pushUnRegister(
				type == com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH
						? com.obrelor.router.network.net.AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH
						: com.obrelor.router.network.net.AuthAssignServerManager.AuthMode.VERSION_AUTH,
				username, deviceId, os, systemVersion, new com.obrelor.router.network.net.data.ICompletionListener() {
					@Override
					public void onSuccess(com.obrelor.router.network.net.data.protocal.BaseResult result) {
						callback.onResult(true, new java.util.HashMap<>());
					}

					@Override
					public void onFailure(int responseCode) {
						callback.onResult(false, new java.util.HashMap<>());
					}
				});
	}
	// ---- end of the cloud account's log-off ----
}
