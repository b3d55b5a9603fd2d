package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The cloud named the device server of the tapped router: the app binds to it there. */
class RouterItemCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	private final RouterInfo router;

	RouterItemCallback(CloudRegisterManageTwoActivity activity, RouterInfo router) {
		this.activity = activity;
		this.router = router;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			activity.pendingRouter = router;
			activity.bindRouter(router.id);
		} else {
			activity.bindWaitDialog.dismiss();
			ToastUtil.show(activity, R.string.router_offline_title_ios);
		}
	}
}
