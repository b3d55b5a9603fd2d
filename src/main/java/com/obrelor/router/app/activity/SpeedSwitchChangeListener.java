package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;

/**
 * The user's turn of the speed control switch goes to the router; the client lists show while it
 * is on. When the router refuses, the switch goes back.
 */
class SpeedSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final BandwidthControlActivity screen;

	SpeedSwitchChangeListener(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
		if (screen.refreshing) {
			return;
		}
		screen.speedListContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		RouterApi.setGlobalSpeedControl(isChecked, (success, data) -> {
			if (!success) {
				ToastUtil.show(screen.getApplicationContext(), R.string.set_configuration_failed);
				screen.refreshing = true;
				button.setChecked(!isChecked);
				screen.refreshing = false;
				screen.speedListContainer.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
			}
		});
	}
}
