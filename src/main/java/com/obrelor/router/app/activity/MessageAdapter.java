/*
 * Shows the router's messages as platform single-line rows; callers fill the package-visible items
 * list, each a map whose "msg" value becomes the row's text, then call notifyDataSetChanged.
 */
package com.obrelor.router.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The router's messages, one row each: its text ("msg"). */
class MessageAdapter extends BaseAdapter {

	final List<Map<String, Object>> items = new ArrayList<>();

	private final LayoutInflater inflater;

	MessageAdapter(Context context, LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a TextView, the root of simple_list_item_1;
		// otherwise a new row is inflated.
		TextView row = convertView instanceof TextView ? (TextView) convertView
				: (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		// A missing "msg" gives an empty row; any other value shows through toString, e.g. 42 as
		// "42".
		Object text = items.get(position).get("msg");
		row.setText(text == null ? "" : text.toString());
		return row;
	}
}
