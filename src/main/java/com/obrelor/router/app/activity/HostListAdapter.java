package com.obrelor.router.app.activity;

import android.view.LayoutInflater;

/** The clients on the speed control screen. */
class HostListAdapter extends HostRowAdapter {

	HostListAdapter(BandwidthControlActivity screen, LayoutInflater inflater) {
		super(screen.hostList, inflater);
	}
}
