package com.obrelor.router.app.activity;

import java.util.Map;

/**
 * The login to the router on the phone's network with the saved password: the router's info
 * loads; without it the list screen asks for the password (its message 0).
 */
class AutoLoginCallback implements RouterApi.Callback {

	private CloudRegisterManageTwoActivity manageActivity;

	private CloudAreadyLoginActivity listActivity;

	AutoLoginCallback(CloudRegisterManageTwoActivity activity) {
		manageActivity = activity;
	}

	AutoLoginCallback(CloudAreadyLoginActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (manageActivity != null) {
			if (success) {
				manageActivity.loadRouterList();
			} else {
				manageActivity.handler.sendEmptyMessage(0);
			}
		} else if (success) {
			listActivity.connectLocalRouter();
		} else {
			listActivity.handler.sendEmptyMessage(0);
		}
	}
}
