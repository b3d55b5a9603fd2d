package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** Both bands off not confirmed: nothing is sent, saving can be tapped again. */
class SaveWithoutWifiCancelListener implements ConfirmDialogUtils.Callback {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	SaveWithoutWifiCancelListener(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.bigSaveButton.setClickable(true);
	}
}
