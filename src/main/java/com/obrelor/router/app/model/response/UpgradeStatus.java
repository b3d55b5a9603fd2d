package com.obrelor.router.app.model.response;

/** Where the router's firmware upgrade is: its step (an UpgradeState ordinal) and the download's percent. */
public class UpgradeStatus {

	public int state;

	public int progress;
}
