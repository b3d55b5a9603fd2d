package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/** The answer to taking a client off the black list: the screen closes, or says it failed. */
class RemoveHostCallback extends AsyncResultHandler<Object> {

	private final DeleteBlacklistActivity screen;

	RemoveHostCallback(DeleteBlacklistActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onSuccess(Object data) {
		screen.finish();
	}

	@Override
	public void onFailure(String errorType, int errorContent) {
		ToastUtil.show(screen.getApplicationContext(), R.string.default_error);
	}
}
