package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The out-of-memory dialog closed by the back key: as its cancel, no upgrade; the screen closes. */
class NoMemoryCancelListener implements DialogInterface.OnCancelListener {

	private final FirmwareUpdateActivity activity;

	NoMemoryCancelListener(FirmwareUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
