package com.obrelor.router.app.activity;

/** The safety check's DoS attack item is done: shown on the main thread (message 3). */
class DosAttackTimerTask extends InspectionMessageTask {

	DosAttackTimerTask(SafeInspectionActivity screen) {
		super(screen, 3);
	}
}
