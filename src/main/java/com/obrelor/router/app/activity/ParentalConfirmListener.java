package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The question before the clients are read, confirmed: they are read. */
class ParentalConfirmListener implements ConfirmDialogUtils.Callback {

	private final ParentalControlsActivity screen;

	ParentalConfirmListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		RouterApi.requestDeviceList(new ParentalDeviceListCallback(screen));
	}
}
