/*
 * Routes a tap on the protection screen's back view through onBackPressed, so it behaves the same
 * as the system back key.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** Back from the protection against unknown clients. */
class PreventLoiterBackListener implements View.OnClickListener {

	private final PreventLoiterNetActivity screen;

	PreventLoiterBackListener(PreventLoiterNetActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.onBackPressed();
	}
}
