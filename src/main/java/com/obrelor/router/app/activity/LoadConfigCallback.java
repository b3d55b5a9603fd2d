package com.obrelor.router.app.activity;

import android.view.View;

import com.obrelor.router.app.R;
import com.obrelor.router.app.data.model.ScheduleConfig;
import com.obrelor.router.app.model.wifi.GuestWifiConfig;
import com.obrelor.router.app.model.wifi.WifiConfig;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The Wi-Fi settings read when the screen opens: the primary Wi-Fi, the guest network and the Wi-Fi
 * off schedule are kept; the bands of the kind the screen edits (primary or guest) are shown.
 */
class LoadConfigCallback implements RouterApi.Callback {

	private final PrimaryAndGuestWifiSettingsActivity screen;

	LoadConfigCallback(PrimaryAndGuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.loadingDialog.dismiss();
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		screen.primaryConfig = (WifiConfig) data.get("wifi");
		screen.guestConfig = (GuestWifiConfig) data.get("guest");
		screen.scheduleConfig = (ScheduleConfig) data.get("schedule");
		boolean enable24g;
		boolean enable5g;
		if (screen.wifiType == 1) {
			GuestWifiConfig guest = screen.guestConfig;
			enable24g = guest.enable24g;
			enable5g = guest.enable5g;
			screen.ssid24gEdit.setText(guest.ssid24g);
			screen.password24gEdit.setText(guest.password24g);
			screen.ssid50gEdit.setText(guest.ssid5g);
			screen.password50gEdit.setText(guest.password5g);
		} else {
			WifiConfig wifi = screen.primaryConfig;
			enable24g = wifi.enable24g;
			enable5g = wifi.enable5g;
			screen.ssid24gEdit.setText(wifi.ssid24g);
			screen.password24gEdit.setText(wifi.password24g);
			screen.ssid50gEdit.setText(wifi.ssid5g);
			screen.password50gEdit.setText(wifi.password5g);
			screen.hide24gToggle.setChecked(wifi.hide24g);
			screen.hide5gToggle.setChecked(wifi.hide5g);
		}
		// the bands as the router has them: showing them raises no question
		screen.ignoreCheck = false;
		screen.switch24g.setChecked(enable24g);
		screen.ignoreCheck = false;
		screen.switch50g.setChecked(enable5g);
		screen.ignoreCheck = true;
		screen.findViewById(R.id.settings_24g).setVisibility(enable24g ? View.VISIBLE : View.GONE);
		screen.findViewById(R.id.settings_50g).setVisibility(enable5g ? View.VISIBLE : View.GONE);
		screen.updateScheduleView();
	}
}
