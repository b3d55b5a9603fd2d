/*
 * Each row is read by position from the activity's routerList, so the count and the rows follow
 * that shared list, and a row's id is its position. getView reuses a recycled row when one is
 * given. It fills in the router's name and its online or offline text, and wires the delete button
 * back to the activity.
 */
package com.obrelor.router.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;

/**
 * The rows of the cloud router list: each router's name and whether the cloud reaches it, and
 * the delete button a swipe to the left shows.
 */
class RouterAdapter extends BaseAdapter {

	private final CloudRegisterManageTwoActivity activity;

	RouterAdapter(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.routerList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.routerList.getAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_cloud_router, parent, false);
		final RouterInfo router = (RouterInfo) getItem(position);
		((TextView) row.findViewById(R.id.router_name)).setText(router.name);
		((TextView) row.findViewById(R.id.router_state)).setText(router.mode == RouterMode.ONLINE
				? R.string.cloud_router_online : R.string.cloud_router_offline);
		// A recycled row may still be scrolled sideways from an earlier swipe; scrolling it back
		// hides the delete button before reuse.
		row.scrollTo(0, 0);
		// Set again on each bind, so a reused row deletes the router it shows now, not an earlier
		// one.
		row.findViewById(R.id.btn_delete).setOnClickListener(v -> activity.onRouterDeleteClick(router));
		return row;
	}
}
