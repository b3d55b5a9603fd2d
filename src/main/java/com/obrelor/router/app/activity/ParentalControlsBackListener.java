/*
 * Routes a tap on the parental control screen's back view through onBackPressed, so it behaves the
 * same as the system back key.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** Back from the parental control screen. */
class ParentalControlsBackListener implements View.OnClickListener {

	private final ParentalControlsActivity screen;

	ParentalControlsBackListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.onBackPressed();
	}
}
