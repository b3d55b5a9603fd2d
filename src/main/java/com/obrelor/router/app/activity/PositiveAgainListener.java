package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** OK of the dialog that asks for the router password again: logs in with it. */
class PositiveAgainListener implements InputDialog.Subscriber {

	private final CloudRegisterManageTwoActivity activity;

	PositiveAgainListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.loginLocalRouter(activity.loginAgainDialog);
	}
}
