package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The same name on both bands confirmed: the settings are saved. */
class EqualSsidConfirmListener implements ConfirmDialogUtils.Callback {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	EqualSsidConfirmListener(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.saveSettings();
	}
}
