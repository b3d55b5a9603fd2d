package com.obrelor.router.app.activity;

import android.view.View;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** The router downloads the firmware: its progress shows, and the status is asked again a second later. */
class DownloadingHandler implements StatusHandler, UpdateClickHandler {

	private final FirmwareUpdateActivity activity;

	DownloadingHandler(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleStatus(UpgradeStatus status, ResponseListener listener) {
		activity.updateButton.setVisibility(View.GONE);
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.tipsInfoTitle.setText(R.string.device_upgrade_ing);
		activity.progressBar.setProgress(status.progress);
		activity.retryLater(listener);
	}

	@Override
	public void onUpdateClick() {
	}
}
