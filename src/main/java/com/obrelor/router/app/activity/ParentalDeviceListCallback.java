/*
 * Fills the parental control screen's client list from the router's "hosts" entry, puts the count
 * in the header and redraws the list. A failed request only shows a toast and leaves the list as
 * it was.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.List;
import java.util.Map;

/** The router's clients for the parental control screen: listed, with their count in the header. */
class ParentalDeviceListCallback implements RouterApi.Callback {

	private final ParentalControlsActivity screen;

	ParentalDeviceListCallback(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		// A reply that arrives after the screen has stopped is dropped, so no views are touched.
		if (screen.stopped) {
			return;
		}
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		// The list is cleared and refilled in place, keeping the object the adapter reads. For
		// example, 3 hosts give a header count of 3.
		screen.hosts.clear();
		screen.hosts.addAll((List) data.get("hosts"));
		screen.hostListHeader.setText(screen.getString(R.string.device_list_header, screen.hosts.size()));
		screen.hostAdapter.notifyDataSetChanged();
	}
}
