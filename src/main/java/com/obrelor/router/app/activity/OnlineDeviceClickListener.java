/*
 * Opens the details screen for the online client tapped in the protection screen's list.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** An online client tapped: its details open (alias, black list). */
class OnlineDeviceClickListener implements AdapterView.OnItemClickListener {

	private final PreventLoiterNetActivity screen;

	OnlineDeviceClickListener(PreventLoiterNetActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(screen, OnlineDeviceActivity.class);
		// The adapter's item at that position is passed whole as the "host" extra. The cast
		// requires it to be Serializable, or the tap throws a ClassCastException.
		intent.putExtra("host", (java.io.Serializable) parent.getItemAtPosition(position));
		screen.startActivity(intent);
	}
}
