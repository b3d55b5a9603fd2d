package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The warning's cancel: the warning has closed and the client stays as it is. */
class BlacklistDialogCancelListener implements DialogInterface.OnClickListener {

	BlacklistDialogCancelListener(HostSpeedControlActivity screen) {
		// nothing of the screen changes
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
