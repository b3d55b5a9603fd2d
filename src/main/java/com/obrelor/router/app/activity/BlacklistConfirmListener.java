/*
 * Sends the shown client's MAC with the value 1 to setHostBlacklist. On success the screen
 * finishes. On failure a toast tells a timeout apart from any other error, and the screen stays
 * open.
 */
package com.obrelor.router.app.activity;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ToastUtil;

/** The confirmation's OK: the client goes on the router's black list and the screen closes. */
class BlacklistConfirmListener implements ConfirmDialogUtils.Callback {

	private final HostSpeedControlActivity screen;

	BlacklistConfirmListener(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onClick() {
		RouterApi.setHostBlacklist(screen.host.getMac(), 1, new AsyncResultHandler<Object>() {
			@Override
			public void onSuccess(Object data) {
				screen.finish();
			}

			@Override
			public void onFailure(String errorType, int errorContent) {
				// A timeout gets its own message. Every other failure shows the generic save
				// failure.
				ToastUtil.show(screen.getApplicationContext(), MessageConstant.REQ_TIMEOUT.equals(errorType)
						? R.string.msg_timeout : R.string.set_configuration_failed);
			}
		});
	}
}
