package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.CompoundButton;

/** The guest switch: the guest network's fields show while it is on. */
class GuestSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private final GuestWifiSettingsActivity screen;

	GuestSwitchListener(GuestWifiSettingsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		screen.enabled = isChecked;
		screen.guideLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
