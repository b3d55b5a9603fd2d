/*
 * Handles the security screen's password change reply. In both outcomes it closes the saving
 * dialog and makes Save clickable again. Only on success does it update the stored router
 * password, from the field's text at the time the reply arrives.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The answer to changing the login password on the security screen. */
class ChangePwdCallback implements RouterApi.Callback {

	private final SecurityActivity screen;

	ChangePwdCallback(SecurityActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onResult(boolean success, Map data) {
		screen.savingDialog.dismiss();
		screen.saveButton.setClickable(true);
		if (success) {
			// The stored login is changed only after the router accepts the new password. A
			// failure leaves the old one in place.
			AppState.getLoginInfo().password = screen.newPwdEdit.getText().toString();
			ToastUtil.show(screen.getApplicationContext(), R.string.save_action_success);
		} else {
			ToastUtil.showError(screen.getApplicationContext(), R.string.save_action_fail);
		}
	}
}
