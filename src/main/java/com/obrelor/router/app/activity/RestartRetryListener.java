package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** Retry of a reboot that failed: reboots again, whichever button. */
class RestartRetryListener implements DialogInterface.OnClickListener {

	private final RestartRoute screen;

	RestartRetryListener(RestartRoute screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.restartDevice();
	}
}
