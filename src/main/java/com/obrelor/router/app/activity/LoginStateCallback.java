package com.obrelor.router.app.activity;

import java.util.Map;

/** The router answered the screen that was not logged in: it logs in with the remembered password. */
class LoginStateCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	LoginStateCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			MainActivityTwo.netState = 4;
			activity.refreshStatusView();
			return;
		}
		activity.autoLogin();
	}
}
