/*
 * Replaces the protection screen's online and black lists with the router's "hosts" and
 * "blacklist" entries, updates both headers' counts and redraws both adapters. A failed request
 * only shows a toast.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.List;
import java.util.Map;

/** The router's clients and black list for the protection screen: listed, counted in the headers. */
class PreventLoiterDeviceListCallback implements RouterApi.Callback {

	private final PreventLoiterNetActivity screen;

	PreventLoiterDeviceListCallback(PreventLoiterNetActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		// Replies that arrive after the screen has stopped are ignored.
		if (screen.stopped) {
			return;
		}
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		// Both lists are cleared and refilled in place, because the adapters were built on these
		// same list objects. For example, 4 hosts and 1 blocked client make the headers read 4 and
		// 1.
		screen.onlineDevices.clear();
		screen.onlineDevices.addAll((List) data.get("hosts"));
		screen.blackDevices.clear();
		screen.blackDevices.addAll((List) data.get("blacklist"));
		screen.onlineHeader.setText(screen.getString(R.string.device_list_header, screen.onlineDevices.size()));
		screen.blackHeader.setText(screen.getString(R.string.black_list_header, screen.blackDevices.size()));
		screen.onlineAdapter.notifyDataSetChanged();
		screen.blackAdapter.notifyDataSetChanged();
	}
}
