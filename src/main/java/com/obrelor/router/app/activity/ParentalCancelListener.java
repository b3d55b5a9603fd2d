package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The question before the clients are read, not confirmed: the screen closes. */
class ParentalCancelListener implements ConfirmDialogUtils.Callback {

	private final ParentalControlsActivity screen;

	ParentalCancelListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.finish();
	}
}
