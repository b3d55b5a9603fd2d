package com.obrelor.router.app.link;

/** How the app reaches the router: on its own network, or through the cloud (by account or directly). */
public enum LinkType {
	LOCAL_LINK, CLOUD_ACCOUNT_LINK, CLOUD_DIRECT_LINK
}
