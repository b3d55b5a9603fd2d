package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.wifi.WifiConfig;

import java.util.Map;

/** The router's Wi-Fi: the set-up's Wi-Fi step starts from its name and password (2.4 GHz). */
class WifiConfigApLogic implements ResponseListener {

	private final WifiSettingActivity screen;

	WifiConfigApLogic(WifiSettingActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success && data.get("wifi") instanceof WifiConfig) {
			WifiConfig wifi = (WifiConfig) data.get("wifi");
			screen.ssidEdit.setText(wifi.ssid24g);
			screen.pwdEdit.setText(wifi.password24g);
		}
	}
}
