/*
 * Edits one host's download and upload speed limits and its alias. onCreate reads the host from
 * the intent and copies its limits into backupHost. It then loads the label arrays and starts
 * fetchLimits, which rescales the value arrays to the router's maximum rates using the fixed ratio
 * tables and rounds them. Tapping a limit row opens a bottom popup picker, and each wheel
 * selection writes straight into host. The header back button opens a prompt that saves with
 * saveHost only when the limits differ from backupHost, then hands host to
 * DetailHostActivity.activityBackup. A new alias is sent at once through setHostAlias.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennovio.picker.PickerView;
import com.zennovio.wheel.adapter.ArrayWheelAdapter;
import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

import java.util.Map;

public class NewHostSpeedControlActivity extends BaseActivity implements
		View.OnClickListener {
	// 0M , 50k/s , 100k/s, 200k/s, 300k/s, 400k/s, 500k/s, 600k/s, 700k/s,
	// 800k/s, 900k/s, 1000K/S(1M/s)
	protected static final double[] downLimitRatios = new double[] { 0,
			25 * 1.0 / 1000, 50 * 1.0 / 1000, 100 * 1.0 / 1000,
			150 * 1.0 / 1000, 200 * 1.0 / 1000, 300 * 1.0 / 1000,
			400 * 1.0 / 1000, 500 * 1.0 / 1000, 650 * 1.0 / 1000,
			800 * 1.0 / 1000, 1 };

	// 0k/s, 5k/s, 10k/s, 15k/s, 20k/s, 30k/s, 40k/s, 50k/s, 60k/s, 80k/s,
	// 100k/s, 120k/s, 140k/s, 160k/s, 200k/s
	protected static final double[] upLimitRatios = new double[] { 0,
			25 * 1.0 / 1000, 50 * 1.0 / 1000, 75 * 1.0 / 1000, 100 * 1.0 / 1000,
			150 * 1.0 / 1000, 200 * 1.0 / 1000, 250 * 1.0 / 1000,
			300 * 1.0 / 1000, 400 * 1.0 / 1000, 500 * 1.0 / 1000,
			600 * 1.0 / 1000, 700 * 1.0 / 1000, 800 * 1.0 / 1000, 1 };

	TextView titleView;
	TextView downLimitText, upLimitText, aliasView;
	/**
	 * host is edited live; backupHost holds only the download and upload limits the screen started
	 * with, for the change check in showPrompt.
	 */
	Host host, backupHost;
	private Button saveLimitButton;
	protected String[] downLimitLabels, upLimitLabels;
	String aliasText;
	InputDialog aliasDialog = null;
	Dialog tempDialog;
	private PopupWindow speedPopup;
	// 0: download limit, 1: upload limit
	int selectedLimitType = 0;
	/**
	 * Created in initPopup, so showLimitPicker works only after that has run.
	 */
	PickerView picker;

	// How to use? Let's say the provided down values are in ascending order
	protected int[] downLimitValues = new int[] { -1, 50, 100, 200, 300, 400,
			500, 600, 700, 800, 900, 1000 };
	// How to use? Let's say the provided up values are in ascending order
	protected int[] upLimitValues = new int[] { -1, 5, 10, 15, 20, 30, 40, 50,
			60, 80, 100, 120, 140, 160, 200 };

	private RelativeLayout downLimitLayout, upLimitLayout;

	/**
	 * Find the closest index in values array.
	 * 
	 * @param values
	 *            set of int values, elements should be in ascending order.
	 * @param target
	 *            target
	 * @return fetch the closest index in values array.
	 */
	private int findLimitIndex(final int[] values, double target) {
		// -1 means unlimited and maps to index 0; any target at or above 10000 maps to the last
		// index.
		int index = 0;
		if (target == -1) {
			return index;
		} else if (target >= 10000) {
			index = values.length - 1;
			return index;
		}
		int compare = 10000;
		double minus;
		// Walks forward while the distance to the target keeps shrinking; the first time it grows,
		// the previous index was the closest. Example with {-1,50,100,200,…}: target 120 gives
		// distances 70, then 20, then 80, so the result is 2 (value 100). Target 0 gives 50, then
		// 100, so the result is 1, not 0.
		for (index = 1; index < values.length; index++) {
			int value = values[index];
			minus = Math.abs(target - value);
			if (minus == 0) {
				return index;
			} else if (compare > minus) {
				// compare holds the distance truncated to an int, so a distance of 20.7 is stored
				// as 20.
				compare = (int) minus;
			} else {
				index = index - 1;
				break;
			}
		}
		// The loop runs off the end when the distance shrinks all the way. For example, target
		// 5000 against a top value of 1000 ends at 12, which is reduced to 11.
		if (index >= values.length) {
			index -= 1;
		}

		return index;
	}

	private void initHeader() {
		aliasView = (TextView) findViewById(R.id.alias);
		titleView = (TextView) findViewById(R.id.header_title);
		// The alias is cut with an ellipsis to fit 300 pixels for both the alias view and the
		// title.
		CharSequence alias = TextUtils.ellipsize(host.getAlias(),
				aliasView.getPaint(), 300, TextUtils.TruncateAt.END);
		aliasView.setText(alias);
		CharSequence name = TextUtils.ellipsize(host.getAlias(),
				titleView.getPaint(), 300, TextUtils.TruncateAt.END);
		titleView.setText(name);

		LogUtil.log("verbose", "别名显示:" + alias);
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
		((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
		((ImageView) findViewById(R.id.btn_modify_alias))
				.setOnClickListener(this);
		// The header back button opens the save prompt; only the system back goes through
		// onBackPressed.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPrompt();
			}
		});
	}

	final void saveAlias() {
		aliasText = aliasDialog.getText();
		// An empty alias shows a message. An alias that fails isValidAlias sends nothing and shows an error.
		if (aliasText.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.alias_empty);
		} else if (ValidationUtils.isValidAlias(aliasText)) {
			routerApi.setHostAlias(host.getId(),
					aliasText, new RouterApi.Callback() {
						@Override
						public void onResult(boolean status, Map data) {
							if (status) {
								// Reads the dialog's text again when the response arrives and
								// stores that as the alias.
								aliasText = aliasDialog.getText();
								host.setAlias(aliasText);
								aliasView.setText(host.getAlias());
								titleView.setText(host.getAlias());
							} else {
								ToastUtil.show(
										getApplicationContext(),
										R.string.save_action_fail);
							}
						}
                    });
		} else {
			ToastUtil.show(getApplicationContext(), R.string.default_error);
		}
	}

	private void showLimitPicker(int type) {
		switch (type) {
		case 0:
			// A new adapter is built on each call, so it shows the labels as last rebuilt. The
			// selection is the value closest to the host's current limit.
			picker.setAdapter(new ArrayWheelAdapter(downLimitLabels));
			picker.setSelectedIndex(findLimitIndex(downLimitValues,
					host.getDownLimit()));
			break;
		case 1:
			picker.setAdapter(new ArrayWheelAdapter(upLimitLabels));
			picker.setSelectedIndex(findLimitIndex(upLimitValues,
					host.getUpLimit()));
			break;
		default:
			break;
		}
	}

	private int getDeviceIconRes() {
		int resId;
		// Device types 1 and 2 share one icon; 4 and every other value fall back to the unknown
		// icon.
		switch (host.getDeviceType()) {
		case 0:
			resId = R.drawable.imageandroid;
			break;
		case 1:
		case 2:
			resId = R.drawable.imageiphone;
			break;
		case 3:
			resId = R.drawable.imagewindows;
			break;
		case 5:
			resId = R.drawable.imagepc;
			break;
		default:
			resId = R.drawable.imageunkown;
			break;
		}

		return resId;
	}

	private void initViews() {
		((ImageView) findViewById(R.id.rotate_circle)).setImageDrawable(
				getResources().getDrawable(getDeviceIconRes()));
		downLimitLayout = (RelativeLayout) findViewById(R.id.down_limit);
		upLimitLayout = (RelativeLayout) findViewById(R.id.up_limit);

		downLimitText = (TextView) findViewById(R.id.download_limit);
		upLimitText = (TextView) findViewById(R.id.upload_limit);

		refreshLimitTexts();

		downLimitLayout.setOnClickListener(this);
		upLimitLayout.setOnClickListener(this);
	}

	final void refreshLimitTexts() {
		// Sets both texts back to gray and not bold, undoing the highlight the picker applies
		// while a row is selected.
		downLimitText.setText(AppUtils.formatSpeed(host.getDownLimit()));
		downLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		downLimitText.getPaint().setFakeBoldText(false);
		upLimitText.setText(AppUtils.formatSpeed(host.getUpLimit()));
		upLimitText.setTextColor(getResources().getColor(
				R.color.speed_limited_gray));
		upLimitText.getPaint().setFakeBoldText(false);

	}

	private void initPopup() {
		// 获取 下 上行 的按钮的
		fetchLimits();
		if (speedPopup == null) {
			View speedLayout = getLayoutInflater().inflate(
					R.layout.layout_speed_control_popup, null);
			picker = (PickerView) speedLayout.findViewById(R.id.picker);
			saveLimitButton = (Button) speedLayout
					.findViewById(R.id.save_speed_limit);
			saveLimitButton.setOnClickListener(this);
			speedPopup = new PopupWindow(speedLayout, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			speedPopup.setBackgroundDrawable(new BitmapDrawable());
			speedPopup.setAnimationStyle(R.style.PopupAnimation);
			speedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Clamps an upload limit below -1 up to -1, the value in slot 0, before the
					// texts are refreshed.
					if (host.getUpLimit() < upLimitValues[0]) {
						host.setUpLimit(upLimitValues[0]);
					}
					refreshLimitTexts();

				}
			});

			picker.setOnWheelSelectedListener(new PickerView.OnWheelSelectedListener() {

				@Override
				public void onSelected(int selectedIndex) {
					// Index 0 stays -1 (unlimited) because applyDownLimit and applyUpLimit rescale
					// only from index 1. Every selection writes straight into host; the router is
					// not contacted until the prompt confirms.
					if (selectedLimitType == 0) {
						if (selectedIndex > 0) {
							downLimitText.setTextColor(getResources().getColor(
									R.color.limit_speed_active));
							upLimitText.setTextColor(getResources().getColor(
									R.color.speed_limited_gray));
							downLimitText.getPaint().setFakeBoldText(true);
							upLimitText.getPaint().setFakeBoldText(false);

						} else {
							downLimitText.setTextColor(getResources().getColor(
									R.color.speed_limited_gray));
							downLimitText.getPaint().setFakeBoldText(false);
						}
						host.setDownLimit(downLimitValues[selectedIndex]);
					} else {

						if (selectedIndex > 0) {
							upLimitText.setTextColor(getResources().getColor(
									R.color.limit_speed_active));
							downLimitText.setTextColor(getResources().getColor(
									R.color.speed_limited_gray));
							upLimitText.getPaint().setFakeBoldText(true);
							downLimitText.getPaint().setFakeBoldText(false);
						} else {
							upLimitText.setTextColor(getResources().getColor(
									R.color.speed_limited_gray));
							upLimitText.getPaint().setFakeBoldText(false);

						}
						// Update host limit speed.
						host.setUpLimit(upLimitValues[selectedIndex]);
					}
				}

			});
		}
	}

	final void showPrompt() {

		ConfirmDialogUtils.showSaveConfirm(
				this,
				new ConfirmDialogUtils.Callback() {
					@Override
					public void onClick() {
						// 确定
						if (speedPopup.isShowing()) {
							return;
						}

						// host's limits are compared with backupHost's to decide whether a save
						// request is needed. DetailHostActivity's copy is updated only after the
						// request succeeds.
						if (host.getDownLimit() != backupHost.getDownLimit()
								|| host.getUpLimit() != backupHost.getUpLimit()) {
							tempDialog = DialogUtil.createLoadingDialog(
									NewHostSpeedControlActivity.this,
									getString(R.string.saving_wait));
							tempDialog.show();
							routerApi.saveHost(host, new RouterApi.Callback() {
								@Override
								public void onResult(boolean success, Map data) {
									tempDialog.dismiss();
									if (success) {
										if (DetailHostActivity.activityBackup != null) {
											DetailHostActivity.activityBackup.setData(host);
										}
										finish();
									} else {
										ToastUtil.showError(context,
												R.string.save_action_fail);
									}
								}
							});
						} else {
							// Limits unchanged: host still holds a saved alias for the detail page.
							if (DetailHostActivity.activityBackup != null) {
								DetailHostActivity.activityBackup.setData(host);
							}
							finish();
						}
					}
				}, new ConfirmDialogUtils.Callback() {
					@Override
					public void onClick() {
						// 取消 返回
						finish();
					}
				}, new ConfirmDialogUtils.Callback() {
					@Override
					public void onClick() {
						// 恢复默认
						host.setUpLimit(-1);
						host.setDownLimit(-1);
						refreshLimitTexts();
						picker.setSelectedIndex(0);
					}
				});
	}

	private void rebuildDownLabels() {
		// The loop bound comes from the label array, but downLimitValues is indexed too, so the
		// resource array must be as long as the values array, which is 12.
		final int length = downLimitLabels.length;
		int i;
		for (i = 0; i < length; i++) {
			if (i == 0) {
				downLimitLabels[i] = getResources().getString(
						R.string.unlimited);
			} else if (downLimitValues[i] < 1000) {
				// Rounds down to a multiple of 10, for example 75 becomes 70.
				downLimitValues[i] = (downLimitValues[i] / 10) * 10;
				downLimitLabels[i] = AppUtils.formatSpeed(downLimitValues[i]);
			} else {
				// Rounds to the nearest 100: 1950 gives round(19.5) = 20, so 2000, and 2240 gives
				// round(22.4) = 22, so 2200.
				downLimitValues[i] = (int) (Math.round((downLimitValues[i] * 10)
						/ (double) 1000) / 10.0 * 1000.0);
				downLimitLabels[i] = AppUtils.formatSpeed(downLimitValues[i]);
			}
		}
	}

	private void rebuildUpLabels() {
		final int length = upLimitLabels.length;
		int i;
		for (i = 0; i < length; i++) {
			if (i <= 0) {
				upLimitLabels[i] = getResources().getString(R.string.unlimited);
			} else if (upLimitValues[i] < 1000) {
				// The rounding step depends on the top value: a top of exactly 100 keeps values as
				// they are, a top up to 300 rounds down to a multiple of 5, and anything larger
				// rounds down to a multiple of 10. Example with a top of 300: 300 × 0.025 = 7.5,
				// cast to 7, then rounded down to 5.
				if (upLimitValues[upLimitValues.length - 1] == 100) {
					upLimitValues[i] = upLimitValues[i];
				} else if (upLimitValues[upLimitValues.length - 1] <= 300) {
					upLimitValues[i] = (upLimitValues[i] / 5) * 5;
				} else {
					upLimitValues[i] = (upLimitValues[i] / 10) * 10;
				}

				upLimitLabels[i] = AppUtils.formatSpeed(upLimitValues[i]);
			} else {
				// Uses the same rounding to the nearest 100 as the download labels.
				upLimitValues[i] = (int) (Math.round((upLimitValues[i] * 10)
						/ (double) 1000) / 10.0 * 1000.0);
				upLimitLabels[i] = AppUtils.formatSpeed(upLimitValues[i]);
			}
		}

	}

	private void fetchLimits() {
		routerApi.getSpeedLimitRange(new RouterApi.Callback() {

			@Override
			public void onResult(boolean status, @SuppressWarnings("rawtypes") Map map) {
				if (status) {
					// Both values are unboxed as int. Upload is applied before download. A failed
					// fetch closes the screen.
					int temp = (int) map.get("upload_speed");
					applyUpLimit(temp);
					temp = (int) map.get("down_speed");
					applyDownLimit(temp);
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Create the alias input dialog.
	 * 
	 */
	public void showAliasDialog() {

		int[] buttonTexts = new int[] { R.string.cancel, R.string.ok };
		String alias = host.getAlias();
		// A new dialog is built on each call. OK runs saveAlias, and cancel only dismisses the
		// dialog.
		aliasDialog = new InputDialog(this, alias,
				0, buttonTexts, true, true);
		aliasDialog
                .setPositiveListener(new InputDialog.Subscriber() {
                    @Override
                    public void call() {
                        saveAlias();
                    }
                })
                .setNegativeListener(new InputDialog.Subscriber() {
                    @Override
                    public void call() {
                        aliasDialog.dismiss();

                    }
                });
	}

	protected void applyDownLimit(int down_speed_kb) {
		if (down_speed_kb > 0) {
			int temp_limit_1_times = down_speed_kb / (1024);
			int temp_limit_2_times = 0;

			// Rounds the kilobyte rate to half-units of 1000. Example: 2500 gives 2 with remainder
			// 452, which is at most 512, so the top is 2500. 3000 has remainder 952, so the top is
			// 3000. 2048 has remainder 0, so the top is 2000. A value of zero or less leaves the
			// arrays unchanged.
			if ((down_speed_kb % 1024) > 0
					&& (down_speed_kb % (double) 1024) <= 512) {
				temp_limit_2_times = temp_limit_1_times;
				downLimitValues[downLimitValues.length - 1] = (int) (1000.0 * (temp_limit_2_times + 0.5));
			} else if ((down_speed_kb % (double) 1024) > 512) {
				temp_limit_2_times = temp_limit_1_times + 1;
				downLimitValues[downLimitValues.length - 1] = 1000 * (temp_limit_2_times);
			} else {
				temp_limit_2_times = temp_limit_1_times;
				downLimitValues[downLimitValues.length - 1] = 1000 * temp_limit_2_times;
			}

			// Each slot becomes top × ratio; for a top of 3000, slot 1 is 75 and slot 2 is 150.
			// The last ratio is 1, so the top value stays in the last slot.
			for (int i = 1; i < downLimitValues.length; i++) {
				downLimitValues[i] = (int) (downLimitValues[downLimitValues.length - 1] * downLimitRatios[i]);
			}
			rebuildDownLabels();
		}

	}

	protected void applyUpLimit(int up_speed_kb) {
		int temp_limit_1_times = 0;
		int temp_limit_2_times = 0;
		if (up_speed_kb != 0) {
			// Rounds up to the next 100: 250 gives 300 and 300 stays 300. Zero leaves the arrays
			// unchanged.
			temp_limit_1_times = up_speed_kb / 100;
			if (up_speed_kb % 100 > 0) {
				temp_limit_2_times = temp_limit_1_times + 1;
				upLimitValues[upLimitValues.length - 1] = 100 * (temp_limit_2_times);
			} else {
				temp_limit_2_times = temp_limit_1_times;
				upLimitValues[upLimitValues.length - 1] = 100 * temp_limit_2_times;
			}
			for (int i = 1; i < upLimitValues.length; i++) {
				upLimitValues[i] = (int) (upLimitValues[upLimitValues.length - 1] * upLimitRatios[i]);
			}
			rebuildUpLabels();
		}

	}

	@Override
	public void onBackPressed() {
		// System back first closes an open picker, whose dismiss listener refreshes the texts.
		if (speedPopup.isShowing()) {
			speedPopup.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_speed_limit:
			// The chosen limit is already on host, so this only closes the popup.
			speedPopup.dismiss();
			break;
		case R.id.down_limit:
			// A tap on the row already being edited is ignored. A tap on the other row dismisses
			// the popup and reopens it for that limit type.
			if (speedPopup.isShowing()) {
				if (selectedLimitType == 0) {
					break;
				} else {
					speedPopup.dismiss();
				}
			}
			selectedLimitType = 0;
			showLimitPicker(selectedLimitType);
			speedPopup
					.showAtLocation(
                            getWindow().getDecorView(),
							Gravity.BOTTOM, 0, 0);
			break;
		case R.id.up_limit:
			if (speedPopup.isShowing()) {
				if (selectedLimitType == 1) {
					break;
				} else {
					speedPopup.dismiss();
				}
			}
			selectedLimitType = 1;
			showLimitPicker(selectedLimitType);
            speedPopup
                    .showAtLocation(
                            getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
            break;
		case R.id.btn_modify_alias:
			showAliasDialog();
			// The dialog is shown before its text is set, and the cursor is placed at the end of
			// the alias.
			aliasDialog.show();
			aliasDialog.setText(host.getAlias());
			aliasDialog.getEditText().setSelection(host.getAlias().length());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_control_v2);
		// The intent must carry a serialized Host under "host". backupHost copies only its two
		// limits.
		host = (Host) getIntent().getSerializableExtra("host");
		backupHost = new Host();
		backupHost.setDownLimit(host.getDownLimit());
		backupHost.setUpLimit(host.getUpLimit());

		initHeader();
		// The labels are loaded before initPopup, because the fetch it starts rebuilds these
		// arrays in place.
		downLimitLabels = getResources().getStringArray(R.array.down_limit_array);
		upLimitLabels = getResources().getStringArray(R.array.up_limit_array);
		initViews();
		showAliasDialog();
		initPopup();
	}
}
