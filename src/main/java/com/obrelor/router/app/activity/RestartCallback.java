package com.obrelor.router.app.activity;

import android.app.Activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The answer to a reboot: the router restarts, which the screen says and then closes; a refusal is
 * told as a failure.
 */
class RestartCallback implements RouterApi.Callback {

	private final Activity activity;

	RestartCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			ToastUtil.show(activity.getApplicationContext(), R.string.reboot_wait);
			activity.finish();
		} else {
			ToastUtil.showError(activity.getApplicationContext(), R.string.save_action_fail);
		}
	}
}
