package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The confirmation closed: the screen no longer holds it. */
class BlacklistConfirmDismissListener implements DialogInterface.OnDismissListener {

	private final HostSpeedControlActivity screen;

	BlacklistConfirmDismissListener(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		screen.confirmDialog = null;
	}
}
