package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The device's new alias was saved: the screen's name shows it and the dialog closes; else the error is told. */
class AliasSaveCallback2 extends AsyncResultHandler<String> {

	private final PreventLoiterNetNocation screen;

	AliasSaveCallback2(PreventLoiterNetNocation screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(String alias) {
		screen.deviceName = alias;
		screen.aliasText.setText(alias);
		screen.aliasDialog.dismiss();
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
