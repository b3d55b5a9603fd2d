package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.Host;
import com.zennovio.picker.PickerView;

/**
 * The limit the wheel came to rest on: the client's download or upload limit (as the open row
 * says) takes the value of that place, and the rows show it. It is sent when the picker closes.
 */
class WheelSelectedListener implements PickerView.OnWheelSelectedListener {

	private final HostSpeedControlActivity screen;

	WheelSelectedListener(HostSpeedControlActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onSelected(int selectedIndex) {
		if (!screen.limitsModified) {
			// the limits the client had, for when the router refuses the new ones
			screen.hostBackup = new Host();
			screen.hostBackup.setDownLimit(screen.host.getDownLimit());
			screen.hostBackup.setUpLimit(screen.host.getUpLimit());
		}
		if (screen.selectedLimitType == 0) {
			screen.host.setDownLimit(screen.downloadLimits[selectedIndex]);
		} else {
			screen.host.setUpLimit(screen.uploadLimits[selectedIndex]);
		}
		screen.limitsModified = true;
		screen.refreshLimitText();
	}
}
