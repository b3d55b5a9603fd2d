package com.obrelor.router.app.db;

import android.net.Uri;

/** The routers the app keeps on the phone (RouterProvider): one row per router id. */
public final class RouterContract {

	public static final String AUTHORITY = "com.obrelor.router.app.routers";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/routers");

	public static final String TABLE = "routers";

	public static final String ROUTER_ID = "router_id";

	public static final String ENCRYPTED_PASSWORD = "encrypted_password";

	public static final String ROUTER_PRODUCT = "router_product";

	private RouterContract() {
	}
}
