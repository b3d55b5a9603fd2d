package com.obrelor.router.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelor.router.app.link.LinkManager;

/** The phone's network changed: PushService takes the push link anew. */
class ConnectivityReceiver extends BroadcastReceiver {

	private final PushService service;

	ConnectivityReceiver(PushService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.mgr = LinkManager.getInstance();
	}
}
