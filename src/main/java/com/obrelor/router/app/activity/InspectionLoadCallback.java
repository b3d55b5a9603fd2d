package com.obrelor.router.app.activity;

import com.obrelor.router.app.data.model.InspectionInfo;

import java.util.Map;

/**
 * The router's safety check arrived: the four items are then shown one by one as their timers
 * end; when it did not arrive, the screen asks whether to check again.
 */
class InspectionLoadCallback implements RouterApi.Callback {

	private final SafeInspectionActivity screen;

	InspectionLoadCallback(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			screen.inspectionInfo = (InspectionInfo) data.get("info");
			screen.riskLevel = 0;
			screen.pendingCount = 4;
			screen.runState = 1;
			screen.scheduleRandomTimers();
		} else {
			screen.requestInspectionStatus();
		}
	}
}
