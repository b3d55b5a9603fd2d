package com.obrelor.router.app.activity;

/** The safety check's login password item is done: shown on the main thread (message 0). */
class LoginPwdTimerTask extends InspectionMessageTask {

	LoginPwdTimerTask(SafeInspectionActivity screen) {
		super(screen, 0);
	}
}
