package com.obrelor.router.app.activity;

import android.widget.CompoundButton;

/** A day ticked or not: "every day" follows whether all seven are. */
class WeekDayCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final ParentalControlTimeLimit screen;

	WeekDayCheckedListener(ParentalControlTimeLimit screen) {
		this.screen = screen;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		screen.dZDEveryDayCheckBox.setChecked(screen.isAllDaysChecked());
	}
}
