package com.obrelor.router.app.activity;

/** Told the values a request brought, when it succeeded. */
interface ResultCallback {

	void onSuccess(Object data);
}
