package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** Cancel of the router login dialog: the pending job is dropped. */
class NegativeClickListener implements InputDialog.Subscriber {

	private final CloudRegisterManageTwoActivity activity;

	NegativeClickListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.loginDialog.dismiss();
		activity.bindWaitDialog.dismiss();
		activity.pendingAction = 0;
	}
}
