/*
 * Shows one client device of the router, picked by the "mac" intent extra, with an icon, a
 * shortened name and actions to allow it, blacklist it or rename it. onCreate reads the intent
 * extras. It then either shows a non-cancelable offline dialog, when no cloud username is stored
 * under "cloud_login", or closes the session, points AppState at the cloud host and asks RouterApi
 * for the account's routers. Every router request is keyed by the device MAC, and its reply goes
 * to a callback object built with this activity. Back navigation opens MessageNotificationActivity
 * and finishes this screen.
 */
package com.obrelor.router.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.model.cloud.RouterInfo;
import com.obrelor.router.app.model.cloud.RouterMode;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PreventLoiterNetNocation extends BaseActivity implements View.OnClickListener {
	private TextView addDeviceText, addBlackText;
	private ImageView rotateCircle, modifyAliasButton;
	/**
	 * deviceType holds the "type" extra, which defaults to 0 (the Android icon) when it is absent;
	 * initViews maps it to deviceIconRes.
	 */
	private int deviceIconRes, deviceType;
	String alias, deviceName, sn;
	TextView aliasText;
	InputDialog aliasDialog = null;
	private InputDialog offlineLogoutDialog;
	private InputDialog offlineChangeDialog;
	private String mac;
	private NetworkHelper networkHelper = new NetworkHelper();
	int pendingCount = 0;
	private LinkedHashMap params = new LinkedHashMap();
	/**
	 * goBack reads this: a null value, or a router that is not ONLINE, sends 0 as
	 * "current_router".
	 */
	RouterInfo currentRouter = null;
	private String routerMode;

	/**
	 * Stores the response as the cloud account in AppState, then logs in with it and the saved
	 * cloud password; CloudLoginCallback receives the login result.
	 */
	final void checkCloudAccount(String response) {
		AppState.setCloudAccount(response);
		RouterApi.loginCloud(response, AppState.getCloudPassword(), new CloudLoginCallback(
				this));
	}

	private void authCloudAccount() {
		getSharedPreferences("cloud_login", MODE_PRIVATE);
		// The current session is closed before AppState.host and AppState.port change, so later
		// requests go to the cloud server rather than the old connection.
		SessionManager.getInstance().close();
		// switch the connection to the cloud server
		AppState.host = ("server.vendor.example");
		AppState.port = (1821);
		// The list stays empty, so authRouterList gets a zero-length parameter array;
		// PreventLoiterRoutersCallback handles the router list reply.
		List params = new ArrayList();
		RouterApi.authRouterList(AuthType.CLOUD_ACCOUNT_AUTH, params
				.toArray(), new PreventLoiterRoutersCallback(this)); 
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.header_title)).setText(R.string.pre_access_net);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		rotateCircle = (ImageView) findViewById(R.id.rotate_circle);
		rotateCircle.setVisibility(View.VISIBLE);
		aliasText = ((TextView) findViewById(R.id.alias));
		// The name is cut at 300 px, measured with the alias view's own paint, and ends with an
		// ellipsis when wider; a name that fits is shown unchanged.
		CharSequence cs = TextUtils.ellipsize(deviceName, aliasText.getPaint(),
				300.0F, TextUtils.TruncateAt.END);
		aliasText.setText(cs);
		modifyAliasButton = ((ImageView) findViewById(R.id.btn_modify_alias));
		modifyAliasButton.setOnClickListener(this);
		addDeviceText = ((TextView) findViewById(R.id.text_add_device));
		addDeviceText.setOnClickListener(this);
		addBlackText = ((TextView) findViewById(R.id.text_add_black));
		addBlackText.setOnClickListener(this);
		// Types 1 and 2 share the iPhone icon, and any unlisted code falls to the unknown icon;
		// for example, type 4 gets imageunkown_pre.
		switch (deviceType) {
		case 0:
			deviceIconRes = R.drawable.imageandroid_pre_net;
			break;
		case 1:
		case 2:
			deviceIconRes = R.drawable.imageiphone_pre;
			break;
		case 3:
			deviceIconRes = R.drawable.imagewindows_pre;
			break;
		case 5:
			deviceIconRes = R.drawable.imagepc_pre;
			break;
		default:
			deviceIconRes = R.drawable.imageunkown_pre;
			break;
		}
		rotateCircle.setImageDrawable(getResources().getDrawable(
				deviceIconRes));
	}

	/**
	 * Reads the text from aliasDialog, so showAliasDialog must have run first; onCreate does this.
	 * An empty alias shows alias_empty and sends nothing. A non-empty alias is sent only if
	 * isValidAlias accepts it, and this method shows nothing itself when it is rejected.
	 */
	final void saveAlias() {
		alias = (aliasDialog.getInputText());
		if (alias.equals(""))
			ToastUtil.show(getApplicationContext(),
					R.string.alias_empty);
		else {
			if (ValidationUtils.isValidAlias(alias))
				RouterApi.setHostAlias(mac, alias, new PreventLoiterAliasSaveCallback(this));
		}
	}

	/**
	 * Sends "current_router" 1 only when currentRouter is set and ONLINE, and then also hands the
	 * router over through the static MessageNotificationActivity.routerInfo. finish removes this
	 * screen, so back does not return to it.
	 */
	final void goBack() {
		Intent rebuild;
		rebuild = new Intent();
		if(currentRouter == null){
			rebuild.putExtra("current_router", 0);
		}else if(currentRouter.state == RouterMode.ONLINE){
			rebuild.putExtra("current_router", 1);
			MessageNotificationActivity.routerInfo = currentRouter;
		}else{
			rebuild.putExtra("current_router", 0);
		}
		rebuild.setClass(context, MessageNotificationActivity.class);
		startActivity(rebuild);
		finish();
	}

	final void removeDevice() {
		RouterApi.removeDevice(mac, new RemoveDeviceCallback(
				this));
	}

	/**
	 * The dialog has a single OK button and cannot be cancelled, so the user can only leave it
	 * through OfflineLogoutCallback.
	 */
	private void showOfflineLogoutDialog() {
		int[] opts = { R.string.ok };
		InputDialog dialog = new InputDialog(this,
				R.string.router_offline, R.string.account_log_out, opts);
		dialog.setCancelable(false);
		dialog.setRightListener(new OfflineLogoutCallback(
				this));
		offlineLogoutDialog = dialog;
		offlineLogoutDialog.show();
	}
	/**
	 * Works like showOfflineLogoutDialog but shows the account_change message and uses
	 * OfflineChangeCallback.
	 */
	final void showOfflineChangeDialog(){
		int[] opts={R.string.ok};
		InputDialog dialog=new InputDialog(this,R.string.router_offline,R.string.account_change,opts);
		dialog.setCancelable(false);
		dialog.setRightListener(new OfflineChangeCallback(
				this));
		offlineChangeDialog=dialog;
		offlineChangeDialog.show();
	}

	/**
	 * Only builds the dialog, prefilled with deviceName, with AliasDialogCallback on the left
	 * button and AliasDialogCancelCallback on the right; callers show it.
	 */
	public void showAliasDialog() {
		int[] opts = { R.string.cancel, R.string.ok };
		InputDialog dialog = new InputDialog(this, deviceName, 0, opts, true, true);
		dialog.setLeftListener(new AliasDialogCallback(
				this)).setRightListener(new AliasDialogCancelCallback(
				this));
		aliasDialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// This is read before the switch, so every click, back included, needs AppState's router
		// info to be present.
		routerMode = AppState.getRouterInfo().workMode;
		switch (v.getId()) {
		case R.id.btn_back:
			goBack();
			break;
		case R.id.text_add_black:
			// Blacklisting is refused in "apclient" mode. The mode is read fresh from AppState's
			// router info on every click.
			if(routerMode.equals("apclient")){
				ToastUtil.showText(getApplicationContext(), "路由模式apclient，不能使用黑名单");
				break;
			}
			RouterApi.setHostBlacklist(mac, 1, new BlacklistCallback(this));
			break;
		case R.id.text_add_device:
			RouterApi.setHostAccess(mac, 0, new AddDeviceCallback(this));
			break;
		case R.id.btn_modify_alias:
			// A fresh dialog is built for each click and prefilled with the current name, with the
			// cursor placed after its last character.
			showAliasDialog();
			aliasDialog.show();
			aliasDialog.setInputText(deviceName);
			aliasDialog.getEditText().setSelection(deviceName
					.length());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.double_click);
		Intent intent = getIntent();
		mac = intent.getStringExtra("mac");
		deviceName = intent.getStringExtra("name");
		sn = intent.getStringExtra("sn");
		deviceType = intent.getIntExtra("type", 0);
		SharedPreferences pre = getSharedPreferences("cloud_login", MODE_PRIVATE);
		// A missing key also yields "", so a device that never logged in to the cloud gets the
		// logout dialog.
		if (pre.getString("username", "").equals("")) {
			showOfflineLogoutDialog();
		} else
			authCloudAccount();
		// initViews must come after the extras are read above, because it uses deviceName and
		// deviceType.
		initTitleBar();
		initViews();
		showAliasDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is taken over (repeat count 0); repeats from a held key
		// and all other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
