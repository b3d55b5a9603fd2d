package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** The safety check's login password item is done: shown on the main thread (message 0). */
class LoginPwdTimerTask extends TimerTask {

	private final SafeInspectionActivity screen;

	LoginPwdTimerTask(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(0);
	}
}
