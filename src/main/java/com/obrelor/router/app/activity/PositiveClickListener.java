package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** OK of the router login dialog: logs in with its password. */
class PositiveClickListener implements InputDialog.Subscriber {

	private final CloudRegisterManageTwoActivity activity;

	PositiveClickListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.loginLocalRouter(activity.loginDialog);
	}
}
