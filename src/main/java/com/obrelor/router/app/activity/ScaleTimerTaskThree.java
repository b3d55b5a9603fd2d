package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** Starts the main screen's ripple circle 3 (on the main thread, through its handler). */
class ScaleTimerTaskThree extends TimerTask {

	private final MainActivityTwo activity;

	ScaleTimerTaskThree(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(3);
	}
}
