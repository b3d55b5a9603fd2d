package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** The safety check's DoS attack item is done: shown on the main thread (message 3). */
class DosAttackTimerTask extends TimerTask {

	private final SafeInspectionActivity screen;

	DosAttackTimerTask(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(3);
	}
}
