package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** OK of the "router offline, account changed" dialog: back to the messages. */
class OfflineChangeCallback implements InputDialog.Subscriber {

	private final PreventLoiterNetNocation screen;

	OfflineChangeCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void call() {
		screen.goBack();
	}
}
