package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterState;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The main screen's poll of the router's state: drawn, then read again after five seconds while
 * the screen shows (onStop cancels the timer). A router that stops answering is shown as gone.
 */
class PollCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	PollCallback(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (activity.wasStopped || activity.isFinishing()) {
			return;
		}
		if (!success) {
			MainActivityTwo.netState = 4;
			activity.refreshStatusView();
			return;
		}
		activity.applyRouterStatus((RouterState) data.get("state"));
		activity.refreshStatusView();
		// one timer: a poll started again (on return to the screen) replaces the one before
		if (activity.pollTimer != null) {
			activity.pollTimer.cancel();
		}
		activity.pollTimer = new Timer();
		activity.pollTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.uiHandler.post(() -> activity.routerApi.pollStatus(PollCallback.this));
			}
		}, 5000);
	}
}
