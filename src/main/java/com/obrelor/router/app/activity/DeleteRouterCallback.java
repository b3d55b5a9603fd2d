package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The cloud deleted the router from the account: the list is fetched again. Or it refused. */
class DeleteRouterCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	DeleteRouterCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		activity.pendingAction = 0;
		if (success) {
			ToastUtil.show(activity, R.string.cloud_list_unbind_sucess_android);
			activity.refreshDialog.show();
			activity.obtainLocalList();
		} else {
			ToastUtil.show(activity, R.string.delete_router_failed);
		}
	}
}
