package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;

import java.util.TimerTask;

/** Asks the router's upgrade status again (from the timer), unless the screen has stopped. */
class RetryTask extends TimerTask {

	private final FirmwareUpdateActivity activity;

	private final ResponseListener listener;

	RetryTask(FirmwareUpdateActivity activity, ResponseListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		activity.runOnUiThread(() -> {
			if (!activity.stopped) {
				activity.routerApi.getUpgradeState(listener);
			}
		});
	}
}
