package com.obrelor.router.app.activity;

import android.view.View;

/** Back from the time limit: nothing was changed, so no reboot is asked for. */
class TimeLimitBackListener implements View.OnClickListener {

	private final ParentalControlTimeLimit screen;

	TimeLimitBackListener(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finishWithResult(false);
	}
}
