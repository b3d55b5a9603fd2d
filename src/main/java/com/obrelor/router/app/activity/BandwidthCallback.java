package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;

import java.util.Map;

/** The router's line bandwidth: the picker's steps are scaled to it. */
class BandwidthCallback implements ResponseListener {

	private final HostSpeedControlActivity screen;

	BandwidthCallback(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			screen.setDownloadLimit((Integer) data.get("down"));
			screen.setUploadLimit((Integer) data.get("up"));
		}
	}
}
