package com.obrelor.router.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A client tapped on the parental control screen: its own parental control opens. */
class HostItemClickListener implements AdapterView.OnItemClickListener {

	private final ParentalControlsActivity screen;

	HostItemClickListener(ParentalControlsActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(screen, DeviceParentalControlActivity.class);
		intent.putExtra("host", (java.io.Serializable) parent.getItemAtPosition(position));
		screen.startActivity(intent);
	}
}
