/*
 * Edits the router's guest Wi-Fi. One switch turns both the 2.4 GHz and 5 GHz guest networks on or
 * off, each band has its own name field, and a single password field serves both bands. Current
 * settings are requested in onCreate and again in every onResume, so the first start sends two
 * requests. Saving finishes at once when nothing changed. Otherwise it validates the input, then
 * submits through setGuestWifi, or first asks for confirmation when both names are the same.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.model.wifi.GuestWifiConfig;
import com.obrelor.router.app.model.wifi.WifiConfig;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

import java.util.HashMap;

public class GuestWifiSettingsActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private TextView headerTitle;
	private ImageButton backButton;
	private Button saveButton;
	Button bigSaveButton;

	ToggleButton guestSwitch;
	/**
	 * Main network settings; save compares the new guest names against its 2.4 and 5 GHz SSIDs.
	 */
	WifiConfig wifiSettings;
	/**
	 * Guest settings as last loaded; save compares every edited field with them to detect that
	 * nothing changed. Save dereferences both this and wifiSettings, so they must be set before
	 * the save button can be used.
	 */
	GuestWifiConfig originalSettings;
	CleanableEditText wifi24gSsid;
	CleanableEditText wifi5gSsid;
	DisplayPasswordEditText wifi24gPassword;
	LinearLayout guideLayout;
	Dialog loadingDialog;
	Dialog rebootDialog;
	boolean enabled;
	/**
	 * Created once in the constructor and reused for every submit.
	 */
	private ResponseListener wifiCallback;

	public GuestWifiSettingsActivity() {
		enabled = true;
		wifiCallback = new SetGuestWifiCallback(this);
	}

	private void initHeader() {
		headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.guest_network);
		headerTitle.requestFocus();
		backButton = (ImageButton) findViewById(R.id.btn_back);
		bigSaveButton = (Button) findViewById(R.id.big_save);
		saveButton = (Button) findViewById(R.id.btn_save);
		// The small title-bar save is hidden and bigSaveButton takes its place.
		saveButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		bigSaveButton.setOnClickListener(this);
	}

	private void initWifiViews() {
		guideLayout = (LinearLayout) findViewById(R.id.guide_wifi_omit);
		guestSwitch = (ToggleButton) findViewById(R.id.switch_guest);
		wifi24gSsid = (CleanableEditText) findViewById(R.id.wifi_24g_ssid);
		wifi5gSsid = (CleanableEditText) findViewById(R.id.wifi_5g_ssid);
		// This one password field supplies the password for both bands.
		wifi24gPassword = (DisplayPasswordEditText) findViewById(R.id.wifi_24g_add_5g_password);
		// The switch gets its own listener object; the activity's onCheckedChanged is not attached
		// to it.
		CompoundButton.OnCheckedChangeListener listener = new GuestSwitchListener(this);
		guestSwitch.setOnCheckedChangeListener(listener);
	}

	/**
	 * Disables save while the request is out. The loading dialog must already exist, which is why
	 * onCreate creates it before calling here.
	 */
	private void loadSettings() {
		loadingDialog.show();
		bigSaveButton.setEnabled(false);
		routerApi.getGuestWifi(new GetGuestWifiCallback(this));
	}

	/**
	 * Both enable flags come from the single switch as 1 or 0, and both passwords come from the
	 * single password field.
	 */
	final void submitSettings() {
		String ssid1 = wifi24gSsid.getText().toString();
		String password1 = wifi24gPassword.getText().toString();
		String ssid2 = wifi5gSsid.getText().toString();
		String password2 = wifi24gPassword.getText().toString();
		int enable1 = guestSwitch.isChecked() ? 1 : 0;
		int enable2 = guestSwitch.isChecked() ? 1 : 0;
		HashMap<String, Object> map =new HashMap<String, Object>();
		map.put("session", AppState.getSession());
		map.put("enable",  enable1);
		map.put("ssid", ssid1);
		map.put("password", password1);
		map.put("enable-5G", enable2);
		map.put("ssid-5G", ssid2);
		map.put("password-5G", password2);
		routerApi.setGuestWifi(enable1, ssid1, password1, enable2, ssid2, password2, wifiCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On return from the screen started with request code 1, this screen closes if the phone
		// is still on the router's network, and otherwise offers to reconnect.
		if (requestCode == 1) {
			if (NetworkHelper.isRouterConnected(this)) {
				finish();
			} else {
				ConfirmDialogUtils.showReconnectDialog(this);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.big_save: {
			// Blocks repeat taps while this runs; each check below that fails makes the button
			// clickable again.
			bigSaveButton.setClickable(false);
			String ssid1 = wifi24gSsid.getText().toString();
			String password1 = wifi24gPassword.getText().toString();
			String ssid2 = wifi5gSsid.getText().toString();
			String password2 = wifi24gPassword.getText().toString();
			int names[] = { R.string.wifi_name_2_4g, R.string.wifi_name_5g };
			String ssids[] = { ssid1, ssid2 };
			boolean org_enable1 = originalSettings.enable24g;
			String org_ssid1 = originalSettings.ssid24g;
			String org_password1 = originalSettings.password24g;
			boolean org_enable2 = originalSettings.enable5g;
			String org_ssid2 = originalSettings.ssid5g;
			String org_password2 = originalSettings.password5g;
			// Unchanged means both names, the shared password and the switch all match the loaded
			// values. For example, with the switch on, this holds only when enable24g and enable5g
			// were both true.
			if (ssid1.equals(org_ssid1) && password1.equals(org_password1)
					&& ssid2.equals(org_ssid2)
					&& password2.equals(org_password2)
					&& guestSwitch.isChecked() == org_enable1 
					&& guestSwitch.isChecked() == org_enable2) {
				ToastUtil.show(getApplicationContext(), R.string.save_successfully);
				bigSaveButton.setClickable(true);
				finish();
				break;
			}
			// The checks run in order: the names, then each name with the password, then conflicts
			// with the main network. The first failure stops the save.
			if (!ValidationUtils.validateSsids(getApplicationContext(), names, ssids)) {
				bigSaveButton.setClickable(true);
				break;
			}
			if (!AppUtils.checkSsidAndPassword(getApplicationContext(), ssid1, 32, password1)) {
				bigSaveButton.setClickable(true);
				break;
			}
			if (!AppUtils.checkSsidAndPassword(getApplicationContext(), ssid2, 32, password2)) {
				bigSaveButton.setClickable(true);
				break;
			}
			if (!AppUtils.checkSsidConflict(getApplicationContext(), wifiSettings.ssid24g, ssid1, wifiSettings.ssid5g,
					ssid2)) {
				bigSaveButton.setClickable(true);
				break;
			}
			// Different names are submitted at once; identical names open a confirmation dialog
			// whose three listeners decide what happens next.
			if (!android.text.TextUtils.equals(ssid1, ssid2)) {
				submitSettings();
			} else {
				ConfirmDialogUtils.showSameSsidDialog(this,new SameSsidConfirmListener(this),new SameSsidCancelListener(this),new SameSsidDismissListener(this));
				
			}

			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guest_wifi_settings);
		rebootDialog = DialogUtil.createWaitDialog(this, getString(R.string.wifi_rebooting_wait));
		initHeader();
		initWifiViews();
		// Created before loadSettings, which shows it.
		loadingDialog = DialogUtil.createWaitDialog(context, getString(R.string.loading_wait));
		loadSettings();
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, including the first one right after onCreate.
		loadSettings();
		super.onResume();
	}
}
