package com.obrelor.router.app.activity;

import android.view.View;

/** The speed control screen's back button: the screen closes. */
class BandwidthBackClickListener implements View.OnClickListener {

	private final BandwidthControlActivity screen;

	BandwidthBackClickListener(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finish();
	}
}
