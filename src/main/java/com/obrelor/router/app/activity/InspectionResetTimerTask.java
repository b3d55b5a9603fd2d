package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** Checks again: the items reset and the inspection restarts on the main thread (message 4). */
class InspectionResetTimerTask extends TimerTask {

	private final SafeInspectionActivity screen;

	InspectionResetTimerTask(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(4);
	}
}
