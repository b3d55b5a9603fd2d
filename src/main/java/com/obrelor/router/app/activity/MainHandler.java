package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The list screen's messages: 0, no saved router password (the login dialog asks for it); 4, back
 * with no router to return to (the screen closes).
 */
class MainHandler extends Handler {

	private final CloudRegisterManageTwoActivity activity;

	MainHandler(CloudRegisterManageTwoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.showLoginDialog();
			activity.loginDialog.show();
		} else if (msg.what == 4) {
			activity.finish();
		}
	}
}
