/*
 * Sends each flip of the protection switch to the router. When the router refuses, it shows a
 * toast and flips the switch back.
 */
package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Map;

/** The protection switch: the router turns it on or off; a refusal puts the switch back. */
class PreventLoiterCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final PreventLoiterNetActivity screen;

	PreventLoiterCheckedListener(PreventLoiterNetActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		RouterApi.setPreventLoiterNet(isChecked, new RouterApi.Callback() {
			@Override
			public void onResult(boolean success, Map data) {
				if (!success) {
					ToastUtil.show(screen.getApplicationContext(), R.string.save_action_fail);
					// The listener is detached while the switch is reset, so the reverting
					// setChecked does not send the opposite setting to the router. It is then
					// reattached for later taps.
					buttonView.setOnCheckedChangeListener(null);
					buttonView.setChecked(!isChecked);
					buttonView.setOnCheckedChangeListener(PreventLoiterCheckedListener.this);
				}
			}
		});
	}
}
