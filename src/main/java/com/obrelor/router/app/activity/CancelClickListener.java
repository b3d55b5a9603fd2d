package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The out-of-memory dialog's cancel: no upgrade; the screen closes. */
class CancelClickListener implements DialogInterface.OnClickListener {

	private final FirmwareUpdateActivity activity;

	CancelClickListener(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
