/*
 * Opens the internet settings screen from the OK button of the main screen's network settings
 * dialog, sliding it in from the right.
 */
package com.obrelor.router.app.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrelor.router.app.R;

/** The network settings dialog's OK: opens the internet settings. */
class NetSetOkListener implements DialogInterface.OnClickListener {

	private final MainActivityTwo activity;

	NetSetOkListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, InternetSettingsActivity.class));
		// This call must follow startActivity, so that the slide animation replaces the default
		// transition for that launch.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
