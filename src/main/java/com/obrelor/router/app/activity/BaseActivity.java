package com.obrelor.router.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The base of the first version's screens: each holds itself as the context its dialogs and toasts
 * take, and the router's API it calls (RouterApi, over the socket library's link to the router).
 */
public class BaseActivity extends Activity {

	protected Context context;

	protected RouterApi routerApi;

	protected AppState appState = AppState.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		routerApi = RouterApi.getInstance();
	}
}
