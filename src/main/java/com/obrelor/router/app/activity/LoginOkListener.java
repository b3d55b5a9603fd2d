package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The login dialog's OK: logs in with the password typed. */
class LoginOkListener implements DialogInterface.OnClickListener {

	private final MainActivityTwo activity;

	LoginOkListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loginWithDialog(activity.loginDialog);
	}
}
