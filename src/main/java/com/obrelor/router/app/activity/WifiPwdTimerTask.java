package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** The safety check's Wi-Fi password item is done: shown on the main thread (message 1). */
class WifiPwdTimerTask extends TimerTask {

	private final SafeInspectionActivity screen;

	WifiPwdTimerTask(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(1);
	}
}
