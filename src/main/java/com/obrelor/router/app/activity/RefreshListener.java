/*
 * Serves pull-to-refresh on two screens. Built with the manage screen, it re-reads the local
 * router list. Built with the logged-in list screen, it empties that screen's routers and their
 * map, then fetches them again.
 */
package com.obrelor.router.app.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull on the list: the routers are fetched again. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private CloudRegisterManageTwoActivity manageActivity;

	private CloudAreadyLoginActivity listActivity;

	RefreshListener(CloudRegisterManageTwoActivity activity) {
		manageActivity = activity;
	}

	RefreshListener(CloudAreadyLoginActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only the field set by the constructor that was used is non-null, so this test picks the
		// screen.
		if (manageActivity != null) {
			manageActivity.obtainLocalList();
		} else {
			listActivity.routers.clear();
			listActivity.routerMap.clear();
			listActivity.refreshRouters();
		}
	}
}
