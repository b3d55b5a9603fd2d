package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The alias dialog's cancel button: the dialog closes, nothing is sent. */
class AliasCancelListener implements DialogInterface.OnClickListener {

	private final DeleteBlacklistActivity screen;

	AliasCancelListener(DeleteBlacklistActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.aliasDialog.dismiss();
	}
}
