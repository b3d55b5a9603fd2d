package com.obrelor.router.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.util.ConfirmDialogUtils;

/**
 * The phone's network changed while a screen that needs the router shows: when the phone left
 * Wi-Fi, the screen says how to reach the router again. Once stopped it tells nothing.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private final Activity screen;

	public boolean stopped;

	public ConnectivityReceiver(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!stopped && !screen.isFinishing() && !NetworkHelper.isWifiConnected(context)) {
			ConfirmDialogUtils.showConnectionTips(screen);
		}
	}
}
