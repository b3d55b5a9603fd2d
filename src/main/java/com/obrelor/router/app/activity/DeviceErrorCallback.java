package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterState;
import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The router's clients could not be read: the main screen draws the state it had. */
class DeviceErrorCallback implements ConfirmDialogUtils.Callback {

	private final MainActivityTwo activity;

	private final RouterState state;

	DeviceErrorCallback(MainActivityTwo activity, RouterState state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void onClick() {
		activity.applyRouterStatus(state);
		activity.refreshStatusView();
	}
}
