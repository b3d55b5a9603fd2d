package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;

import java.util.List;
import java.util.Map;

/**
 * The router on the phone's network answered (or not): it heads the list (type 100); then the
 * cloud is asked about it and the routers kept on the phone.
 */
class LocalRoutersCallback implements RouterApi.Callback {

	private final CloudAreadyLoginActivity activity;

	LocalRoutersCallback(CloudAreadyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean success, Map data) {
		activity.loading = false;
		List<String> ids = activity.queryRouterIds();
		if (success) {
			String sn = (String) data.get("sn");
			activity.routers.put(sn, new RouterInfo(sn, sn, (String) data.get("product"), 100, RouterMode.ONLINE));
			if (!ids.contains(sn)) {
				ids.add(sn);
			}
		}
		activity.authenticateRouters(ids);
	}
}
