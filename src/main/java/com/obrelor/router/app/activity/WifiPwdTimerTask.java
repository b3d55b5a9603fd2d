package com.obrelor.router.app.activity;

/** The safety check's Wi-Fi password item is done: shown on the main thread (message 1). */
class WifiPwdTimerTask extends InspectionMessageTask {

	WifiPwdTimerTask(SafeInspectionActivity screen) {
		super(screen, 1);
	}
}
