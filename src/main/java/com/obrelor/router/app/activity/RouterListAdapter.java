/*
 * Backs a list view with the activity's routers collection: the count and items are read from it
 * on each call, ids are the row positions, and each row shows the router's name and an online or
 * offline label from its mode.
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

/** The rows of the router list after the cloud login: each router's name and whether it is reached. */
class RouterListAdapter extends BaseAdapter {

	private final CloudAreadyLoginActivity activity;

	RouterListAdapter(CloudAreadyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.routers.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.routers.getAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list view offers one; otherwise inflates
		// item_cloud_router without attaching it to the parent.
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_cloud_router, parent, false);
		RouterInfo router = (RouterInfo) getItem(position);
		((TextView) row.findViewById(R.id.router_name)).setText(router.name);
		((TextView) row.findViewById(R.id.router_state)).setText(router.mode == RouterMode.ONLINE
				? R.string.cloud_router_online : R.string.cloud_router_offline);
		// The delete button is hidden on every row, including recycled rows that may have shown
		// it.
		row.findViewById(R.id.btn_delete).setVisibility(View.GONE);
		return row;
	}
}
