package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** Starts the main screen's ripple circle 1 (on the main thread, through its handler). */
class ScaleTimerTaskOne extends TimerTask {

	private final MainActivityTwo activity;

	ScaleTimerTaskOne(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.sendEmptyMessage(1);
	}
}
