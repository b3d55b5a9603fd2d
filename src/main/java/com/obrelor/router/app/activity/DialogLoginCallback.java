package com.obrelor.router.app.activity;

import android.content.SharedPreferences;

import com.obrelor.router.app.view.InputDialog;

import java.util.Map;

/**
 * The answer to a login typed in the main screen's dialog: the password is remembered for the next
 * start (settings' log out forgets it) and the screen reads the router; a refused password asks
 * again.
 */
class DialogLoginCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	private final InputDialog dialog;

	DialogLoginCallback(MainActivityTwo activity, InputDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (!success) {
			activity.createLoginAgainDialog();
			return;
		}
		SharedPreferences.Editor editor = activity.getSharedPreferences("login", 0).edit();
		editor.putBoolean("remember", true);
		editor.putString("password", dialog.getInputText());
		editor.commit();
		MainActivityTwo.netState = 3;
		activity.refreshStatusView();
		activity.fetchRouterInfo();
	}
}
