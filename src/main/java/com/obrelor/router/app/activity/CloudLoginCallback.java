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

	/** The new device's screen: the account is kept, nothing is fetched. */
	private PreventLoiterNetNocation deviceActivity;

	CloudLoginCallback(PreventLoiterNetNocation activity) {
		deviceActivity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		BaseActivity screen = manageActivity != null ? manageActivity : listActivity != null ? listActivity : deviceActivity;
		if (!success) {
			ToastUtil.show(screen, R.string.common_login_fail_tip);
			return;
		}
		screen.getSharedPreferences("cloud_login", Context.MODE_PRIVATE).edit()
				.putString("username", AppState.getCloudAccount())
				.putString("password", AppState.getCloudPassword())
				.apply();
		if (deviceActivity != null) {
			return;
		}
		if (manageActivity != null) {
			manageActivity.hasSavedAccount = true;
			manageActivity.obtainLocalList();
		} else {
			listActivity.hasCredentials = true;
			listActivity.refreshRouters();
		}
	}
}
