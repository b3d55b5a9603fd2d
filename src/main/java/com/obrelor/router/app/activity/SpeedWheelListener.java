package com.obrelor.router.app.activity;

import com.zennovio.picker.PickerView;

/**
 * The limit the wheel came to rest on (Mbps, -1 none): the client's download or upload limit (as
 * the open row says) takes it in KB/s (x 1024 / 8), and the screen asks whether to save it.
 */
class SpeedWheelListener implements PickerView.OnWheelSelectedListener {

	private final NewHostSpeedControlActivityMbps screen;

	SpeedWheelListener(NewHostSpeedControlActivityMbps screen) {
		this.screen = screen;
	}

	@Override
	public void onSelected(int selectedIndex) {
		double[] values = screen.selectedLimitType == 0 ? screen.downLimitValues : screen.upLimitValues;
		int limit = values[selectedIndex] == -1.0d ? -1 : (int) (values[selectedIndex] * 1024 / 8);
		if (screen.selectedLimitType == 0) {
			screen.host.setDownLimit(limit);
		} else {
			screen.host.setUpLimit(limit);
		}
		screen.refreshLimitTexts();
		screen.showConfirm();
	}
}
