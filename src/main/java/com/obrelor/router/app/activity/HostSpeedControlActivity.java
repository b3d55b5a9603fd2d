/*
 * Sets per-host speed limits for the Host passed in the "host" intent extra. Tapping the download
 * or upload row opens a bottom popup whose picker lists preset limits, preselecting the one
 * nearest the host's current limit. The presets start as fixed tables and are rescaled from a
 * maximum bandwidth by setDownloadLimit and setUploadLimit, which also rebuild the picker labels;
 * initPopup requests the router's bandwidth. A separate button adds the host to a blacklist after
 * a dialog and a second confirmation.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovio.picker.PickerView;
import com.zennovio.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.view.InputDialog;

public class HostSpeedControlActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	Host host;
	Host hostBackup;
	TextView downloadLimitText;
	TextView uploadLimitText;
	PickerView picker;
	Dialog confirmDialog;
	InputDialog blacklistDialog;
	/**
	 * Loaded from resources in onCreate and overwritten in place by the build methods. Their
	 * lengths drive those loops, so each must be no longer than its matching limit array (12 for
	 * download, 15 for upload).
	 */
	protected String[] downloadLabels;
	protected String[] uploadLabels;
	int selectedLimitType = 0; // 当前选择的限速类型：0 下载，1 上传

	private PopupWindow speedPopup;
	private Button saveLimitButton;
	private Button addBlacklistButton;
	private RelativeLayout downLimitLayout;
	private RelativeLayout upLimitLayout;

	/**
	 * Fractions of the top limit for each picker entry. Index 0 stands for unlimited and the last
	 * index is the top itself; the lengths match downloadLimits and uploadLimits.
	 */
	protected static final double DOWNLOAD_RATIOS[] = { 0.0D, 0.025D, 0.05D,
			0.1D, 0.15D, 0.2D, 0.3D, 0.4D, 0.5D, 0.65D, 0.8D, 1.0D };
	protected static final double UPLOAD_RATIOS[] = { 0.0D, 0.025D, 0.05D,
			0.075D, 0.1D, 0.15D, 0.2D, 0.25D, 0.3D, 0.4D, 0.5D, 0.6D, 0.7D,
			0.8D, 1.0D };

	/**
	 * Picker values with -1 meaning unlimited at index 0; the other entries are replaced when a
	 * bandwidth arrives.
	 */
	protected int downloadLimits[] = { -1, 50, 100, 200, 300, 400, 500, 600,
			700, 800, 900, 1000 };
	protected int uploadLimits[] = { -1, 5, 10, 15, 20, 30, 40, 50, 60, 80,
			100, 120, 140, 160, 200 };

	boolean limitsModified;

	public HostSpeedControlActivity() {
		limitsModified = false;
	}

	/**
	 * Returns the index of the entry nearest to value, scanning up from index 1 until the distance
	 * stops shrinking. With the default download table, 120 gives index 2 (100) and 0 gives index
	 * 1 (50). 75 ties between 50 and 100 and resolves to the lower entry, index 1. -1 maps to
	 * index 0, and anything from 10000 up maps to the last entry.
	 */
	private int findNearestIndex(int values[],
			double value) {
		int nearest = 10000;
		if (value == -1.0D) {
			return 0;
		}
		if (value >= 10000.0D) {
			return values.length - 1;
		}
		for (int i = 1; i < values.length; i++) {
			double diff = Math.abs(value - (double) values[i]);
			if (diff == 0.0D) {
				return i;
			}
			if (nearest > diff) {
				nearest = (int) diff;
			} else {
				return i - 1;
			}
		}

		return values.length - 1;
	}

	private void initHeader() {
		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText(host.getName());
		ImageButton button = (ImageButton) findViewById(R.id.btn_back);
		button.setOnClickListener(new BackClickListener(this));
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		downLimitLayout = (RelativeLayout) findViewById(R.id.down_limit);
		upLimitLayout = (RelativeLayout) findViewById(R.id.up_limit);
		addBlacklistButton = (Button) findViewById(R.id.add_to_blacklist);
		downloadLimitText = (TextView) findViewById(R.id.download_limit);
		uploadLimitText = (TextView) findViewById(R.id.upload_limit);
		refreshLimitText();
		downLimitLayout.setOnClickListener(this);
		upLimitLayout.setOnClickListener(this);
		addBlacklistButton.setOnClickListener(this);
	}

	/**
	 * Shows the host's current limits formatted by AppUtils.formatSpeed, always gray and not bold.
	 */
	final void refreshLimitText() {
		downloadLimitText.setText(AppUtils.formatSpeed(host
				.getDownloadLimit()));
		downloadLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		downloadLimitText.getPaint().setFakeBoldText(false);
		uploadLimitText .setText(AppUtils.formatSpeed(host
				.getUploadLimit()));
		uploadLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		uploadLimitText.getPaint().setFakeBoldText(false);
	}

	/**
	 * Type 0 is download and 1 is upload. picker is only assigned in initPopup, so that must run
	 * first.
	 */
	private void showPicker(int type) {
		switch (type) {
		case 0:
			picker.setAdapter(new ArrayWheelAdapter(
					downloadLabels));
			picker.setSelectedIndex(findNearestIndex(
					downloadLimits, host.getDownloadLimit()));
			break;
		case 1:
			picker.setAdapter(new ArrayWheelAdapter(
					uploadLabels));	
			picker.setSelectedIndex(findNearestIndex(
					uploadLimits, host.getUploadLimit()));
			break;
		}
	}

	private void initBlacklistDialog() {
		// Built once and reused on later calls. The second button confirms and the first cancels;
		// setCancelable(false) keeps the back key from closing it.
		if (blacklistDialog == null) {
			blacklistDialog = new InputDialog(this,
					R.string.add_to_blacklist, R.string.blacklist_warning,
					(new int[] { R.string.cancel, R.string.add_to_blacklist }));
			blacklistDialog.setCancelable(false);
			blacklistDialog.setSecondButtonListener(new BlacklistDialogConfirmListener(this)).setFirstButtonListener(new BlacklistDialogCancelListener(this));
		}
	}

	private void initPopup() {
		// Requests the bandwidth on every call, while the popup itself is built only once.
		requestSpeedLimits();
		if (speedPopup == null) {
			View popupLayout = getLayoutInflater().inflate(
					R.layout.layout_speed_control_popup, null);
			picker = (PickerView) popupLayout
					.findViewById(R.id.picker);
			saveLimitButton = (Button) popupLayout
					.findViewById(R.id.save_speed_limit);
			saveLimitButton.setOnClickListener(this);
			// Full width and content height; -1 and -2 are the layout-parameter constants.
			speedPopup = new PopupWindow(popupLayout, -1, -2);
			speedPopup.setBackgroundDrawable(new BitmapDrawable());
			speedPopup.setAnimationStyle(R.style.PopupAnimation);
			speedPopup.setOnDismissListener(new PopupDismissListener(this));
			picker.setOnWheelSelectedListener(new WheelSelectedListener(
					this));
		}
	}

	/**
	 * Second confirmation step, with its own confirm, cancel and dismiss listeners.
	 */
	final void confirmBlacklist() {
		ConfirmDialogUtils.showBlacklistConfirmDialog(this, new BlacklistConfirmListener(this),new BlacklistConfirmCancelListener(this),new BlacklistConfirmDismissListener(this));
	}

	private void buildDownloadLabels() {
		for (int i = 0; i < downloadLabels.length; i++) {
			// Index 0 always reads as unlimited.
			if (i == 0) {
				downloadLabels[i] = getResources().getString(
						R.string.unlimited);
				continue;
			}
			// Below 1000 the value is cut down to a multiple of 10; for example, 237 becomes 230.
			if (downloadLimits[i] < 1000) {
				downloadLimits[i] = (downloadLimits[i] / 10) * 10;
				downloadLabels[i] = AppUtils
						.formatSpeed((double) downloadLimits[i]);
				continue;
			}
			// From 1000 up the value is rounded to the nearest 100: 1250 gives 12.5, which rounds
			// to 13 and becomes 1300.
			downloadLimits[i] = (int) (1000D * (Math
					.round((10 * downloadLimits[i]) / 1000D) / 10D));
			downloadLabels[i] = AppUtils
					.formatSpeed((double) downloadLimits[i]);
		}

	}

	private void buildUploadLabels() {
		for (int i = 0; i < uploadLabels.length; i++) {
			if (i <= 0) {
				uploadLabels[i] = getResources().getString(
						R.string.unlimited);
				continue;
			}
			if (uploadLimits[i] < 1000) {
				// Rounding depends on the top entry: values stay as they are when the top is
				// exactly 100, are cut to a multiple of 5 up to 300, and to a multiple of 10 above
				// that. For a top of 300, 300 times 0.025 truncates to 7 and then becomes 5.
				if (uploadLimits[uploadLimits.length - 1] == 100) {
					uploadLimits[i] = uploadLimits[i];

				} else if (uploadLimits[uploadLimits.length - 1] <= 300) {
					uploadLimits[i] = (uploadLimits[i] / 5) * 5;
				} else {
					uploadLimits[i] = (uploadLimits[i] / 10) * 10;
				}
				uploadLabels[i] = AppUtils
						.formatSpeed((double) uploadLimits[i]);
				continue;
			}
			uploadLimits[i] = (int) (1000D * (Math.round((10 * uploadLimits[i]) / 1000D) / 10D));
			uploadLabels[i] = AppUtils
					.formatSpeed((double) uploadLimits[i]);
		}

	}

	private void requestSpeedLimits() {
		routerApi.getBandwidth(new BandwidthCallback(this));
	}

	/**
	 * Non-positive input is ignored. The top entry becomes the bandwidth in units of 1024, rounded
	 * up to a half step and multiplied by 1000: 4300 is 4 rest 204, giving 4500; 5000 is 4 rest
	 * 904, giving 5000; 4096 gives exactly 4000. Every other entry is that top times its ratio,
	 * and then the labels are rebuilt.
	 */
	protected void setDownloadLimit(int maxBandwidth) {
		if (maxBandwidth <= 0) {
			return;
		}
		int div = maxBandwidth / 1024;
		double rem = maxBandwidth % 1024;
		if (rem > 0.0D && rem <= 512D) {
			downloadLimits[downloadLimits.length - 1] = (int) (1000D * (div + 0.5D));
		}
		else if (rem > 512D) {
			downloadLimits[downloadLimits.length - 1] = 1000 * (div + 1);
		} else {
			downloadLimits[downloadLimits.length - 1] = 1000 * div;
		}
		for (int i = 1; i < downloadLimits.length; i++) {
			// Index 11 is the top entry set above; its ratio is 1.0, so it stays the same.
			downloadLimits[i] = (int) (downloadLimits[11] * DOWNLOAD_RATIOS[i]);
		}

		buildDownloadLabels();
	}

	protected void setUploadLimit(int maxBandwidth) {
		// Only zero is ignored here.
		if (maxBandwidth == 0) {
			return;
		}
		int div = maxBandwidth / 100;

		double rem = maxBandwidth % 100;
		// The top upload entry is the bandwidth rounded up to a whole hundred; for example, 250
		// gives 300 and 200 stays 200.
		if (rem > 0.0D) {
			uploadLimits[uploadLimits.length - 1] = 100 * (div + 1);
		} else {
			uploadLimits[uploadLimits.length - 1] = 100 * div;
		}
		for (int i = 1; i < uploadLimits.length; i++) {
			uploadLimits[i] = (int) (uploadLimits[uploadLimits.length - 1] * UPLOAD_RATIOS[i]);
		}

		buildUploadLabels();
	}

	@Override
	public void onBackPressed() {
		// speedPopup is created in onCreate, so the back key closes an open picker before it
		// leaves the screen.
		if (speedPopup.isShowing()) {
			speedPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.down_limit: {
			// Tapping the row whose picker is already open does nothing; tapping the other row
			// dismisses the popup, switches the type and reopens it.
			if (!speedPopup.isShowing()) {
				selectedLimitType = 0;
				showPicker(0);
				speedPopup.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			} else if (selectedLimitType != 0) {
				speedPopup.dismiss();
				selectedLimitType = 0;
				showPicker(0);
				speedPopup.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		}
		case R.id.up_limit: {
			if (!speedPopup.isShowing()) {
				selectedLimitType = 1;
				showPicker(1);
				speedPopup.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			} else if (selectedLimitType != 1) {
				speedPopup.dismiss();
				selectedLimitType = 1;
				showPicker(1);
				speedPopup.showAtLocation(getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			}
			break;
		}
		case R.id.add_to_blacklist: {
			if (speedPopup.isShowing()) {
				speedPopup.dismiss();
			}
			initBlacklistDialog();
			blacklistDialog.show();
			break;
		}
		case R.id.save_speed_limit:
			// Only dismisses the popup; dismissing runs the PopupDismissListener set in initPopup.
			speedPopup.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host_speedcontrol);
		// host must be present, because initHeader and initViews read it right away.
		host = (Host) getIntent().getSerializableExtra("host");
		initHeader();
		// Loaded before initPopup, because setDownloadLimit and setUploadLimit write into these
		// arrays.
		downloadLabels = getResources().getStringArray(R.array.down_limit_array);// 下载
		uploadLabels = getResources().getStringArray(R.array.up_limit_array);// 上传
		initViews();
		initBlacklistDialog();
		initPopup();
	}

}
