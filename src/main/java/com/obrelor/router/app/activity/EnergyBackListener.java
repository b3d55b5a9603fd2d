/*
 * Passes any tap on the energy saving screen's back control to that screen's own back handling.
 */
package com.obrelor.router.app.activity;

import android.view.View;

/** Back from the energy saving screen. */
class EnergyBackListener implements View.OnClickListener {

	private final EnergySaveEnviromentPro screen;

	EnergyBackListener(EnergySaveEnviromentPro screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.onBackPressed();
	}
}
