package com.obrelor.router.app.activity;

import android.content.Intent;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The automatic connection set: the Wi-Fi step follows (its back comes here, flag 0). When the
 * router refuses, the buttons may be tapped again.
 */
class ConnectionTypeCallback implements ResponseListener {

	private final CollectionTypeActivity screen;

	ConnectionTypeCallback(CollectionTypeActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			screen.setButtonsClickable(1);
			ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
			return;
		}
		AppState.setConnectionType(0);
		Intent intent = new Intent(screen, WifiSettingActivity.class);
		intent.putExtra("flag", 0);
		screen.startActivity(intent);
		screen.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}
}
