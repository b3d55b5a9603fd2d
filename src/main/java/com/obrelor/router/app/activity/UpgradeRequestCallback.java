package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

import java.util.Map;

/** The router took the upgrade: the screen follows its status from there; a refusal is explained. */
class UpgradeRequestCallback implements ResponseListener {

	private final FirmwareUpdateActivity activity;

	UpgradeRequestCallback(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		UpgradeStateCallback statusQuery = new UpgradeStateCallback(activity);
		if (!success) {
			activity.handleError((Integer) data.get("code"), statusQuery);
			return;
		}
		statusQuery.onResult(true, data);
	}
}
