/*
 * Edits either the primary or the guest Wi-Fi of a dual-band router, with the choice carried in
 * the intent flags. onCreate builds the views and the loading dialog, then loadConfig asks
 * RouterApi for the Wi-Fi configuration through LoadConfigCallback. primaryConfig, guestConfig and
 * scheduleConfig hold the loaded state, which the band toggles restore from and the save click
 * compares against. When the edits differ, the save click validates them, may ask for
 * confirmation, and saveSettings sends one RouterApi call answered by wifiCallback. The router
 * model lists in AppConstants decide whether the band switches, the hide-SSID rows and the
 * schedule row appear.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.model.wifi.GuestWifiConfig;
import com.obrelor.router.app.data.model.ScheduleConfig;
import com.obrelor.router.app.model.wifi.WifiConfig;
import com.obrelor.router.app.network.NetworkHelper;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

import java.util.Arrays;
import java.util.HashMap;

public class PrimaryAndGuestWifiSettingsActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private ImageButton backButton;
	private TextView titleText;
	private TextView title24g, title50g, applyDaysText, applyTimeText;
	private LinearLayout settings24g, settings50g;
	private RelativeLayout schedWifiOffLayout, layoutHide, layoutHide5G; 
	ToggleButton switch24g, switch50g, hide24gToggle, hide5gToggle;
	private Button saveButton;
	Button bigSaveButton;
	Dialog loadingDialog, rebootDialog;
	/**
	 * Any value other than 0 or 1 falls through every switch on it, so no title is set and
	 * saveSettings sends no request.
	 */
	int wifiType;
	WifiConfig primaryConfig;
	GuestWifiConfig guestConfig;
	ScheduleConfig scheduleConfig;
	EditText ssid24gEdit, password24gEdit, ssid50gEdit, password50gEdit;
	// when false, the next enabling of a band only resets it and skips the primary wifi check
	boolean ignoreCheck = true;

	/**
	 * All three save calls in saveSettings share this one listener.
	 */
	private ResponseListener wifiCallback = new WifiSettingsCallback(this);

	/**
	 * "0:0-0:0" gives an empty string; any other value must be "H:M-H:M", and each half is
	 * zero-padded, so "8:5-22:30" becomes "08:05-22:30".
	 */
	private String formatTimeRange(String original) {
		String target = "";
		if (!original.equals("0:0-0:0")) {
			String[] sourceStrArray = original.split("-");
			String beginTime = formatTime(sourceStrArray[0]);
			String endTime = formatTime(sourceStrArray[1]);
			target = beginTime + "-" + endTime;
		}
		return target;
	}

	/**
	 * Seven entries give the "everyday" string. Otherwise the short weekday names are joined with
	 * commas: {0, 2} gives week[0] + "," + week[2], and an empty array gives "". Each entry must
	 * be a valid index into week_short.
	 */
	private String formatDays(int[] days) {
		String rangeDay = null;
		int size = days.length;
		if (size == 7) {
			rangeDay = getString(R.string.everyday);
		} else {
			StringBuilder builder = new StringBuilder();
			final String[] week = getResources().getStringArray(R.array.week_short);
			for (int i : days) {
				if (builder.length() == 0) {
					builder.append(week[i]);
				} else {
					builder.append("," + week[i]);
				}
			}
			rangeDay = builder.toString();
		}

		return rangeDay;

	}

	private void initView() {

		titleText = (TextView) findViewById(R.id.header_title);
		switch (wifiType) {
		case 0: {
			titleText.setText( R.string.wifi_settings);
			break;
		}
		case 1: {
			titleText.setText(R.string.guest_network);
			break;
		}
		default:
			break;
		}
		titleText.requestFocus();
		backButton = (ImageButton) findViewById(R.id.btn_back);

		saveButton = (Button) findViewById(R.id.btn_save);
		bigSaveButton = (Button) findViewById(R.id.big_save);

		saveButton.setVisibility(View.GONE);
		
		backButton.setOnClickListener(this);
		
		bigSaveButton.setOnClickListener(this);
	}

	/**
	 * Splits "H:M" and pads both numbers to two digits, for example "8:5" → "08:05"; non-numeric
	 * parts throw NumberFormatException.
	 */
	private String formatTime(String timeRange) {
		String[] zhunShi = timeRange.split(":");
		int shi = Integer.parseInt(zhunShi[0]);
		int zhun = Integer.parseInt(zhunShi[1]);
		return String.format("%1$02d:%2$02d", shi, zhun);

	}

	private void initWifiViews() {
		schedWifiOffLayout = (RelativeLayout) findViewById(R.id.sched_wifi_off);
		layoutHide = (RelativeLayout) findViewById(R.id.layout_hide);
		layoutHide5G = (RelativeLayout) findViewById(R.id.layout_hide_5G);
		
		schedWifiOffLayout.setOnClickListener(this);
		applyTimeText = (TextView) findViewById(R.id.apply_time);
		applyDaysText = (TextView) findViewById(R.id.apply_days);

		title24g = (TextView) findViewById(R.id.title_24g);
		title50g = (TextView) findViewById(R.id.title_50g);
		switch (wifiType) {
		case 0:
			title24g.setText(R.string.wifi_24g);
			title50g.setText(R.string.wifi_50g);
			break;
		case 1:
			title24g.setText(R.string.guest_wifi_24g);
			title50g.setText(R.string.guest_wifi_50g);
			break;
		default:
			break;
		}

		settings24g = ((LinearLayout) findViewById(R.id.settings_24g));
		settings50g = ((LinearLayout) findViewById(R.id.settings_50g));
		
		switch24g = ((ToggleButton) findViewById(R.id.switch_24g));
		switch50g = ((ToggleButton) findViewById(R.id.switch_50g));
		hide24gToggle = ((ToggleButton) findViewById(R.id.wifi_hide));
		hide5gToggle = ((ToggleButton) findViewById(R.id.wifi_hide_5G));
		ssid24gEdit = ((CleanableEditText) findViewById(R.id.wifi_24g_ssid));
		password24gEdit = ((DisplayPasswordEditText) findViewById(R.id.wifi_24g_password));
		ssid50gEdit = ((CleanableEditText) findViewById(R.id.wifi_50g_ssid));
		password50gEdit = ((DisplayPasswordEditText) findViewById(R.id.wifi_50g_password));
		password24gEdit.setTypeface(Typeface.SANS_SERIF);
		password50gEdit.setTypeface(Typeface.SANS_SERIF);

		switch24g.setOnCheckedChangeListener(this);
		switch50g.setOnCheckedChangeListener(this);
		hide24gToggle.setOnCheckedChangeListener(this);
		hide5gToggle.setOnCheckedChangeListener(this);

		// On models without a Wi-Fi switch, both band toggles, their banners and their dividers
		// are hidden, so bands cannot be turned on or off here.
		if(Arrays.asList(AppConstants.noWifiSwitchModels).contains(AppState.getInstance().routerModel)){
			switch24g.setVisibility(View.GONE);
			switch50g.setVisibility(View.GONE);
			findViewById(R.id.banner_24g).setBackgroundResource(android.R.color.transparent);
			findViewById(R.id.banner_50g).setBackgroundResource(android.R.color.transparent);
			findViewById(R.id.divide_line_24g).setVisibility(View.GONE);
			findViewById(R.id.divide_line_50g).setVisibility(View.GONE);
		}

		updateGuestVisibility();
	}

	/**
	 * The hide-SSID rows appear only for hideSsidModels, the same list that decides whether
	 * saveSettings sends hide flags.
	 */
	private void updateGuestVisibility(){
		if(Arrays.asList(AppConstants.hideSsidModels).contains(AppState.getInstance().routerModel)){
			layoutHide.setVisibility(View.VISIBLE);
			layoutHide5G.setVisibility(View.VISIBLE);
		}else{
			layoutHide.setVisibility(View.GONE);
			layoutHide5G.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the primary type can show the schedule row. It is hidden for noScheduleModels or when
	 * no scheduleConfig has been loaded. An enabled schedule shows its days and time; a disabled
	 * one shows "off" and hides the days.
	 */
	final void updateScheduleView() {
		switch (wifiType) {
		case 0:
			if (Arrays.asList(AppConstants.noScheduleModels).contains(AppState.getInstance().routerModel)) {
				schedWifiOffLayout.setVisibility(View.GONE);
			} else if (scheduleConfig != null) {
				schedWifiOffLayout.setVisibility(View.VISIBLE);
				if (scheduleConfig.enabled) {
					applyDaysText.setVisibility(View.VISIBLE);
					applyDaysText.setText(formatDays(scheduleConfig.days));
					applyTimeText.setText(formatTimeRange(scheduleConfig.timeRange));
				} else {
					applyDaysText.setVisibility(View.GONE);
					applyTimeText.setText(R.string.off);
				}
			} else {
				schedWifiOffLayout.setVisibility(View.GONE);
			}
			break;
		case 1:
			schedWifiOffLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private void loadConfig(){
		// loadingDialog must already exist; onCreate creates it just before calling loadConfig.
		loadingDialog.show();
		RouterApi.getWifiConfig(new LoadConfigCallback(
				this));
	}

	final void saveSettings() {
		final String ssid24g = ssid24gEdit.getText().toString();
		final String password24g = password24gEdit
				.getText().toString();
		final String ssid50g = ssid50gEdit.getText().toString();
		final String password50g = password50gEdit
				.getText().toString();
		// Toggle states are sent as 1 for checked and 0 for unchecked.
		final int  enable24G = (switch24g
				.isChecked()) ? 1 : 0;
		final int  enable50G = (switch50g
				.isChecked()) ? 1 : 0;
		final int hide24G = (hide24gToggle
				.isChecked()) ? 1 : 0;
		final int hide50G = (hide5gToggle
				.isChecked()) ? 1 : 0;
		HashMap businessParams = new HashMap<>();
		businessParams.put("session", AppState.getSession());
		businessParams.put("enable", enable24G);
		businessParams.put("ssid", ssid24g);
		businessParams.put("password", password24g);
		businessParams.put("enable-5G", enable50G);
		businessParams.put("ssid-5G", ssid50g);
		businessParams.put("password-5G", password50g);
		if(Arrays.asList(AppConstants.hideSsidModels).contains(AppState.getInstance().routerModel)){
			businessParams.put("hide", hide24G);
			businessParams.put("hide-5G", hide50G);
		}

		// The primary type uses setWifiWithHide only for hideSsidModels, and setWifi otherwise.
		// The guest type always calls setGuestWifi, which takes no hide flags, so the hide toggles
		// never reach the guest network.
		switch (wifiType) {
		case 0:
			if(Arrays.asList(AppConstants.hideSsidModels).contains(AppState.getInstance().routerModel)){
				RouterApi.setWifiWithHide(enable24G, hide24G, ssid24g, password24g,
						enable50G, hide50G, ssid50g, password50g, wifiCallback);
			}else {
				RouterApi.setWifi(enable24G, ssid24g, password24g,
						enable50G, ssid50g, password50g, wifiCallback);
			}
			break;
		case 1:
			RouterApi.setGuestWifi(enable24G, ssid24g, password24g,
					enable50G, ssid50g, password50g, wifiCallback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 comes from the schedule screen; its new config is taken only on RESULT_OK
		// and is then redrawn.
		if (requestCode == 1) {
			if (NetworkHelper.isRouterConnected(this))
				finish();
			else
				ConfirmDialogUtils.showDisconnectedDialog(this);
		} else if (requestCode == 100 && resultCode == RESULT_OK) {
			scheduleConfig = (ScheduleConfig) data
					.getSerializableExtra("config");
			updateScheduleView();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.switch_24g: {
				if (isChecked) {
					if (settings24g == null)
						settings24g = ((LinearLayout) findViewById(R.id.settings_24g));
					settings24g.setVisibility(View.VISIBLE);
					if(ignoreCheck){}else{
						ignoreCheck = true;
						break;
					}
					// For guest Wi-Fi with the primary 2.4G band off, the toggle is reverted.
					// setChecked(false) re-enters this handler with isChecked false, which also
					// restores the saved guest SSID and password.
					if(primaryConfig != null){
						// the guest wifi needs the primary 2.4G wifi enabled
						if (wifiType == 1 && !primaryConfig.enable24g) { 
							ConfirmDialogUtils.showPrimaryWifiOffDialog(this, 0);
							buttonView.setChecked(false);
							settings24g.setVisibility(View.GONE);
						}
					}
				} else {
					if (settings24g == null)
						settings24g = ((LinearLayout) findViewById(R.id.settings_24g));
					settings24g.setVisibility(View.GONE);

					// Turning a band off throws away the edits and restores that band's values
					// from the loaded config. primaryConfig (type 0) or guestConfig (type 1) must
					// already be loaded.
					switch(wifiType){
						case 0: {
							ssid24gEdit.setText(primaryConfig.ssid24g);
							password24gEdit.setText(primaryConfig.password24g);
							hide24gToggle.setChecked(primaryConfig.hide24g);
							break;
						}
						case 1: {
							ssid24gEdit.setText(guestConfig.ssid24g);
							password24gEdit.setText(guestConfig.password24g);
							break;
						}
					}
				}
				break;
			}
			case R.id.switch_50g: {
				if (isChecked) {
					settings50g.setVisibility(View.VISIBLE);
					if(ignoreCheck){}else{
						ignoreCheck = true;
						break;
					}
					// Same guest rule as the 2.4G branch, for the 5G band; dialog argument 1
					// selects the 5G message where 2.4G passes 0.
					if(primaryConfig != null){
						// the guest wifi needs the primary 5G wifi enabled
						if (wifiType == 1 &&  !primaryConfig.enable5g) {
							ConfirmDialogUtils.showPrimaryWifiOffDialog(this, 1);
							buttonView.setChecked(false);
							settings50g.setVisibility(View.GONE);
						}
					}
				} else {
					settings50g.setVisibility(View.GONE);
					switch(wifiType){
						case 0: {
							ssid50gEdit.setText(primaryConfig.ssid5g);
							password50gEdit.setText(primaryConfig.password5g);
							hide5gToggle.setChecked(primaryConfig.hide5g);
							break;
						}
						case 1: {
							ssid50gEdit.setText(guestConfig.ssid5g);
							password50gEdit.setText(guestConfig.password5g);
							break;
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: {
			onBackPressed();
			break;
		}
		case R.id.big_save: {
			// The button is disabled to block double submits; every early exit below re-enables
			// it.
			bigSaveButton.setClickable(false);
			final boolean initsPrimaryHide24GChecked = hide24gToggle
					.isChecked();
			final boolean initsPrimaryHide5GChecked = hide5gToggle.isChecked();
			final String ssid24g = ssid24gEdit.getText().toString();
			final String password24g = password24gEdit.getText().toString();
			final String ssid50g = ssid50gEdit.getText().toString();
			final String password50g = password50gEdit.getText().toString();
			boolean itsPrimaryHide24GConfig = false;
			boolean itsPrimaryHide5GConfig = false;
			boolean itsEnable24GStatus = false;
			boolean itsEnable50GStatus = false;
			String itsSsid24gConfig = null;
			String itsPassword24gConfig = null;
			String itsSsid50gConfig = null;
			String itsPassword50gConfig = null;

			int[] viewTitle = { R.string.wifi_name_2_4g,	R.string.wifi_name_5g };
			String[] viewContent = { ssid24g, ssid50g };

			// The guest config has no hide fields, so both hide expectations stay false; a guest
			// save counts as unchanged only while both hide toggles are unchecked.
			switch (wifiType) {
				case 0: {
					itsEnable24GStatus = primaryConfig.enable24g;
					itsPrimaryHide24GConfig = primaryConfig.hide24g;
					itsSsid24gConfig = primaryConfig.ssid24g;
					itsPassword24gConfig = primaryConfig.password24g;
					itsEnable50GStatus = primaryConfig.enable5g;
					itsPrimaryHide5GConfig = primaryConfig.hide5g;
					itsSsid50gConfig = primaryConfig.ssid5g;
					itsPassword50gConfig = primaryConfig.password5g;
					break;
				}
				case 1: {
					itsEnable24GStatus = guestConfig.enable24g;
					itsSsid24gConfig = guestConfig.ssid24g;
					itsPassword24gConfig = guestConfig.password24g;
					itsEnable50GStatus = guestConfig.enable5g;
					itsSsid50gConfig = guestConfig.ssid5g;
					itsPassword50gConfig = guestConfig.password5g;
					break;
				}
				default:
					break;
			}

			// When nothing differs from the loaded config, the screen reports success and closes
			// without sending any request.
			if (ssid24g.equals(itsSsid24gConfig)
					&& password24g.equals(itsPassword24gConfig)
					&& ssid50g.equals(itsSsid50gConfig)
					&& password50g.equals(itsPassword50gConfig)
					&& switch24g.isChecked() == itsEnable24GStatus
					&& switch50g.isChecked() == itsEnable50GStatus
					&& initsPrimaryHide24GChecked == itsPrimaryHide24GConfig
					&& initsPrimaryHide5GChecked == itsPrimaryHide5GConfig) {
				ToastUtil.show(getApplicationContext(),
						R.string.save_successfully);
				bigSaveButton.setClickable(true);
				finish();
			} else {
				// Checks run in order: the names first, then each band's SSID and password with a
				// 32 length limit, then the SSIDs against the other network's. The first failure
				// stops the save.
				if (!ValidationUtils.checkNames(getApplicationContext(),
						viewTitle, viewContent)) {
					bigSaveButton.setClickable(true);
					break;
				}
				if (!AppUtils.checkSsidPassword(getApplicationContext(), ssid24g,
						32, password24g)) {
					bigSaveButton.setClickable(true);
					break;
				}
				if (!AppUtils.checkSsidPassword(getApplicationContext(), ssid50g,
						32, password50g)) {
					bigSaveButton.setClickable(true);
					break;
				}
				// The primary check is skipped while guestConfig is null; the guest check reads
				// primaryConfig's SSIDs, so primaryConfig must be loaded.
				switch (wifiType) {
					case 0: {
						if (guestConfig != null
								&& !AppUtils.checkSsidsDiffer(getApplicationContext(),
								ssid24g, guestConfig.ssid24g,
								ssid50g, guestConfig.ssid5g)) {
							bigSaveButton
									.setClickable(true);
							return;
						}
						break;
					}
					case 1: {
						if (!AppUtils.checkSsidsDiffer(getApplicationContext(),
								primaryConfig.ssid24g, ssid24g,
								primaryConfig.ssid5g, ssid50g)) {
							bigSaveButton
									.setClickable(true);
							return;
						}
						break;
					}
				}
				// Identical 2.4G and 5G SSIDs ask for confirmation before anything else. Primary
				// Wi-Fi with both bands off asks to confirm turning Wi-Fi off. Otherwise the
				// settings are saved at once.
				if (TextUtils.equals(ssid24g, ssid50g)) {
					ConfirmDialogUtils.showSameSsidDialog(this,
							new EqualSsidConfirmListener(
									this),
							new EqualSsidCancelListener(
									this),
							new EqualSsidDismissListener(
									this)

					);
				} else if (wifiType == 0 && !switch24g.isChecked()
						&& !switch50g.isChecked()) {
					ConfirmDialogUtils.showWifiOffDialog(this,
							new SaveWithoutWifiConfirmListener(
									this),
							new SaveWithoutWifiCancelListener(
									this));
				} else {
					saveSettings();
				}
			}
			break;
		}
		case R.id.sched_wifi_off: {
			Intent intent = new Intent(context,
					SchedWifiOffActivity.class);
			// The schedule screen opens only once a schedule config has been loaded; otherwise the
			// click does nothing.
			if (scheduleConfig != null) {
				intent.putExtra("config", scheduleConfig);
				startActivityForResult(intent, 100);
			}
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_primary_wifi_setting);
		
		// the intent flags carry the wifi type: 0 primary, 1 guest
		wifiType = getIntent().getFlags();
		rebootDialog = DialogUtil.createLoadingDialog(this,
				getString(R.string.wifi_rebooting_wait));
		initView();
		initWifiViews();
		loadingDialog = DialogUtil.createLoadingDialog(context, getString(R.string.loading_wait));
		loadConfig();
	}
}
