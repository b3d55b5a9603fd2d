package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** Starts the main screen's ripple circle 2 (on the main thread, through its handler). */
class ScaleTimerTaskTwo extends TimerTask {

	private final MainActivityTwo activity;

	ScaleTimerTaskTwo(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(2);
	}
}
