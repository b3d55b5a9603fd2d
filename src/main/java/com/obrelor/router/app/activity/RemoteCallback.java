package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The chosen router answered with its info: it is the router the app manages now. */
class RemoteCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	RemoteCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		activity.bindWaitDialog.dismiss();
		if (success) {
			activity.selectedRouter = activity.pendingRouter;
			activity.finish();
		} else {
			ToastUtil.show(activity, R.string.router_offline_title_ios);
		}
	}
}
