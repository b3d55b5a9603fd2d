package com.obrelor.router.app.activity;

import android.content.DialogInterface;

/** The alias dialog's confirm button: the typed alias is sent. */
class AliasConfirmListener implements DialogInterface.OnClickListener {

	private final DeleteBlacklistActivity screen;

	AliasConfirmListener(DeleteBlacklistActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		screen.submitAlias();
	}
}
