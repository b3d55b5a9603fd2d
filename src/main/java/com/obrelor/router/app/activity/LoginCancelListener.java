package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The login dialog's cancel: the dialog has closed; the main screen stays as it is. */
class LoginCancelListener implements DialogInterface.OnClickListener {

	private final MainActivityTwo activity;

	LoginCancelListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshStatusView();
	}
}
