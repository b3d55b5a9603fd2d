package com.obrelor.router.app.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The "no router" help's "connect": the phone's Wi-Fi settings, to join the router's Wi-Fi. */
class TryConnectClickListener implements View.OnClickListener {

	private final MainActivityTwo activity;

	TryConnectClickListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noDeviceDialog.dismiss();
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
