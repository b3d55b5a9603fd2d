package com.obrelor.router.app.activity;

import android.view.View;

import com.obrelor.router.app.R;
import com.obrelor.router.app.constants.UpgradeState;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.NewVersionInfo;

import java.util.Map;

/**
 * The router's answer about a newer firmware: shown with its notes (the next step, CHECKED), or
 * the router has the newest; an error is explained, {@code listener} repeating the status query.
 */
class CheckNewVersionCallback implements ResponseListener {

	private final FirmwareUpdateActivity activity;

	private final ResponseListener listener;

	CheckNewVersionCallback(FirmwareUpdateActivity activity, ResponseListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean success, Map data) {
		if (activity.stopped) {
			return;
		}
		if (!success) {
			activity.handleError((Integer) data.get("code"), listener);
			return;
		}
		NewVersionInfo info = (NewVersionInfo) data.get("info");
		if (info == null) {
			activity.checkFrame.setText(R.string.common_latest_version);
			activity.checkFrame.setVisibility(View.VISIBLE);
			return;
		}
		activity.state = UpgradeState.CHECKED.ordinal();
		activity.showUpdateInfo(info);
	}
}
