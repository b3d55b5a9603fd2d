package com.obrelor.router.app.activity;

import com.obrelor.router.network.net.util.LogUtil;

import java.util.Map;

/** The cloud's answer to the log-off: the phone has cleared the account already, so it is only logged. */
class LogOffCallback implements RouterApi.Callback {

	LogOffCallback(CloudAccountLogOffActivity activity) {
	}

	@Override
	public void onResult(boolean success, Map data) {
		LogUtil.d("LogOff", "log off " + success);
	}
}
