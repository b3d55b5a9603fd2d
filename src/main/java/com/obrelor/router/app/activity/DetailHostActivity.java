package com.obrelor.router.app.activity;

import com.obrelor.router.app.model.Host;

/**
 * A client's detail page. Only the members its one caller uses are written:
 * NewHostSpeedControlActivity hands the page it came from (activityBackup, while one is open) the
 * client as it saves it, so the page shows the new limits and alias on return.
 */
public class DetailHostActivity extends BaseActivity {

	/** The detail page open now, or null. */
	public static DetailHostActivity activityBackup;

	Host host;

	public void setData(Host host) {
		this.host = host;
	}
}
