package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to saving the Wi-Fi or guest settings: saved closes the screen; else it says so. */
class WifiSettingsCallback implements ResponseListener {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	WifiSettingsCallback(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.bigSaveButton.setClickable(true);
		if (success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.save_successfully);
			screen.finish();
		} else {
			ToastUtil.showError(screen.getApplicationContext(), R.string.save_failed);
		}
	}
}
