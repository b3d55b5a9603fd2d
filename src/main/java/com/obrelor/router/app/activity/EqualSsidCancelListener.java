package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The same name on both bands not confirmed: nothing is sent, saving can be tapped again. */
class EqualSsidCancelListener implements ConfirmDialogUtils.Callback {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	EqualSsidCancelListener(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.bigSaveButton.setClickable(true);
	}
}
