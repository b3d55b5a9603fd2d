package com.obrelor.router.app.activity;

import java.util.Map;

/**
 * The answer to the login with the remembered password: the screen reads the router; a refused
 * password (changed since) asks for it again.
 */
class RelogCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	RelogCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			MainActivityTwo.netState = 0;
			activity.refreshStatusView();
			activity.createLoginAgainDialog();
			return;
		}
		MainActivityTwo.netState = 3;
		activity.refreshStatusView();
		activity.fetchRouterInfo();
	}
}
