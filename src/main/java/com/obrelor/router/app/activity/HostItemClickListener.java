package com.obrelor.router.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A client tapped on the parental control screen: its own parental control opens; on the speed
 * control screen: its speed limits open.
 */
class HostItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity screen;

	private final Class<?> page;

	HostItemClickListener(ParentalControlsActivity screen) {
		this.screen = screen;
		this.page = DeviceParentalControlActivity.class;
	}

	HostItemClickListener(BandwidthControlActivity screen) {
		this.screen = screen;
		this.page = HostSpeedControlActivity.class;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(screen, page);
		intent.putExtra("host", (java.io.Serializable) parent.getItemAtPosition(position));
		screen.startActivity(intent);
	}
}
