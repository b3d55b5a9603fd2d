package com.obrelor.router.app.activity;

import android.view.LayoutInflater;

/** The online clients of the protection screen. */
class OnlineDeviceAdapter extends HostRowAdapter {

	OnlineDeviceAdapter(PreventLoiterNetActivity screen, LayoutInflater inflater) {
		super(screen.onlineDevices, inflater);
	}
}
