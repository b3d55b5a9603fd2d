/*
 * Dismisses the main screen's no-router help dialog when its close view is tapped.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** Closes the "no router" help. */
class ExitTipsClickListener implements View.OnClickListener {

	private final MainActivityTwo activity;

	ExitTipsClickListener(MainActivityTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noDeviceDialog.dismiss();
	}
}
