package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 0, no saved router password: the router on the phone's network is reached without it. */
class LoginHandler extends Handler {

	private final CloudAreadyLoginActivity activity;

	LoginHandler(CloudAreadyLoginActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.bindDialog.dismiss();
			activity.connectLocalRouter();
		}
	}
}
