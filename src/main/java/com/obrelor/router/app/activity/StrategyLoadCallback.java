package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.ParentalStrategy;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The device's parental control read from the router: the screen shows it and allows the switch. */
class StrategyLoadCallback implements RouterApi.Callback {

	private final DeviceParentalControlActivity screen;

	StrategyLoadCallback(DeviceParentalControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success || data.get("strategy") == null) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		screen.strategy = (ParentalStrategy) data.get("strategy");
		screen.showStrategy();
		screen.parentalSwitch.setEnabled(true);
	}
}
