package com.obrelor.router.app.activity;

import java.util.Map;

/** Whether the router on the phone's network answers: when it does not, the list is fetched again. */
class OnlineCheckCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	OnlineCheckCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			activity.obtainLocalList();
		}
	}
}
