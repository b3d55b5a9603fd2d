package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The "log in again" dialog's OK: logs in with the password typed. */
class LoginAgainOkListener implements DialogInterface.OnClickListener {

	private final MainActivityTwo activity;

	LoginAgainOkListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loginWithDialog(activity.loginAgainDialog);
	}
}
