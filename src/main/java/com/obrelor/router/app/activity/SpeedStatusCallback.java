package com.obrelor.router.app.activity;

import android.view.View;

import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/**
 * The router's speed control switch: the screen's switch shows it (marked as a refresh, so the
 * switch's listener sends nothing back) and the client lists show while it is on.
 */
class SpeedStatusCallback implements ResponseListener {

	private final BandwidthControlActivity screen;

	SpeedStatusCallback(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			return;
		}
		boolean on = Boolean.TRUE.equals(data.get("enable"));
		screen.refreshing = true;
		screen.globalSwitch.setChecked(on);
		screen.refreshing = false;
		screen.speedListContainer.setVisibility(on ? View.VISIBLE : View.GONE);
	}
}
