package com.obrelor.router.app.activity;

import android.view.LayoutInflater;

/** The clients on the router's black list. */
class BlackListAdapter extends HostRowAdapter {

	BlackListAdapter(PreventLoiterNetActivity screen, LayoutInflater inflater) {
		super(screen.blackDevices, inflater);
	}
}
