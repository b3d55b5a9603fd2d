/*
 * Ticks each day box of the time limit screen when the every-day box is ticked.
 */
package com.obrelor.router.app.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/** "Every day" ticked: all seven days are. */
class EveryDayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ParentalControlTimeLimit screen;

	EveryDayCheckedListener(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unticking every day leaves the day boxes as they are; only ticking changes them.
		if (isChecked) {
			for (CheckBox day : screen.dZDWeekDayCheckBoxArray) {
				day.setChecked(true);
			}
		}
	}
}
