package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterState;

import java.util.Map;

/** The router's state read for its WAN port: kept in the WanStatus and drawn by the main screen. */
class WanStatusCallback implements RouterApi.Callback {

	private final MainActivityTwo activity;

	private final WanStatus wanStatus;

	WanStatusCallback(MainActivityTwo activity, WanStatus wanStatus) {
		this.activity = activity;
		this.wanStatus = wanStatus;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (success) {
			RouterState state = (RouterState) data.get("state");
			wanStatus.state = state.wan.state;
			wanStatus.errorCode = state.wan.errorCode;
			activity.applyRouterStatus(state);
			activity.refreshStatusView();
		}
	}
}
