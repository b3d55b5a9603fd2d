package com.obrelor.router.app.activity;

import java.util.Map;

/**
 * The schedule read again when the screen comes back: allows saving again; it fills the screen only
 * when no schedule was loaded yet, so what the user set is kept.
 */
class ScheduleReloadCallback extends ScheduleLoadCallback {

	ScheduleReloadCallback(SchedWifiOffActivity screen) {
		super(screen);
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (screen.configLoaded) {
			screen.bigSaveButton.setClickable(true);
		} else {
			super.onResult(success, data);
		}
	}
}
