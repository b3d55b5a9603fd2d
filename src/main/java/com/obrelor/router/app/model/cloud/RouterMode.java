package com.obrelor.router.app.model.cloud;

/** Whether the cloud reaches a router of the list now. */
public enum RouterMode {
	ONLINE, OFFLINE
}
