package com.obrelor.router.app.activity;

import com.obrelor.router.app.view.InputDialog;

import java.util.Map;

/**
 * The login to the router on the phone's network with the dialog's password: then the pending
 * deletion runs, or the router's info loads; a refused login asks again.
 */
class LocalLoginCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	private final InputDialog dialog;

	LocalLoginCallback(CloudRegisterManageTwoActivity activity, InputDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			activity.bindWaitDialog.dismiss();
			activity.showLoginAgainDialog();
		} else if (activity.pendingAction == 2 && activity.pendingRouter != null) {
			activity.deleteRouter(activity.pendingRouter);
		} else {
			activity.loadRouterList();
		}
	}
}
