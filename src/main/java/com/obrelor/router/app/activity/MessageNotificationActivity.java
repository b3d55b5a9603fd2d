/*
 * Lists the notification messages of the router chosen elsewhere. Each onStart calls
 * bindCurrentRouter, which returns early with just a tip unless the intent extra current_router is
 * 1 and the static routerInfo is set. For a router with bind type 100 it points the host at the
 * local gateway and logs in as admin with the saved password. For other bind types it runs cloud
 * authentication and then bindRouter. Both paths end in loadNotifications, which replaces the
 * adapter's items with the fetched list. The header back button and the back key both start
 * CloudRegisterManageTwoActivity.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageNotificationActivity extends BaseActivity implements
		View.OnClickListener {

	Button removeAllButton;
	private ListViewForScrollView messageList;
	private ScrollView messageListContainer;
	TextView noPreventNetTips;

	ArrayList messages;
	MessageAdapter adapter;
	/**
	 * Static and public, so another screen must set it before this one starts; if it is null, only
	 * the tip text is shown.
	 */
	public static RouterInfo routerInfo;

	final void bindCurrentRouter() {
		SessionManager.getInstance().refresh();
		// A missing extra reads as 0, which takes the tip-only branch.
		int intValue = getIntent().getIntExtra("current_router", 0);
		if (intValue == 1 && routerInfo != null) {
			// Bind type 100: the router is reached through the local network.
			if (routerInfo.bindType == 100) {
				// The local path uses the gateway address of the current network as the router
				// host.
				AppState.serverHost = NetworkHelper.getGatewayAddress(context);
				AppState.serverPort = 9000;
                loginWithSavedPassword();
			} else {
				loginToCloud(routerInfo);
			}
		} else {
            noPreventNetTips.setText(R.string.notification_msg_tip);
        }
	}

	private void loginToCloud(final RouterInfo currentRouterInfo) {

		AppState.serverHost = "cloud.vendor.example";
		AppState.serverPort = 1821;

		routerApi.cloudAuth(AuthType.CLOUD_ACCOUNT_AUTH, currentRouterInfo,
				new RouterApi.Callback() {

					@Override
					public void onResult(boolean status, Map data) {
						if (status) {
							String deviceId = (String) data.get("deviceid");
							// The device id returned by cloud authentication is needed for the
							// bind request that follows.
							bindRouter(deviceId);
						}
					}
				});
	}

	private void bindRouter(String deviceId) {
		Log.d("BindRouter", "BindRouter:" + deviceId);
		routerApi.bindRouter(deviceId, new RouterApi.Callback() {

			@Override
			public void onResult(boolean status, Map data) {

				if (status) {
					SessionManager.getInstance().refresh();
                    loadNotifications();
				} else {
					// A failed bind closes the screen.
					finish();
				}

			}

		});
	}

	final void loadNotifications() {
		routerApi.getMessages(new RouterApi.Callback() {

			@Override
			@SuppressWarnings({ "unchecked" })
			public void onResult(boolean status, Map data) {
				if (status) {
					// The adapter's items are cleared before the new ones are added. Loading runs
					// again on every onStart, so without the clear the messages would be listed
					// twice.
					messages = (ArrayList<HashMap<String, Object>>) data
							.get("msgs");
					String noPreventHint = (String) data.get("tips");
					// The tip is overwritten only when the server sends a non-empty one; otherwise
					// the text already shown stays.
					if (noPreventHint.length() != 0) {
						noPreventNetTips.setText(noPreventHint);
					}
					adapter.items.clear();
					adapter.items.addAll(messages);
					adapter.notifyDataSetChanged();

				}
			}
		});

	}

	final void loginWithSavedPassword() {
		SharedPreferences preferences = getSharedPreferences(
				"login", MODE_PRIVATE);
		preferences.getBoolean("remember", false);
		// The password comes from the private "login" preferences and defaults to an empty string;
		// the user name is always "admin".
		String password = preferences.getString("password", "");

		routerApi
				.login("admin", password, new RouterApi.Callback() {

					@Override
					public void onResult(boolean status, Map data) {
						if (status) {
                            loadNotifications();
						}

					}
				});

	}

	private void initHeader() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.btn_mesage);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		removeAllButton = (Button) findViewById(R.id.btn_remove_all);
		removeAllButton.setOnClickListener(this);
		messageList = (ListViewForScrollView) findViewById(R.id.message_list);
		// The tips view is shown in place of the list whenever the adapter is empty.
		messageList.setEmptyView(findViewById(R.id.tips));
		messageListContainer = (ScrollView) findViewById(R.id.message_list_container);
		noPreventNetTips = (TextView) findViewById(R.id.no_prevent_net_tips);
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:
			// Back starts CloudRegisterManageTwoActivity instead of finishing this activity.
			Intent intent = new Intent();
			intent.setClass(context, CloudRegisterManageTwoActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_remove_all:
			routerApi.clearMessages(new RouterApi.Callback() {
				@Override
				public void onResult(boolean status, Map data) {
					if (status) {
						// Both lists are cleared only after the server confirms the delete.
						messages.clear();
						adapter.items.clear();
						adapter.notifyDataSetChanged();
					}
				}
			});
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_notification);
		initHeader();
		initViews();

		messages = new ArrayList();
		if (adapter == null) {
			adapter = new MessageAdapter(this, getLayoutInflater());
		}
		messageList.setAdapter(adapter);
		messageList.setDivider(getResources().getDrawable(
				R.drawable.list_divide_line));
	}

	@Override
	protected void onStart() {
		// Runs on every start, so coming back to the screen authenticates again and reloads the
		// list.
		bindCurrentRouter();
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;

		// Only the first back key-down is handled here and returns true to consume it. Repeated
		// back events and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(context,
					CloudRegisterManageTwoActivity.class);
			startActivity(intent);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

}
