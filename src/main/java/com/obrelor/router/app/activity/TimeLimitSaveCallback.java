package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to saving the time limit: the screen closes (no reboot needed), or says it failed. */
class TimeLimitSaveCallback implements RouterApi.Callback {

	private final ParentalControlTimeLimit screen;

	TimeLimitSaveCallback(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.savingDialog.dismiss();
		screen.bigSaveButton.setClickable(true);
		if (success) {
			screen.finishWithResult(false);
		} else {
			ToastUtil.show(screen.getApplicationContext(), R.string.save_parentcontrol_failed);
		}
	}
}
