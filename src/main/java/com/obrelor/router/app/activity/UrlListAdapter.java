/*
 * Shows the screen's urlList as a one-line text row per entry. It keeps no copy of the list and
 * reads screen.urlList on every call.
 */
package com.obrelor.router.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The URLs of a device's filter, one a row, from the screen's list. */
class UrlListAdapter extends BaseAdapter {

	private final ParentControlUrlLimit screen;

	UrlListAdapter(ParentControlUrlLimit screen) {
		this.screen = screen;
	}

	@Override
	public int getCount() {
		return screen.urlList.size();
	}

	@Override
	public Object getItem(int position) {
		return screen.urlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when an earlier URL is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused. Otherwise the platform's one-line layout is inflated
		// against parent without attaching it.
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: (TextView) screen.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
		// String.valueOf turns a null entry into the text "null" instead of throwing.
		row.setText(String.valueOf(getItem(position)));
		return row;
	}
}
