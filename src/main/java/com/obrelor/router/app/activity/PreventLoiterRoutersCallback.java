package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.cloud.RouterInfo;

import java.util.List;
import java.util.Map;

/**
 * The account's routers from the cloud, for the device's screen: the router with the screen's
 * serial number becomes the current router (back then tells the message list whether it is online);
 * when the cloud does not answer, the router counts as offline.
 */
class PreventLoiterRoutersCallback implements RouterApi.Callback {

	private final PreventLoiterNetNocation screen;

	PreventLoiterRoutersCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			screen.showOfflineChangeDialog();
			return;
		}
		Object routers = data.get("routers");
		if (routers instanceof List) {
			for (Object router : (List) routers) {
				if (((RouterInfo) router).id.equals(screen.sn)) {
					screen.currentRouter = (RouterInfo) router;
				}
			}
		}
	}
}
