package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The reboot not confirmed: the change waits for the router's next restart. */
class RebootCancelListener implements ConfirmDialogUtils.Callback {

	RebootCancelListener(DeviceParentalControlActivity screen) {
	}

	@Override
	public void onClick() {
	}
}
