package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ToastUtil;

/** The reboot could not be asked for: the screen says so. */
class RebootFailListener implements ConfirmDialogUtils.Callback {

	private final DeviceParentalControlActivity screen;

	RebootFailListener(DeviceParentalControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		ToastUtil.show(screen.getApplicationContext(), R.string.default_error);
	}
}
