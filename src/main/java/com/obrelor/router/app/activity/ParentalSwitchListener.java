package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The device's parental control switch: a change from what the router has is sent (rule kind 2,
 * the parental control); the time and URL settings show while it is on.
 */
class ParentalSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private final DeviceParentalControlActivity screen;

	ParentalSwitchListener(DeviceParentalControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		screen.controlLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		if (screen.strategy == null || screen.strategy.isEnabled() == isChecked) {
			return;
		}
		RouterApi.setHostRule(2, screen.host.getMac(), isChecked, new GenericDataCallback() {
			@Override
			public void onSuccess(Object data) {
				screen.strategy.setEnabled(isChecked);
			}

			@Override
			public void onFailure(String errorType, int errorContent) {
				buttonView.setChecked(!isChecked);
			}
		});
	}
}
