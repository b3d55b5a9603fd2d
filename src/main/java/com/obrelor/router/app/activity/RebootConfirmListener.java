package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** A change that needs the router restarted, confirmed: the router reboots. */
class RebootConfirmListener implements ConfirmDialogUtils.Callback {

	private final DeviceParentalControlActivity screen;

	RebootConfirmListener(DeviceParentalControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		RouterApi.reboot(new RestartCallback(screen));
	}
}
