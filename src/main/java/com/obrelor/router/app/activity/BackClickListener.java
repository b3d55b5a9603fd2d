package com.obrelor.router.app.activity;

import android.app.Activity;
import android.view.View;

/** The header's back button: back, as the system's back key goes. */
class BackClickListener implements View.OnClickListener {

	private final Activity screen;

	BackClickListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.onBackPressed();
	}
}
