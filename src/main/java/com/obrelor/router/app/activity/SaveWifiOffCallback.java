package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to saving the schedule: the screen returns it to its caller, or says it failed. */
class SaveWifiOffCallback implements RouterApi.Callback {

	private final SchedWifiOffActivity screen;

	SaveWifiOffCallback(SchedWifiOffActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.savingDialog.dismiss();
		if (success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.save_successfully);
			screen.saveAndFinish();
		} else {
			ToastUtil.showError(screen.getApplicationContext(), R.string.save_failed);
			screen.bigSaveButton.setClickable(true);
		}
	}
}
