/*
 * Refills the speed control screen's client list and black list in place from the answer's "hosts"
 * and "blacklist", tells both adapters, and writes each list's size into its tab.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;

import java.util.List;
import java.util.Map;

/** The router's clients and black list: the two lists and their tabs' counts show them. */
class HostListCallback implements ResponseListener {

	private final BandwidthControlActivity screen;

	HostListCallback(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		// A failed answer, or one arriving while the screen is paused, leaves the lists and tabs
		// as they were.
		if (!success || screen.paused) {
			return;
		}
		// The same list object is refilled because HostListAdapter reads screen.hostList directly;
		// a new list would not reach it.
		screen.hostList.clear();
		screen.hostList.addAll((List) data.get("hosts"));
		screen.blackList.clear();
		screen.blackList.addAll((List) data.get("blacklist"));
		screen.hostAdapter.notifyDataSetChanged();
		screen.blackAdapter.notifyDataSetChanged();
		// With 3 clients, the tab shows device_list_header formatted with 3.
		screen.hostRadio.setText(screen.getString(R.string.device_list_header, screen.hostList.size()));
		screen.blackRadio.setText(screen.getString(R.string.black_list_header, screen.blackList.size()));
	}
}
