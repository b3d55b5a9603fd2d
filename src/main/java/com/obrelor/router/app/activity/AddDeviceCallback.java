package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The device was let on the network (taken off the black list): it then leaves the list of new devices; else the error is told. */
class AddDeviceCallback extends AsyncResultHandler<Object> {

	private final PreventLoiterNetNocation screen;

	AddDeviceCallback(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(Object data) {
		screen.removeDevice();
	}

	@Override
	public void onFailure(String errorType, int errorContent) {
		if (MessageConstant.REQ_TIMEOUT.equals(errorType)) {
			ToastUtil.show(screen.getApplicationContext(), R.string.msg_timeout);
		} else {
			ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
		}
	}
}
