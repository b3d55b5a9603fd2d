package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** A safety check timer: when it ends, its message goes to the screen's handler on the main thread. */
class InspectionMessageTask extends TimerTask {

	private final SafeInspectionActivity screen;

	private final int what;

	InspectionMessageTask(SafeInspectionActivity screen, int what) {
		this.screen = screen;
		this.what = what;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(what);
	}
}
