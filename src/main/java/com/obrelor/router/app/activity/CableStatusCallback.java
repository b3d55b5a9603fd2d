package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;
import java.util.TimerTask;

/**
 * Whether a cable is in the WAN port: Next goes on once one is (linked 0); until then the router
 * is asked again every two seconds while the screen is shown.
 */
class CableStatusCallback implements ResponseListener {

	private final CableConnectionActivity screen;

	CableStatusCallback(CableConnectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			screen.linked = (Integer) data.get("linked");
		}
		if (screen.linked != 0 && !screen.stopped && screen.pollTimer != null) {
			screen.pollTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					RouterApi.getCableStatus(CableStatusCallback.this);
				}
			}, 2000);
		}
	}
}
