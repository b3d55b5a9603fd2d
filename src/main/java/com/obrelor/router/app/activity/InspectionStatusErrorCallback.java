package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The check did not get the router's answer and the user gives up: the screen closes. */
class InspectionStatusErrorCallback implements ConfirmDialogUtils.Callback {

	private final SafeInspectionActivity screen;

	InspectionStatusErrorCallback(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.finish();
	}
}
