package com.obrelor.router.app.activity;

import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.response.UpgradeStatus;

/** What the firmware screen does with the router's upgrade status in one step of the upgrade. */
interface StatusHandler {

	/** Shows the status; {@code listener} is the status query to repeat while the step lasts. */
	void handleStatus(UpgradeStatus status, ResponseListener listener);
}
