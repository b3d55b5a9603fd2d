/*
 * On a successful reply, the cloud's router list goes to addRoutersToMap and is then merged into
 * the activity's routers map by id. Entries already in the map keep their value. Whatever the
 * outcome, the list is redrawn and both refresh indicators are stopped.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.cloud.RouterInfo;

import java.util.List;
import java.util.Map;

/** The cloud's routers ("routers") join the list after the router on the phone's network. */
class AuthRoutersCallback implements RouterApi.Callback {

	private final CloudAreadyLoginActivity activity;

	AuthRoutersCallback(CloudAreadyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean success, Map data) {
		if (success) {
			List<RouterInfo> devices = (List<RouterInfo>) data.get("routers");
			activity.addRoutersToMap(devices);
			for (RouterInfo router : devices) {
				// An id already present keeps its existing entry, so a router found first is not
				// replaced by the cloud's copy.
				if (!activity.routers.containsKey(router.id)) {
					activity.routers.put(router.id, router);
				}
			}
		}
		// Runs on failure too, so the dialog and the pull-to-refresh never stay open.
		activity.adapter.notifyDataSetChanged();
		activity.refreshDialog.dismiss();
		activity.routerListView.onRefreshComplete();
	}
}
