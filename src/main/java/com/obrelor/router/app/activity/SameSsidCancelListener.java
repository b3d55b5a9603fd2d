package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The same guest name on both bands not confirmed: nothing is sent, saving can be tapped again. */
class SameSsidCancelListener implements ConfirmDialogUtils.Callback {

	private final GuestWifiSettingsActivity screen;

	SameSsidCancelListener(GuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.bigSaveButton.setClickable(true);
	}
}
