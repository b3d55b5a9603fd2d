/*
 * Handles the checking state of the firmware screen: it shows the detecting message, hides the
 * update panel and sends the version query with the given listener, whose answer moves the screen
 * on.
 */
package com.obrelor.router.app.activity;

import android.view.View;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** First step: the screen asks the router for a newer firmware. Nothing to update yet. */
class CheckingHandler implements StatusHandler, UpdateClickHandler {

	private final FirmwareUpdateActivity activity;

	CheckingHandler(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleStatus(UpgradeStatus status, ResponseListener listener) {
		activity.checkFrame.setVisibility(View.VISIBLE);
		activity.checkFrame.setText(R.string.device_upgrade_detecting);
		activity.updateFrame.setVisibility(View.GONE);
		// The listener is passed through unchanged, so the answer reaches whoever drove this
		// status.
		activity.sendCheckRequest(listener);
	}

	/**
	 * Tapping update while still checking does nothing.
	 */
	@Override
	public void onUpdateClick() {
	}
}
