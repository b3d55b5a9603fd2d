package com.obrelor.router.app.activity;

/** OK of the "router offline, account logged out" dialog: as after an account change, back to the messages. */
class OfflineLogoutCallback extends OfflineChangeCallback {

	OfflineLogoutCallback(PreventLoiterNetNocation screen) {
		super(screen);
	}
}
