package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** The firmware is downloaded: the screen waits for the router to start the upgrade. */
class DownloadCompletedHandler implements StatusHandler, UpdateClickHandler {

	private final FirmwareUpdateActivity activity;

	DownloadCompletedHandler(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleStatus(UpgradeStatus status, ResponseListener listener) {
		activity.progressBar.setProgress(100);
		if (!activity.updateWaitDialog.isShowing()) {
			activity.updateWaitDialog.show();
		}
		activity.retryLater(listener);
	}

	@Override
	public void onUpdateClick() {
	}
}
