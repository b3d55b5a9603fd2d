package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

/** The client list's tab: checked, the workspace shows its page (the first). */
class HostRadioChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final BandwidthControlActivity screen;

	HostRadioChangeListener(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			screen.workspace.setCurrentScreen(0);
		}
	}
}
