package com.obrelor.router.app.activity;

import com.obrelor.router.app.util.ConfirmDialogUtils;

/** The confirmation's cancel: nothing is sent; the limits shown stay. */
class BlacklistConfirmCancelListener implements ConfirmDialogUtils.Callback {

	BlacklistConfirmCancelListener(HostSpeedControlActivity screen) {
		// nothing of the screen changes
	}

	@Override
	public void onClick() {
	}
}
