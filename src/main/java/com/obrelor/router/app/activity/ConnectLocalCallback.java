package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The router on the phone's network answered: it is the router the app manages now. */
class ConnectLocalCallback implements RouterApi.Callback {

	private final CloudAreadyLoginActivity activity;

	ConnectLocalCallback(CloudAreadyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		activity.bindDialog.dismiss();
		if (success) {
			activity.finish();
		} else {
			ToastUtil.show(activity, R.string.router_offline_title_ios);
		}
	}
}
