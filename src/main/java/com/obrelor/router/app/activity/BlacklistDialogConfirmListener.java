package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The warning's "add to black list": the screen asks once more before it sends the client. */
class BlacklistDialogConfirmListener implements DialogInterface.OnClickListener {

	private final HostSpeedControlActivity screen;

	BlacklistDialogConfirmListener(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.confirmBlacklist();
	}
}
