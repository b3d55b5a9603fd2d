package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The router's answer to a saved limit: the rows show the client's limits, or the error is told. */
class SaveLimitCallback implements ResponseListener {

	private final NewHostSpeedControlActivityMbps screen;

	SaveLimitCallback(NewHostSpeedControlActivityMbps screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			screen.refreshLimitTexts();
		} else {
			ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
		}
	}
}
