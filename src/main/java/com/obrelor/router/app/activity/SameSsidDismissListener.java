package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The same-name question closed (also by the back key): saving can be tapped again. */
class SameSsidDismissListener implements DialogInterface.OnDismissListener {

	private final GuestWifiSettingsActivity screen;

	SameSsidDismissListener(GuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		screen.bigSaveButton.setClickable(true);
	}
}
