package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The router's clients were read again: the main screen goes on polling its state. */
class DeviceCallback implements ConfirmDialogUtils.Callback {

	private final MainActivityTwo activity;

	DeviceCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.refreshIfLoggedIn();
	}
}
