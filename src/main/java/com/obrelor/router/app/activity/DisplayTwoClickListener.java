package com.obrelor.router.app.activity;

import android.view.View;

/**
 * The line under the router's state: "please log in" opens the login dialog; "help" (no router
 * reached) shows how to reach one.
 */
class DisplayTwoClickListener implements View.OnClickListener {

	private final MainActivityTwo activity;

	DisplayTwoClickListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MainActivityTwo.netState == 0) {
			activity.createLoginDialog();
			activity.loginDialog.show();
		} else {
			activity.noDeviceDialog.show();
		}
	}
}
