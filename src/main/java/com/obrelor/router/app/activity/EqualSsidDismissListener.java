package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The same-name question closed (also by the back key): saving can be tapped again. */
class EqualSsidDismissListener implements DialogInterface.OnDismissListener {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	EqualSsidDismissListener(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		screen.bigSaveButton.setClickable(true);
	}
}
