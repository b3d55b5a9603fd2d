/*
 * Lets the user view a host's download and upload speed limits, pick new ones from a bottom popup
 * wheel, and rename the host. onCreate reads the Host from the intent extra "host", fills the
 * title and limit rows, prebuilds the alias dialog and builds the popup once. Tapping a limit row
 * sets selectedLimitType, loads the matching option array into the picker and preselects the entry
 * nearest the host's current limit through getSpeedIndex. The popup's dismiss listener and
 * refreshLimitTexts apply the same gray, non-bold row style, and selectedLimitType tells the
 * dismiss listener which row to restore.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnShowListener;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovio.picker.PickerView;
import com.zennovio.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

/**
 * 限速
 */
public class NewHostSpeedControlActivityMbps extends BaseActivity implements
		OnClickListener {

	// UI Object
	TextView headerTitleText;
	TextView aliasText;
	private RelativeLayout downLimitLayout;
	private RelativeLayout upLimitLayout;
	TextView downLimitText;
	TextView upLimitText;
	private Button saveSpeedLimitButton;
	PickerView picker;
	Dialog dialog;
	String alias;

	private PopupWindow speedPopup;

	Host host;
	Host tempHost;

	// Dialog
	InputDialog aliasDialog = null;
	/**
	 * 0 selects the download row and options, 1 the upload row; onClick sets it and the popup's
	 * dismiss listener reads it.
	 */
	int selectedLimitType = 0;

	// Speed limit options
	protected String[] downLimitArray;
	/**
	 * Option values in Mbps, index-aligned with the strings in downLimitArray; index 0 is the
	 * no-limit entry, and the rest must stay ascending for getSpeedIndex's early exit to find the
	 * nearest entry.
	 */
	protected double[] downLimitValues = new double[] { -1.0d, 0.25d, 0.5d,
			1.0d, 1.5d, 2.0d, 2.5d, 3.0d, 4.0d, 5.0d }; // -1.0d is NO_LIMIT
	protected String[] upLimitArray;
	protected double[] upLimitValues = new double[] { -1.0d, 0.25d, 0.5d,
			0.75d, 1.0d, 1.5d, 2.0d }; // -1.0d is NO_LIMIT

	/**
	 * Maps a stored limit to a picker index. -1 maps to 0 and 10000 or more maps to the last
	 * index. Otherwise each option from index 1 is scaled by 1024/8, and the method returns the
	 * index just before the first option whose distance stops shrinking. Example with
	 * downLimitValues and speed 200: the distances are 168, 136, 72, 8 (1.5 scales to 192), then
	 * 56 for 2.0, so index 4 is returned.
	 */
	private int getSpeedIndex(double[] speedList, double speed) {
		if (speed == -1.0d) {
			return 0;
		} else if (speed >= 10000) {
			return speedList.length - 1;
		} else {
			int minDiff = 10000;
			for (int i = 1; i < speedList.length; i++) {
				double tmp = Math.abs(speed - speedList[i] * 1024 / 8);
				// An exact match returns its index at once.
				if (tmp == 0.0f)
					return i;
				if (minDiff > tmp) {
					minDiff = (int) tmp;
				} else {
					return i - 1;
				}
			}
			// Reached when the distances keep shrinking up to the last option, that is, when the
			// speed lies above the largest option's scaled value.
			return speedList.length - 1;
		}
	}

	/**
	 * A fresh adapter is set on every call, so one picker serves both rows; a type other than 0 or
	 * 1 leaves the picker unchanged.
	 */
	private void showLimitPicker(int type) {
		switch (type) {
		case 0:
			picker.setAdapter(new ArrayWheelAdapter(downLimitArray));
			picker.setSelectedIndex(getSpeedIndex(downLimitValues,
					host.getDownLimit()));
			break;
		case 1:
			picker.setAdapter(new ArrayWheelAdapter(upLimitArray));
			picker.setSelectedIndex(getSpeedIndex(upLimitValues,
					host.getUpLimit()));
			break;
		}
	}

	private void initTitleBar() {
		aliasText = (TextView) findViewById(R.id.alias);
		headerTitleText = (TextView) findViewById(R.id.header_title);

		// The alias is cut with a trailing ellipsis to fit 300 pixels of each view's paint, and
		// both the alias label and the header show it.
		CharSequence aliasShown = TextUtils.ellipsize(host.getAlias(),
				aliasText.getPaint(), 300, TruncateAt.END);
		aliasText.setText(aliasShown);
		CharSequence titleShown = TextUtils.ellipsize(host.getAlias(),
				headerTitleText.getPaint(), 300, TruncateAt.END);
		headerTitleText.setText(titleShown);

		LogUtil.log("verbose", "别名显示:" + aliasShown);

		ImageButton back = (ImageButton) findViewById(R.id.btn_back);
		ImageView modifyAliasButton = (ImageView) findViewById(R.id.btn_modify_alias);
		modifyAliasButton.setOnClickListener(this);
		back.setOnClickListener(new BackClickListener(this));

		Button save = (Button) findViewById(R.id.btn_save);
		save.setVisibility(View.INVISIBLE);
	}

	/**
	 * An empty alias shows a toast. An alias that fails isValidAlias sends nothing and shows an
	 * error.
	 */
	final void saveAlias() {
		alias = aliasDialog.getText();
		if (alias.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.alias_empty);
		} else {
			if (ValidationUtils.isValidAlias(alias)) {
				RouterApi.setHostAlias(host.getMac(), alias, new AliasSaveCallback(this));
			} else {
				ToastUtil.show(getApplicationContext(), R.string.default_error);
			}
		}
	}

	private int getDeviceIcon() {
		// Types 1 and 2 share one icon, and any type not listed falls to the unknown icon.
		switch (host.getDeviceType()) {
		case 0:
			// return android
			return R.drawable.imageandroid;
		case 1:
		case 2:
			// return apple
			return R.drawable.imageiphone;
		case 5:
			// return pc
			return R.drawable.imagepc;
		case 3:
			// return windows
			return R.drawable.imagewindows;
		default:
			// return unknown
			return R.drawable.imageunkown;
		}
	}

	private void initLimitViews() {
		ImageView deviceIcon = (ImageView) findViewById(R.id.rotate_circle);
		deviceIcon.setImageDrawable(getResources().getDrawable(
				getDeviceIcon()));

		downLimitLayout = (RelativeLayout) findViewById(R.id.down_limit);
		upLimitLayout = (RelativeLayout) findViewById(R.id.up_limit);
		downLimitText = (TextView) findViewById(R.id.download_limit);
		upLimitText = (TextView) findViewById(R.id.upload_limit);

		// Must run after host is set, because both texts come from its current limits.
		refreshLimitTexts();

		downLimitLayout.setOnClickListener(this);
		upLimitLayout.setOnClickListener(this);
	}

	/**
	 * Writes both limits through AppUtils.formatSpeed and resets both rows to the gray, non-bold
	 * style that the popup's dismiss listener also restores.
	 */
	final void refreshLimitTexts() {
		downLimitText.setText(AppUtils.formatSpeed(host.getDownLimit()));
		downLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		downLimitText.getPaint().setFakeBoldText(false);
		upLimitText.setText(AppUtils.formatSpeed(host.getUpLimit()));
		upLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		upLimitText.getPaint().setFakeBoldText(false);
	}

	/**
	 * loadLimits runs on every call, but the popup, the picker and their listeners are created
	 * only while speedPopup is still null, which is on the first call.
	 */
	private void initPopup() {
		loadLimits();

		if (speedPopup == null) {
			View speedLimitView = getLayoutInflater().inflate(
					R.layout.layout_speed_control_popup, null);
			picker = (PickerView) speedLimitView.findViewById(R.id.picker);
			saveSpeedLimitButton = (Button) speedLimitView
					.findViewById(R.id.save_speed_limit);
			saveSpeedLimitButton.setOnClickListener(this);

			speedPopup = new PopupWindow(speedLimitView, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			speedPopup.setBackgroundDrawable(new BitmapDrawable());
			speedPopup.setAnimationStyle(R.style.PopupAnimation);
			speedPopup.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					// Only the row named by selectedLimitType is restored, so code that switches
					// rows must dismiss before it changes that field.
					switch (selectedLimitType) {
					case 0:
						downLimitText.setTextColor(getResources().getColor(
								R.color.speed_limited_gray));
						downLimitText.getPaint().setFakeBoldText(false);
						break;
					case 1:
						upLimitText.setTextColor(getResources().getColor(
								R.color.speed_limited_gray));
						upLimitText.getPaint().setFakeBoldText(false);
						break;
					}
				}
			});

			picker.setOnWheelSelectedListener(new SpeedWheelListener(this));
		}
	}

	/**
	 * Shows a confirm dialog. Only the positive button sends a request, carrying the host's MAC;
	 * the negative button and cancel do nothing.
	 */
	final void showConfirm() {
        ConfirmDialogUtils.showConfirmDialog(this,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Download and upload are both sent from the host's current values.
                            RouterApi.setHostSpeedLimit(host.getMac(), host.getDownLimit(), host.getUpLimit(),  new SaveLimitCallback(NewHostSpeedControlActivityMbps.this));
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
	}

	/**
	 * Asks the router for speed limits. On success both option arrays are reloaded from the Mbps
	 * string resources, and the returned data is not read.
	 */
	private void loadLimits() {
		RouterApi.requestSpeedLimits(new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				downLimitArray = getResources().getStringArray(
						R.array.down_limit_array_mbps);
				upLimitArray = getResources().getStringArray(
						R.array.up_limit_array_mbps);
			}
		});
	}

	/**
	 * Builds a new InputDialog seeded with the host's alias. A positive click always reaches
	 * saveAlias because viewValidate returns true, and showing the dialog selects all of its text.
	 */
	public void showAliasDialog() {
		int[] buttons = new int[] { R.string.cancel, R.string.ok };
		String initValue = host.getAlias();
		aliasDialog = new InputDialog(this, initValue, 0, buttons, true,
				true);
		aliasDialog.setButtonListener(new OnDialogButtonClickListener() {

			@Override
			public void onDialogButtonClick(int requestCode, boolean isPositive) {
				if (isPositive && viewValidate()) {
					saveAlias();
				}
			}

			private boolean viewValidate() {
				return true;
			}
		}).setShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				Selection.selectAll(aliasDialog.getEditText().getText());
			}
		});
	}

	@Override
	public void onBackPressed() {
		// speedPopup is created in initPopup during onCreate. Back closes an open popup first and
		// leaves the screen only when no popup is showing.
		if (speedPopup.isShowing())
			speedPopup.dismiss();
		else
			super.onBackPressed();
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.down_limit:
			// Tapping the row whose picker is already open leaves it open. Tapping the other row
			// dismisses first, so the dismiss listener still sees the old selectedLimitType and
			// restores that row before the new type is set.
			if (speedPopup.isShowing()) {
				if (selectedLimitType != 0) {
					speedPopup.dismiss();
				} else {
					break;
				}
			}
			selectedLimitType = 0;
			showLimitPicker(0);
			speedPopup.showAtLocation(getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.up_limit:
			if (speedPopup.isShowing()) {
				if (selectedLimitType != 1) {
					speedPopup.dismiss();
				} else {
					break;
				}
			}
			selectedLimitType = 1;
			showLimitPicker(1);
			speedPopup.showAtLocation(getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_modify_alias:
			showAliasDialog();

			// A new dialog is built before each show; its text and cursor are set after show,
			// putting the cursor at the end of the current alias.
			aliasDialog.show();
			aliasDialog.setText(host.getAlias());
			aliasDialog.getEditText().setSelection(host.getAlias().length());
			break;
		case R.id.save_speed_limit:
			// This button only closes the popup; the dismiss listener then resets the row style.
			speedPopup.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_control_v2);

		// host must be read before initTitleBar, initLimitViews and showAliasDialog, because all
		// of them dereference it.
		host = (Host) getIntent().getSerializableExtra("host");

		initTitleBar();
		// The option arrays are loaded synchronously here so they exist before any row tap, since
		// loadLimits in initPopup fills them only when its request succeeds.
		downLimitArray = getResources().getStringArray(
				R.array.down_limit_array_mbps);
		upLimitArray = getResources().getStringArray(
				R.array.up_limit_array_mbps);
		initLimitViews();
		showAliasDialog();
		initPopup();
	}

}
