package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The main screen's handler: the ripple's timers (ScaleTimerTaskOne..Three) start its three
 * circles here, on the main thread (messages 1, 2, 3).
 */
class ScaleAnimHandler extends Handler {

	private final MainActivityTwo activity;

	ScaleAnimHandler(MainActivityTwo activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.scaleCircle.startAnimation(activity.scaleAnimOne);
			break;
		case 2:
			activity.scaleCircleOne.startAnimation(activity.scaleAnimTwo);
			break;
		case 3:
			activity.scaleCircleTwo.startAnimation(activity.scaleAnimThree);
			break;
		}
	}
}
