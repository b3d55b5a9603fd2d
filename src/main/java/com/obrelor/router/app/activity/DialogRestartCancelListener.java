package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The reboot dialog cancelled: nothing is sent, the restart button can be used again. */
class DialogRestartCancelListener implements DialogInterface.OnCancelListener {

	private final RestartRoute screen;

	DialogRestartCancelListener(RestartRoute screen) {
		this.screen = screen;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
