package com.obrelor.router.app.activity;

import android.view.View;

/**
 * The router's state in the middle of the main screen: not logged in, it opens the login dialog;
 * a router whose internet is not set up, the network settings dialog; no router, the help.
 */
class DisplayClickListener implements View.OnClickListener {

	private final MainActivityTwo activity;

	DisplayClickListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (MainActivityTwo.netState) {
		case 0:
			activity.createLoginDialog();
			activity.loginDialog.show();
			break;
		case 1:
		case 2:
			activity.createNetSetDialog();
			activity.netSetDialog.show();
			break;
		case 4:
		case 5:
			activity.noDeviceDialog.show();
			break;
		}
	}
}
