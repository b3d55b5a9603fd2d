package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterInfo;

import java.util.Map;

/** The router's model and firmware, which decide how the time range is checked. */
class TimeLimitRouterInfoCallback implements RouterApi.Callback {

	private final ParentalControlTimeLimit screen;

	TimeLimitRouterInfoCallback(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			screen.routerInfo = (RouterInfo) data.get("routerInfo");
		}
	}
}
