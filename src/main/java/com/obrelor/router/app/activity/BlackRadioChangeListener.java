package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

/** The black list's tab: checked, the workspace shows its page (the second). */
class BlackRadioChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final BandwidthControlActivity screen;

	BlackRadioChangeListener(BandwidthControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			screen.workspace.setCurrentScreen(1);
		}
	}
}
