package com.obrelor.router.app.activity;

/** The device's new alias was saved: the screen's name shows it and the dialog closes; else the error is told as for any alias. */
class PreventLoiterAliasSaveCallback extends AliasSaveCallback {

	private final PreventLoiterNetNocation screen;

	PreventLoiterAliasSaveCallback(PreventLoiterNetNocation screen) {
		super(screen);
		this.screen = screen;
	}

	@Override
	public void onSuccess(String alias) {
		screen.deviceName = alias;
		screen.aliasText.setText(alias);
		screen.aliasDialog.dismiss();
	}
}
