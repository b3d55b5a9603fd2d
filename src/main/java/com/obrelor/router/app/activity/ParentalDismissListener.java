package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The question closed: a refresh held back while it showed runs now. */
class ParentalDismissListener implements DialogInterface.OnDismissListener {

	private final ParentalControlsActivity screen;

	ParentalDismissListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!screen.stopped && screen.globalEnabled) {
			screen.refreshData();
		}
	}
}
