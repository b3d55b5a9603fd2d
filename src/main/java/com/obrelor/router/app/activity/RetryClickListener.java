package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** An error dialog's retry: the screen asks the router's upgrade status again. */
class RetryClickListener implements DialogInterface.OnClickListener {

	private final FirmwareUpdateActivity activity;

	RetryClickListener(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.queryStatus();
	}
}
