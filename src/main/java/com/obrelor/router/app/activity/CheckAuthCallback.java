/*
 * Answers the account's router query for one chosen router: if the cloud call succeeded and the
 * returned list holds a router with that id, the screen logs in to it through the cloud; every
 * other outcome ends the wait.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.util.ToastUtil;

import java.util.List;
import java.util.Map;

/** The account still holds the router: the app reaches it through the cloud. Otherwise refused. */
class CheckAuthCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	private final RouterInfo router;

	CheckAuthCallback(CloudRegisterManageTwoActivity activity, RouterInfo router) {
		this.activity = activity;
		this.router = router;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean success, Map data) {
		if (success) {
			// The match is by id alone, and the return stops the loop at the first hit so the
			// failure lines below do not run.
			for (RouterInfo held : (List<RouterInfo>) data.get("routers")) {
				if (held.id.equals(router.id)) {
					activity.loginRouterCloud(router);
					return;
				}
			}
		}
		// Reached on a failed call and on a list without the router; both close the wait dialog
		// before the toast.
		activity.bindWaitDialog.dismiss();
		ToastUtil.show(activity, R.string.router_offline_title_ios);
	}
}
