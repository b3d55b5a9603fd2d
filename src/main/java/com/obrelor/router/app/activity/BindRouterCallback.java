package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The device server bound the app to the router: its info loads through the cloud. */
class BindRouterCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	BindRouterCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			AppState.linkType = LinkType.CLOUD_ACCOUNT_LINK;
			activity.loadRouterList();
		} else {
			activity.bindWaitDialog.dismiss();
			ToastUtil.show(activity, R.string.router_offline_title_ios);
		}
	}
}
