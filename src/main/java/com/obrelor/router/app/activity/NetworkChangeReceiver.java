package com.obrelor.router.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelor.router.app.network.NetworkHelper;

/** The phone's network changed while the list shows: the list is fetched again on Wi-Fi. */
class NetworkChangeReceiver extends BroadcastReceiver {

	private final CloudRegisterManageTwoActivity activity;

	boolean stopped;

	NetworkChangeReceiver(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		stopped = false;
		if (!activity.isLoadingLocal && NetworkHelper.isWifiConnected(context)) {
			activity.obtainLocalList();
		}
	}
}
