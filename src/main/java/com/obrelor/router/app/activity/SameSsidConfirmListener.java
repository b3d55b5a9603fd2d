package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The same guest name on both bands confirmed: the settings are sent. */
class SameSsidConfirmListener implements ConfirmDialogUtils.Callback {

	private final GuestWifiSettingsActivity screen;

	SameSsidConfirmListener(GuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.submitSettings();
	}
}
