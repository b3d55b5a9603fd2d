package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** The alias dialog's right (OK) button: the typed alias is saved. */
class AliasDialogCancelCallback implements InputDialog.Subscriber {

	private final PreventLoiterNetNocation screen;

	AliasDialogCancelCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void call() {
		screen.saveAlias();
	}
}
