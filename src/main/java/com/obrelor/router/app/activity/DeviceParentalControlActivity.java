/*
 * Shows and edits one host's parental-control strategy. onStart disables the switch and requests
 * the strategy for the host's MAC, and showStrategy fills the screen by formatting the time range
 * and weekdays and reflecting the URL-limit flag and enabled state. Row taps are ignored until
 * strategy is set; after that they open the time-limit or URL-limit screen with the strategy and
 * host. When either returns RESULT_OK asking for a reboot, a reboot confirmation is shown. The
 * alias is edited in an InputDialog and sent with the host's MAC after validation.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.model.ParentalStrategy;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

/**
 * The Class DeviceParentalControlActivity.
 */
public class DeviceParentalControlActivity extends BaseActivity implements
		View.OnClickListener {

	/** The parental switch. */
	ToggleButton parentalSwitch;

	/** The alias text. */
	TextView aliasText;

	/** The header title. */
	TextView headerTitle;

	/** The strategy. */
	ParentalStrategy strategy;

	/** The device icon. */
	private ImageView deviceIcon;

	/** The modify alias button. */
	private ImageView modifyAliasButton;

	/** The alias dialog. */
	InputDialog aliasDialog = null;

	/** The time limit wrap. */
	private RelativeLayout timeLimitWrap;

	/** The time limit text. */
	private TextView timeLimitText;

	/** The day limit text. */
	private TextView dayLimitText;

	/** The url limit wrap. */
	private RelativeLayout urlLimitWrap;

	/** The url limit text. */
	private TextView urlLimitText;

	/** The control layout. */
	LinearLayout controlLayout;

	/** The new alias. */
	String newAlias;

	/** The dialog. */
	Dialog dialog;

	/** The host. */
	Host host;

	/**
	 * Format time range.
	 * 
	 * @param range
	 *            the range
	 * @return the string
	 */
	private String formatTimeRange(String range) {
		String res = "";
		// The all-zero range "0:0-0:0" shows as an empty string; any other value must hold a dash
		// with a colon-separated hour and minute on each side, so "8:5-22:30" gives "08:05-22:30".
		if (!range.equals("0:0-0:0")) {
			String[] rangeArray = range.split("-");
			res = formatTime(rangeArray[0]) + "-"
					+ formatTime(rangeArray[1]);
		}
		return res;
	}

	/**
	 * Format weekdays.
	 * 
	 * @param weekdays
	 *            the weekdays
	 * @return the string
	 */
	private String formatWeekdays(int[] weekdays) {
		String days = "";
		// Exactly seven entries show as the everyday label; otherwise each entry indexes the short
		// weekday names, so {1, 3} joins entries 1 and 3 with a comma, and an empty array gives an
		// empty string.
		if (weekdays.length == 7) {
			days = getString(R.string.everyday);
		} else {
			StringBuilder sb = new StringBuilder();
			String[] week_array = getResources().getStringArray(R.array.week_short);
			for (int weekday : weekdays) {
				if (sb.length() == 0) {
					sb.append(week_array[weekday]);
				} else {
					sb.append("," + week_array[weekday]);
				}
			}
			days = sb.toString();
		}
		return days;
	}

	/**
	 * Format time.
	 * 
	 * @param time
	 *            the time
	 * @return the string
	 */
	private String formatTime(String time) {
		String formatTime = "";
		String[] split = time.split(":");
		// Both parts are parsed as integers and zero-padded to two digits, so "9:0" becomes
		// "09:00"; a part that is not a number makes parseInt throw.
		int hour = Integer.parseInt(split[0]);
		int minute = Integer.parseInt(split[1]);
		Object[] args = new Object[] { hour, minute };
		formatTime = String.format("%1$02d:%2$02d", args);
		return formatTime;
	}

	/**
	 * Inits the header.
	 */
	private void initHeader() {
		headerTitle = (TextView) findViewById(R.id.header_title);
		CharSequence endText = TextUtils.ellipsize(host.getAlias(), headerTitle.getPaint(),
				300, TextUtils.TruncateAt.END);
		headerTitle.setText(endText);
		((ImageButton) findViewById(R.id.btn_back))
				.setOnClickListener(new BackClickListener(this));
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	/**
	 * Gets the device icon res.
	 * 
	 * @return the device icon res
	 */
	private int getDeviceIconRes() {
		int res = R.drawable.imageunkown;
		// Uses the plain icon set; types 1 and 2 share the phone icon and type 4 or any other
		// value keeps the unknown icon.
		switch (host.getDeviceType()) {
		case 0:
			res = R.drawable.imageandroid;
			break;
		case 1:
		case 2:
			res = R.drawable.imageiphone;
			break;
		case 3:
			res = R.drawable.imagewindows;
			break;
		case 5:
			res = R.drawable.imagepc;
			break;
		}
		return res;
	}

	/**
	 * Inits the controls.
	 */
	private void initControls() {
		timeLimitWrap = (RelativeLayout) findViewById(R.id.time_limit_wrap);
		urlLimitWrap = (RelativeLayout) findViewById(R.id.url_limit_wrap);
		modifyAliasButton = (ImageView) findViewById(R.id.btn_modify_alias);
		deviceIcon = (ImageView) findViewById(R.id.rotate_circle);
		deviceIcon.setImageDrawable(getResources().getDrawable(getDeviceIconRes()));
		timeLimitText = (TextView) findViewById(R.id.time_limit);
		dayLimitText = (TextView) findViewById(R.id.day_limit);
		urlLimitText = (TextView) findViewById(R.id.url_limit_enable);
		aliasText = (TextView) findViewById(R.id.alias);
		timeLimitWrap.setOnClickListener(this);
		urlLimitWrap.setOnClickListener(this);
		modifyAliasButton.setOnClickListener(this);
		CharSequence endText = TextUtils.ellipsize(host.getAlias(), aliasText.getPaint(),
				300, TextUtils.TruncateAt.END);
		aliasText.setText(endText);
		controlLayout = (LinearLayout) findViewById(R.id.control_layout);
		parentalSwitch = (ToggleButton) findViewById(R.id.parental_switch);
		// The switch starts disabled so it cannot be toggled before a strategy is known; onStart
		// disables it again before each reload.
		parentalSwitch.setEnabled(false);
		parentalSwitch
				.setOnCheckedChangeListener(new ParentalSwitchListener(this));
	}

	/**
	 * Confirm reboot.
	 */
	final void confirmReboot() {
		ConfirmDialogUtils.showRebootConfirm(this,
				new RebootConfirmListener(this),
				new RebootCancelListener(this),
				new RebootFailListener(this));
	}

	/**
	 * Show strategy.
	 */
	final void showStrategy() {
		String timeRange = formatTimeRange(strategy.getTimeRange());
		String weekdays = formatWeekdays(strategy.getWeekdays());
		timeLimitText.setText(timeRange);
		dayLimitText.setText(weekdays);
		String urlStatus = strategy.isUrlLimitEnabled() ? getString(R.string.on) : getString(R.string.off);
		urlLimitText.setText(urlStatus);
		// setChecked notifies ParentalSwitchListener when the state actually changes, because
		// initControls has already attached that listener.
		parentalSwitch.setChecked(strategy.isEnabled());
	}

	/**
	 * Load strategy.
	 */
	private void loadStrategy() {
		// The host's MAC identifies the device; the result arrives through StrategyLoadCallback.
		RouterApi.getParentalStrategy(host.getMac(), new StrategyLoadCallback(this));
	}

	/**
	 * Submit alias.
	 */
	final void submitAlias() {
		// Empty text gets alias_empty, text that isValidAlias rejects gets the generic error, and
		// only accepted text is sent with the host's MAC.
		newAlias = aliasDialog.getInputText();
		// validate alias
		if (newAlias.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.alias_empty);
		} else if (ValidationUtils.isValidAlias(newAlias)) {
			// update host alias
			RouterApi.setHostAlias(host.getMac(), newAlias, new AliasUpdateCallback(this));
		} else {
			ToastUtil.show(getApplicationContext(), R.string.default_error);
		}
	}

	/**
	 * Show alias dialog.
	 */
	public void showAliasDialog() {
		int[] btn = new int[] { R.string.cancel, R.string.ok };
		// Each call makes a new dialog prefilled with the current alias, replacing the previous
		// one in aliasDialog.
		String text = host.getAlias();
		aliasDialog = new InputDialog(this, text, 0, btn,
				true, true);
		aliasDialog
				.setLeftButtonListener(
						new AliasDialogOkListener(this))
				.setRightButtonListener(new AliasDialogCancelListener(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 2 are the time-limit and URL-limit screens started in onClick; the
		// reboot prompt appears only when the result is RESULT_OK and carries reboot_required set
		// to true.
		if (requestCode == 1 || requestCode == 2) {
			if (resultCode == RESULT_OK) {
				if (data.getBooleanExtra("reboot_required", false)) {
					confirmReboot();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Until a strategy has been stored, every tap, including one on the alias edit icon,
		// returns here without doing anything.
		if (strategy == null) {
			return;
		} else {
			intent.putExtra("strategy", strategy);
		}
		switch (v.getId()) {
		case R.id.time_limit_wrap:
			intent.setClass(this, ParentalControlTimeLimit.class);
			intent.putExtra("host", host);
			startActivityForResult(intent, 1);
			break;
		case R.id.url_limit_wrap:
			intent.setClass(this, ParentControlUrlLimit.class);
			// Both limit screens get the strategy and host; only the URL-limit screen uses the
			// slide transition.
			intent.putExtra("host", host);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.btn_modify_alias:
			showAliasDialog();
			aliasDialog.show();
			aliasDialog.setInputText(host.getAlias());
			aliasDialog.getEditText().setSelection(host.getAlias().length());
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_parentcontrol_v3);
		host = (Host) this.getIntent().getSerializableExtra("host");
		initHeader();
		initControls();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		// Runs before super.onStart, so the switch is locked and a fresh load requested each time
		// the screen comes back to the front.
		parentalSwitch.setEnabled(false);
		loadStrategy();
		super.onStart();
	}
}
