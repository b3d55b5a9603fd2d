/*
 * Lists the parental control screen's clients by reading the screen's hosts list on every call,
 * not a copy of it, so a refilled list shows after notifyDataSetChanged; each row is the
 * platform's two-line item, alias above MAC.
 */
package com.obrelor.router.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrelor.router.app.model.Host;

/** The router's clients on the parental control screen: alias, and MAC below it. */
class HostAdapter extends BaseAdapter {

	private final ParentalControlsActivity screen;

	private final LayoutInflater inflater;

	HostAdapter(ParentalControlsActivity screen, LayoutInflater inflater) {
		this.screen = screen;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// A hosts list not yet set counts as empty, so the list can be shown before the clients
		// have loaded.
		return screen.hosts == null ? 0 : screen.hosts.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here: it relies on being asked only for positions below the count getCount
		// reported.
		return screen.hosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both its text views are overwritten below, so no
		// earlier client's text stays.
		View row = convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		Host host = (Host) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(host.getAlias());
		((TextView) row.findViewById(android.R.id.text2)).setText(host.getMac());
		return row;
	}
}
