package com.obrelor.router.app.activity;

import java.util.TimerTask;

/** The safety check's DNS attack item is done: shown on the main thread (message 2). */
class DnsAttackTimerTask extends TimerTask {

	private final SafeInspectionActivity screen;

	DnsAttackTimerTask(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.handler.sendEmptyMessage(2);
	}
}
