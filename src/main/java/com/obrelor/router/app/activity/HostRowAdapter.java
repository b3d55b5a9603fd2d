/*
 * Shows the Host objects of the list given at construction, one platform two-line row each, alias
 * above MAC; the list is held, not copied, so its owner refills it and then calls
 * notifyDataSetChanged.
 */
package com.obrelor.router.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrelor.router.app.model.Host;

import java.util.List;

/** Clients one a row: alias, and MAC below it (the client lists of the first version's screens). */
class HostRowAdapter extends BaseAdapter {

	/**
	 * Raw list: each element is cast to Host in getView, so an element of any other type fails
	 * there with a ClassCastException.
	 */
	private final List hosts;

	private final LayoutInflater inflater;

	HostRowAdapter(List hosts, LayoutInflater inflater) {
		this.hosts = hosts;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		// No null check: the list must be non-null from construction on.
		return hosts.size();
	}

	@Override
	public Object getItem(int position) {
		return hosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its views; both texts are overwritten below.
		View row = convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		Host host = (Host) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(host.getAlias());
		((TextView) row.findViewById(android.R.id.text2)).setText(host.getMac());
		return row;
	}
}
