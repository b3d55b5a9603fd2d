package com.obrelor.router.app.activity;

/** Checks again: the items reset and the inspection restarts on the main thread (message 4). */
class InspectionResetTimerTask extends InspectionMessageTask {

	InspectionResetTimerTask(SafeInspectionActivity screen) {
		super(screen, 4);
	}
}
