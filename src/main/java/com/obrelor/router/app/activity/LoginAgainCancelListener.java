package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The "log in again" dialog's cancel: the dialog has closed; the main screen stays as it is. */
class LoginAgainCancelListener implements DialogInterface.OnClickListener {

	private final MainActivityTwo activity;

	LoginAgainCancelListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshStatusView();
	}
}
