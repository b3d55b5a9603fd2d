package com.obrelor.router.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A black-listed client tapped: the screen that takes it off the list opens. */
class BlackListClickListener implements AdapterView.OnItemClickListener {

	private final PreventLoiterNetActivity screen;

	BlackListClickListener(PreventLoiterNetActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(screen, DeleteBlacklistActivity.class);
		intent.putExtra("host", (java.io.Serializable) parent.getItemAtPosition(position));
		screen.startActivity(intent);
	}
}
