package com.obrelor.router.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The router's WAN changed: the main screen reads its state again (when logged in). */
class WanChangeReceiver extends BroadcastReceiver {

	private final MainActivityTwo activity;

	WanChangeReceiver(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshIfLoggedIn();
	}
}
