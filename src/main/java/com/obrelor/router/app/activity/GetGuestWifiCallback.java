package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.wifi.GuestWifiConfig;
import com.obrelor.router.app.model.wifi.WifiConfig;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The guest network read from the router: kept as the original settings (what a save compares
 * with), with the Wi-Fi whose names the guest network must not take; the screen shows it.
 */
class GetGuestWifiCallback implements RouterApi.Callback {

	private final GuestWifiSettingsActivity screen;

	GetGuestWifiCallback(GuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.loadingDialog.dismiss();
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		screen.wifiSettings = (WifiConfig) data.get("wifi");
		GuestWifiConfig guest = (GuestWifiConfig) data.get("guest");
		screen.originalSettings = guest;
		screen.wifi24gSsid.setText(guest.ssid24g);
		screen.wifi5gSsid.setText(guest.ssid5g);
		screen.wifi24gPassword.setText(guest.password24g);
		screen.guestSwitch.setChecked(guest.enable24g);
		screen.bigSaveButton.setEnabled(true);
	}
}
