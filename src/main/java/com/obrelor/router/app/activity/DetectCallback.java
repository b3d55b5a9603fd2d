package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;
import java.util.TimerTask;

/**
 * The connection type the router found: kept, and (unless the user chose one first) taken as if
 * its button were tapped. While the router is still looking, it is asked again a second later.
 */
class DetectCallback implements ResponseListener {

	private final CollectionTypeActivity screen;

	DetectCallback(CollectionTypeActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success || screen.userSelected) {
			return;
		}
		int type = (Integer) data.get("nettype");
		if (type >= 0 && type <= 2) {
			AppState.setConnectionType(type);
			screen.handleTypeClick(type);
		} else if (type != -2 && screen.detectTimer != null) {
			screen.detectTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					RouterApi.detectWanType(DetectCallback.this);
				}
			}, 1000);
		}
	}
}
