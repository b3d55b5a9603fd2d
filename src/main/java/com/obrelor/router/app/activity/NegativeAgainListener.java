package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

/** Cancel of the dialog that asks for the router password again: the pending job is dropped. */
class NegativeAgainListener implements InputDialog.Subscriber {

	private final CloudRegisterManageTwoActivity activity;

	NegativeAgainListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.loginAgainDialog.dismiss();
		activity.pendingAction = 0;
	}
}
