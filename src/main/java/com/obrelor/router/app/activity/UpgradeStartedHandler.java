package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** The router upgrades and then reboots: the screen says so and asks no more. */
class UpgradeStartedHandler implements StatusHandler, UpdateClickHandler {

	private final FirmwareUpdateActivity activity;

	UpgradeStartedHandler(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleStatus(UpgradeStatus status, ResponseListener listener) {
		activity.updateWaitDialog.dismiss();
		activity.rebootWaitDialog.show();
	}

	@Override
	public void onUpdateClick() {
	}
}
