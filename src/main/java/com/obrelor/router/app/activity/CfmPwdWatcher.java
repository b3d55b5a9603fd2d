package com.obrelor.router.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the password field to one line while it is typed in. */
class CfmPwdWatcher implements TextWatcher {

	private final SecurityActivity screen;

	CfmPwdWatcher(SecurityActivity screen) {
		this.screen = screen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		screen.cfmPwdEdit.setMaxLines(1);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
