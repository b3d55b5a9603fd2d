package com.obrelor.router.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obrelor.router.app.model.cloud.RouterInfo;

/** A long press on a router offers its deletion, as the swipe's delete button does. */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final CloudRegisterManageTwoActivity activity;

	ItemLongClickListener(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		RouterInfo router = (RouterInfo) activity.routerList.getAt(position - activity.listView.getHeaderViewsCount());
		if (router == null) {
			return false;
		}
		activity.onRouterDeleteClick(router);
		return true;
	}
}
