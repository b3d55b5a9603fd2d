package com.obrelor.router.app.activity;

import android.content.Intent;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The PPPoE account set: the Wi-Fi step follows (its back comes here, flag 2). Next may be tapped
 * again either way; when the router refuses, the user stays here.
 */
class PppoeSaveCallback implements ResponseListener {

	private final PppoeSettingActivity screen;

	PppoeSaveCallback(PppoeSettingActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.nextButton.setClickable(true);
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
			return;
		}
		AppState.setConnectionType(2);
		Intent intent = new Intent(screen, WifiSettingActivity.class);
		intent.putExtra("flag", 2);
		screen.startActivity(intent);
		screen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
