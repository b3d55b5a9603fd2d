package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The device was put on the black list: it then leaves the list of new devices; else the error is told. */
class BlacklistCallback extends AsyncResultHandler<Object> {

	private final PreventLoiterNetNocation screen;

	BlacklistCallback(PreventLoiterNetNocation screen) {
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
