package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The check did not get the router's answer and the user checks again. */
class InspectionStatusCallback implements ConfirmDialogUtils.Callback {

	private final SafeInspectionActivity screen;

	InspectionStatusCallback(SafeInspectionActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		screen.scheduleResetTimer();
	}
}
