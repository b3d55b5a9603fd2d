package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The device left the router's list of new devices: the screen goes back to the messages; else the error is told. */
class RemoveDeviceCallback extends AsyncResultHandler<Object> {

	private final PreventLoiterNetNocation screen;

	RemoveDeviceCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(Object data) {
		screen.goBack();
	}

	@Override
	public void onFailure(String errorType, int errorContent) {
		ToastUtil.show(screen.getApplicationContext(), R.string.default_error);
	}
}
