package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

import java.util.Map;

/** The router's upgrade status: the screen goes to its step and lets that step's handler show it. */
class UpgradeStateCallback implements ResponseListener {

	private final FirmwareUpdateActivity activity;

	UpgradeStateCallback(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (activity.stopped) {
			return;
		}
		if (!success) {
			activity.handleError((Integer) data.get("code"), this);
			return;
		}
		UpgradeStatus status = (UpgradeStatus) data.get("status");
		activity.state = status.state;
		activity.dispatchState(status, this);
	}
}
