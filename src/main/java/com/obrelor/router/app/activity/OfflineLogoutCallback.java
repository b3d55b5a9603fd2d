package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** OK of the "router offline, account logged out" dialog: back to the messages. */
class OfflineLogoutCallback implements InputDialog.Subscriber {

	private final PreventLoiterNetNocation screen;

	OfflineLogoutCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void call() {
		screen.goBack();
	}
}
