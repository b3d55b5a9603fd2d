package com.obrelor.router.app.activity;

import android.app.Activity;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The answer to a client's new alias: the screen's alias label shows it, or the error is told. */
class AliasSaveCallback extends AsyncResultHandler<String> {

	private final Activity screen;

	AliasSaveCallback(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(String alias) {
		((TextView) screen.findViewById(R.id.alias)).setText(alias);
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
