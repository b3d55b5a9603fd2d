package com.obrelor.router.app.activity;

import java.util.Map;

/** The router's info after the login: its name in the title, then the screen polls its state. */
class RouterInfoCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	RouterInfoCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			MainActivityTwo.netState = 4;
			activity.refreshStatusView();
			return;
		}
		activity.updateTitle();
		activity.refreshIfLoggedIn();
	}
}
