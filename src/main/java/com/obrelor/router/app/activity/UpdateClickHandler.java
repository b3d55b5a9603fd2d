package com.obrelor.router.app.activity;

/** What the firmware screen's update button does in one step of the upgrade. */
interface UpdateClickHandler {

	void onUpdateClick();
}
