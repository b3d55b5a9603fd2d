/*
 * Settings screen that lists router options, opens the matching screens, and reboots or logs out
 * on request. initViews wires the rows and shows the router's current firmware version from
 * AppState.getRouterInfo() as both the current and the newest version. requestNewVersion then
 * replaces the newest-version text when the router answers. The firmware row is clickable only for
 * models in AppConstants.UPGRADABLE_MODELS, and the reboot row opens a dialog whose listeners come
 * from the three get*Listener methods.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.model.response.NewVersionInfo;
import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.util.AppManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ToastUtil;

import java.util.Arrays;

/**
 * 新版设置页
 */

public class NewSettingsActivity extends BaseActivity implements View.OnClickListener {
	
	Dialog dialog;

	// UI Instance
	private RelativeLayout internetSettingLayout;
	private RelativeLayout wifiSettingsLayout;
	private RelativeLayout firmwareVersionLayout;
	private RelativeLayout restoreFactoryLayout;
	private RelativeLayout logPwdLayout;
	private Button rebootButton;
	RelativeLayout logOutLayout;
	private ImageButton backButton;
	private TextView newRouterVersionText;
	private TextView nowRouterVersionText;
	private TextView routerVersionTitle;
	private ImageView routerVersionArrow;
	private String connectMode;
	// 固件最新版本
	private NewVersionInfo newVersionInfo;
	
	/**
	 * On success with data, the newest-version label shows data.version. Null data and any failure
	 * both fall back to the router's current softVersion and leave newVersionInfo null.
	 */
	private void requestNewVersion(){
		RouterApi.checkNewVersion(new AsyncResultHandler<NewVersionInfo>() {
			@Override
			public void onSuccess(NewVersionInfo data) {
				newVersionInfo = data;
				if (newVersionInfo == null) {
					newRouterVersionText.setText(getString(R.string.new_ver, AppState.getRouterInfo().softVersion));
					return;
				}
				if(newRouterVersionText != null){
					newRouterVersionText.setText(getString(R.string.new_ver, data.version));
				}
			}

			@Override
			public void onFailure(String errorType, int errorContent) {
				newVersionInfo = null;
				newRouterVersionText.setText(getString(R.string.new_ver,  AppState.getRouterInfo().softVersion));
			}
			
		});
	}

	/**
	 * 初始化View
	 */
	public void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back);

		Button rightBtn = (Button) findViewById(R.id.btn_save);
		rightBtn.setVisibility(View.INVISIBLE);

		TextView titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(R.string.action_settings);

		internetSettingLayout = (RelativeLayout) findViewById(R.id.btn_internet_setting);
		wifiSettingsLayout = (RelativeLayout) findViewById(R.id.wifi_settings_1);
		firmwareVersionLayout = (RelativeLayout) findViewById(R.id.btn_firmware_version);
		restoreFactoryLayout = (RelativeLayout) findViewById(R.id.restore_factory);
		logPwdLayout = (RelativeLayout) findViewById(R.id.log_pwd);
		logOutLayout = (RelativeLayout)findViewById(R.id.log_out);
		
		if(AppState.linkType == LinkType.CLOUD_ACCOUNT_LINK){
		} else if(AppState.linkType == LinkType.CLOUD_DIRECT_LINK){
		}
		rebootButton = (Button) findViewById(R.id.btn_reboot);
		
		internetSettingLayout.setOnClickListener(this);
		wifiSettingsLayout.setOnClickListener(this);
		restoreFactoryLayout.setOnClickListener(this);
		logPwdLayout.setOnClickListener(this);
		
		rebootButton.setOnClickListener(this);
		logOutLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		RouterInfo routerInfo = AppState.getRouterInfo();
		String version = routerInfo.softVersion;
		newRouterVersionText = (TextView) findViewById(R.id.new_router_version_display);
		// newVersionInfo is still null on first entry, so the current version is shown until
		// requestNewVersion returns.
		if(newVersionInfo == null){
			newRouterVersionText.setText(getString(R.string.new_ver, version));
		} else {
			newRouterVersionText.setText(getString(R.string.new_ver, newVersionInfo.version));
		}
		
		nowRouterVersionText = (TextView) findViewById(R.id.now_router_version_display);
		nowRouterVersionText.setText(getString(R.string.now_ver, version));
		routerVersionTitle = (TextView) findViewById(R.id.router_version_title);
		routerVersionArrow = (ImageView) findViewById(R.id.router_version_arrow);

		// Models in the upgradable list get an arrow and a click target on the firmware row. The
		// current-version text drops its right-parent alignment and takes a 10 dp right margin to
		// leave room for the arrow.
		if (Arrays.asList(AppConstants.UPGRADABLE_MODELS).contains(routerInfo.model)) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nowRouterVersionText
					.getLayoutParams();
			// removeRule exists from API 17. Older releases clear the rule by adding it with 0,
			// which RelativeLayout treats as unset.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else { // deprecated
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			}
			layoutParams.rightMargin = AppUtils.dp2px(context, 10.0F);
			nowRouterVersionText.setLayoutParams(layoutParams);

			routerVersionArrow.setVisibility(View.VISIBLE);
			firmwareVersionLayout.setOnClickListener(this);
		}

		routerVersionTitle.setSelected(true);

		// Runs last so that the label already exists when the async result writes to it.
		requestNewVersion();
	}
	
	/**
	 * Reboots only when the positive button is pressed; other buttons do nothing.
	 */
	public DialogInterface.OnClickListener getConfirmListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					RouterApi.reboot(new RestartCallback(NewSettingsActivity.this));
				}
			}
		};
	}

	public DialogInterface.OnCancelListener getCancelListener() {
		return new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		};
	}

	/**
	 * Unlike the confirm listener, this one reboots on any button it is attached to, without
	 * checking which.
	 */
	public DialogInterface.OnClickListener getRetryListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RouterApi.reboot(new RestartCallback(NewSettingsActivity.this));
			}
		};
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = new Intent();
		// The work mode is read on every click, so the check below uses the router's current mode.
		connectMode = AppState.getRouterInfo().workMode;

		switch (id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_internet_setting:
			// In "apclient" mode the internet settings screen is not opened, and a toast is shown
			// instead.
			if (connectMode.equals("apclient")) {
				ToastUtil.show(getApplicationContext(), "桥接模式不能用互联网设置");
			} else {
				intent.setClass(this, InternetSettingsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			}
			break;
		case R.id.btn_firmware_version:
			// Unlike the other rows, the firmware screen opens without the slide transition.
			intent.setClass(this, FirmwareUpdateActivity.class);
			startActivity(intent);
			break;
		case R.id.restore_factory:
			intent.setClass(this, RestartRoute.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
			case R.id.log_out:
				// Logging out clears the remember flag and the stored password in the private
				// "login" preferences. commit writes them synchronously before the next screen
				// starts.
				SharedPreferences preferences = getSharedPreferences("login", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("remember", false);
				editor.putString("password", "");
				editor.commit();
				intent.setClass(this, MainActivityTwo.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				AppManager.finishAll();
			break;
		case R.id.btn_reboot:
			ConfirmDialogUtils.showRebootDialog(NewSettingsActivity.this, getConfirmListener(), getRetryListener(), getCancelListener());
			break;
		case R.id.wifi_settings_1:
			intent.setFlags(0);
			intent.setClass(this, PrimaryAndGuestWifiSettingsActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.log_pwd:
			intent.setClass(this, ModifyRoutePwd.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews needs this layout set first, because it looks up every row by id.
		setContentView(R.layout.new_activity_settings);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
