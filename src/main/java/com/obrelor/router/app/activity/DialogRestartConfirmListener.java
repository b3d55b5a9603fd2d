package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The reboot dialog's buttons: the positive one reboots the router. */
class DialogRestartConfirmListener implements DialogInterface.OnClickListener {

	private final RestartRoute screen;

	DialogRestartConfirmListener(RestartRoute screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			screen.restartDevice();
		}
	}
}
