/*
 * The confirm dialog's callback only calls the screen's saveSettings and adds no check of its own,
 * so what is saved is up to the screen.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** Both bands off confirmed: the settings are saved. */
class SaveWithoutWifiConfirmListener implements ConfirmDialogUtils.Callback {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	SaveWithoutWifiConfirmListener(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.saveSettings();
	}
}
