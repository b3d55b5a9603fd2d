package com.obrelor.router.app.activity;

/** The device's new alias on the parental control screen: the header shows it with the label. */
class AliasUpdateCallback extends AliasSaveCallback {

	private final DeviceParentalControlActivity screen;

	AliasUpdateCallback(DeviceParentalControlActivity screen) {
		super(screen);
		this.screen = screen;
	}

	@Override
	public void onSuccess(String alias) {
		super.onSuccess(alias);
		screen.headerTitle.setText(alias);
		screen.host.setAlias(alias);
	}
}
