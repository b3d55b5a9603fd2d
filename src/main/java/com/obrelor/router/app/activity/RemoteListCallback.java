/*
 * Turns the cloud's reply into the activity's router list. It records whether the account is
 * logged in, adds each router whose id the list lacks, hands the activity the reply's routers,
 * redraws, and closes both refresh indicators.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.cloud.RouterInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The cloud's routers of the account ("routers"): listed after the current router. */
class RemoteListCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	RemoteListCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean success, Map data) {
		CloudRegisterManageTwoActivity.loggedIn = success;
		// On failure the list is empty, so nothing is added, but the indicators still close.
		List<RouterInfo> routers = success ? (List<RouterInfo>) data.get("routers") : new ArrayList<RouterInfo>();
		for (RouterInfo router : routers) {
			// An id already held keeps its entry, so a router the cloud repeats is added once.
			if (!activity.routerList.containsKey(router.id)) {
				activity.routerList.put(router.id, router);
			}
		}
		activity.updateRouterList(routers);
		activity.adapter.notifyDataSetChanged();
		activity.refreshDialog.dismiss();
		activity.refreshListView.onRefreshComplete();
	}
}
