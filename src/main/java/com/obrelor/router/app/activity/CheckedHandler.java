package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** A newer firmware is shown (CheckNewVersionCallback): the update button asks the router to upgrade. */
class CheckedHandler implements StatusHandler, UpdateClickHandler {

	private final FirmwareUpdateActivity activity;

	CheckedHandler(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleStatus(UpgradeStatus status, ResponseListener listener) {
	}

	@Override
	public void onUpdateClick() {
		activity.requestStatus();
	}
}
