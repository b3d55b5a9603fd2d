package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.CompoundButton;

/** The parental control of all clients on or off: the client list shows while it is on. */
class GlobalControlCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ParentalControlsActivity screen;

	GlobalControlCheckedListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		screen.globalEnabled = isChecked;
		screen.hostListContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		if (isChecked) {
			screen.refreshData();
		}
	}
}
