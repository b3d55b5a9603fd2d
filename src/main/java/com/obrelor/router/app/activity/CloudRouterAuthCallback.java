package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The cloud named the device server of a router of the account: the app binds to it, then reads its info. */
class CloudRouterAuthCallback implements RouterApi.Callback {

	private final CloudAreadyLoginActivity activity;

	private final RouterInfo router;

	CloudRouterAuthCallback(CloudAreadyLoginActivity activity, RouterInfo router) {
		this.activity = activity;
		this.router = router;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			activity.bindDialog.dismiss();
			ToastUtil.show(activity, R.string.router_offline_title_ios);
			return;
		}
		RouterApi.bindRouter(router.id, new RouterApi.Callback() {
			@Override
			public void onResult(boolean bound, Map reply) {
				if (bound) {
					activity.selectRouter(router.id);
				} else {
					activity.bindDialog.dismiss();
					ToastUtil.show(activity, R.string.router_offline_title_ios);
				}
			}
		});
	}
}
