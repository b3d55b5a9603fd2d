package com.obrelor.router.app.activity;

import android.widget.PopupWindow;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.ToastUtil;

/**
 * The picker closed: limits changed on it go to the router. When the router refuses, the client's
 * limits go back to those it had before and the rows show them.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	private final HostSpeedControlActivity screen;

	PopupDismissListener(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onDismiss() {
		screen.refreshLimitText();
		if (!screen.limitsModified) {
			return;
		}
		screen.limitsModified = false;
		final Host sent = screen.host;
		RouterApi.setHostSpeedLimit(sent.getMac(), sent.getDownLimit(), sent.getUpLimit(), (success, data) -> {
			if (success) {
				screen.hostBackup = null;
				return;
			}
			ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
			if (screen.hostBackup != null) {
				sent.setDownLimit(screen.hostBackup.getDownLimit());
				sent.setUpLimit(screen.hostBackup.getUpLimit());
				screen.refreshLimitText();
			}
		});
	}
}
