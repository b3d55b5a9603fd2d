package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** The alias dialog's left (cancel) button: the dialog closes, nothing is sent. */
class AliasDialogCallback implements InputDialog.Subscriber {

	private final PreventLoiterNetNocation screen;

	AliasDialogCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void call() {
		screen.aliasDialog.dismiss();
	}
}
