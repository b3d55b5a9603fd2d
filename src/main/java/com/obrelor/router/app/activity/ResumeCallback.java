package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterState;

import java.util.Map;

/**
 * The router's state read when the main screen shows: drawn and polled when logged in; else the
 * screen logs in with the remembered password. No answer: no router is reached.
 */
class ResumeCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	ResumeCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			MainActivityTwo.netState = 4;
			activity.refreshStatusView();
			return;
		}
		if (!activity.isLoggedIn) {
			activity.autoLogin();
			return;
		}
		activity.applyRouterStatus((RouterState) data.get("state"));
		activity.refreshStatusView();
		activity.refreshIfLoggedIn();
	}
}
