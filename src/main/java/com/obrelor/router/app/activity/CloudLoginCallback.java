package com.obrelor.router.app.activity;

import android.content.Context;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/**
 * The cloud account's login: the account is kept ("cloud_login") and the list is fetched again
 * with it; a refused login is told.
 */
class CloudLoginCallback implements RouterApi.Callback {

	private CloudRegisterManageTwoActivity manageActivity;

	private CloudAreadyLoginActivity listActivity;

	CloudLoginCallback(CloudRegisterManageTwoActivity activity) {
		manageActivity = activity;
	}

	CloudLoginCallback(CloudAreadyLoginActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		BaseActivity screen = manageActivity != null ? manageActivity : listActivity;
		if (!success) {
			ToastUtil.show(screen, R.string.common_login_fail_tip);
			return;
		}
		screen.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
				.putString("username", AppState.getCloudAccount())
				.putString("password", AppState.getCloudPassword())
				.apply();
		if (manageActivity != null) {
			manageActivity.hasSavedAccount = true;
			manageActivity.obtainLocalList();
		} else {
			listActivity.hasCredentials = true;
			listActivity.refreshRouters();
		}
	}
}
