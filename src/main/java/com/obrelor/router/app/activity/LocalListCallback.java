package com.obrelor.router.app.activity;

import android.text.TextUtils;

import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;
import com.obrelor.router.network.net.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The router on the phone's network answered (or not): it heads the list as the current router
 * (type 100), then the cloud's list of the account follows when an account is saved.
 */
class LocalListCallback implements RouterApi.Callback {

	private final CloudRegisterManageTwoActivity activity;

	LocalListCallback(CloudRegisterManageTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Map data) {
		activity.isLoadingLocal = false;
		activity.routerList.clear();
		activity.routerMap.clear();
		List<String> localIds = new ArrayList<>();
		CloudRegisterManageTwoActivity.currentRouterId = "";
		if (success) {
			String sn = NetWorkUtils.getInstence().getBaseInfo().sn;
			CloudRegisterManageTwoActivity.currentRouterId = sn;
			RouterInfo local = new RouterInfo(sn, activity.routerName.isEmpty() ? sn : activity.routerName,
					"", 100, RouterMode.ONLINE);
			activity.routerList.put(sn, local);
			localIds.add(sn);
		}
		if (activity.hasSavedAccount) {
			activity.obtainRemoteList(localIds);
		} else {
			activity.updateRouterList(new ArrayList<RouterInfo>());
			activity.adapter.notifyDataSetChanged();
			activity.refreshDialog.dismiss();
			activity.refreshListView.onRefreshComplete();
		}
	}
}
