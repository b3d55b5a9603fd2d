package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.data.model.ScheduleConfig;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The Wi-Fi off schedule read when the screen opens: it fills the screen and allows saving. */
class ScheduleLoadCallback implements RouterApi.Callback {

	final SchedWifiOffActivity screen;

	ScheduleLoadCallback(SchedWifiOffActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			ToastUtil.show(screen.getApplicationContext(), R.string.common_request_failed);
			return;
		}
		screen.scheduleConfig = (ScheduleConfig) data.get("schedule");
		screen.configLoaded = true;
		screen.loadConfig();
		screen.bigSaveButton.setClickable(true);
	}
}
