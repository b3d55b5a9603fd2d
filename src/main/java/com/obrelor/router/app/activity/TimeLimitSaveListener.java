package com.obrelor.router.app.activity;

import android.view.View;

/** Save of the time limit: blocked until the router's info is read and while a save is under way. */
class TimeLimitSaveListener implements View.OnClickListener {

	private final ParentalControlTimeLimit screen;

	TimeLimitSaveListener(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		if (screen.routerInfo == null || screen.pending) {
			return;
		}
		screen.bigSaveButton.setClickable(false);
		screen.saveSchedule();
	}
}
