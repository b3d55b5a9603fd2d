/*
 * Shows details for one online host passed as the "host" extra: its icon, alias, an access toggle
 * and a blacklist button. The toggle bar appears only for hosts with access control of type 2;
 * each flip sends a rule request, and the toggle is restored on failure. Renaming goes through an
 * InputDialog built by showAliasDialog and saved by saveAlias, which updates both the label and
 * the Host on success. The blacklist button sends either a rule request or an access request,
 * depending on the host's access state.
 */
package com.obrelor.router.app.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrelor.router.app.R;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.view.InputDialog;

/**
 * 在线设备详细信息
 */
public class OnlineDeviceActivity extends BaseActivity implements OnClickListener {
	
	// UI Object
	private ImageView modifyAliasButton;
	private RelativeLayout cancelDeviceBar;
	ToggleButton cancelToggle;
	TextView aliasText;
	private Button addBlackButton;
	private String connectMode;

	String alias;
	Host host;

	// Dialog
	InputDialog aliasDialog = null;

	/**
	 * 设置页面标题
	 */
	private void initTitleBar() {
		TextView headerTitleText = (TextView) findViewById(R.id.header_title);
		headerTitleText.setText(R.string.online_device);

		ImageButton back = (ImageButton) findViewById(R.id.btn_back);
		back.setOnClickListener(this);

		Button save = (Button) findViewById(R.id.btn_save);
		save.setVisibility(View.INVISIBLE);
	}

	/**
	 * Uses the "_pre" icon set. Types 1 and 2 share one icon, and any type not listed gets the
	 * unknown icon.
	 */
	private int getDeviceIcon() {
		switch (host.getDeviceType()) {
		case 0:
			// return android
			return R.drawable.imageandroid_pre_net;
		case 1:
		case 2:
			// return apple
			return R.drawable.imageiphone_pre;
		case 5:
			// return pc
			return R.drawable.imagepc_pre;
		case 3:
			// return windows
			return R.drawable.imagewindows_pre;
		default:
			// return unknown
			return R.drawable.imageunkown_pre;
		}
	}
	
	private void initViews() {
		ImageView deviceIcon = (ImageView)findViewById(R.id.rotate_circle);
		deviceIcon.setVisibility(View.VISIBLE);
		deviceIcon.setImageDrawable(getResources().getDrawable(getDeviceIcon()));
		
		aliasText = (TextView) findViewById(R.id.alias);

		// The alias is trimmed with a trailing ellipsis to fit 300 pixels of the label's paint.
		CharSequence aliasShown = TextUtils.ellipsize(host.getAlias(), aliasText.getPaint(), 300, TruncateAt.END);
		aliasText.setText(aliasShown);

		modifyAliasButton = (ImageView) findViewById(R.id.btn_modify_alias);
		modifyAliasButton.setOnClickListener(this);
		
		cancelDeviceBar = (RelativeLayout) findViewById(R.id.btn_cancel_device_bar);
		cancelToggle = (ToggleButton) findViewById(R.id.cancel_btn_tips);
		// The bar is shown only when the host has access control and its type is 2; both other
		// paths hide it.
		if (host.hasAccessControl()) {
			if(host.getAccessType() == 2) {
				cancelDeviceBar.setVisibility(View.VISIBLE);
				// Access state 1 shows the toggle unchecked, and every other state shows it
				// checked.
				if(host.getAccessState() == 1) {
					cancelToggle.setChecked(false);
				} else {
					cancelToggle.setChecked(true);
				}
				cancelToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
						// The rule sent follows the toggle direction. On failure the toggle is
						// restored and an error is shown.
						final OnCheckedChangeListener listener = this;
						RouterApi.setHostRule(2, host.getMac(), isChecked, new GenericDataCallback() {
						@Override
						public void onSuccess(Object data) {
						}
						@Override
						public void onFailure(String errorType, int errorContent) {
							// The listener is detached while the toggle is reverted, so the revert
							// does not fire onCheckedChanged and send a second request. It is then
							// reattached for later taps.
							cancelToggle.setOnCheckedChangeListener(null);
							cancelToggle.setChecked(!isChecked);
							cancelToggle.setOnCheckedChangeListener(listener);
							ToastUtil.show(getApplicationContext(), R.string.default_error);
						}
								
					});
					}
				});
			} else {
				cancelDeviceBar.setVisibility(View.GONE);
			}
		} else {
			cancelDeviceBar.setVisibility(View.GONE);
		}
		addBlackButton = (Button) findViewById(R.id.btn_add_black);
		addBlackButton.setOnClickListener(this);
	}

	/**
	 * 保存别名
	 */
	final void saveAlias() {
		// An empty alias shows a toast. An alias that fails isValidAlias sends nothing and shows an error.
		alias = aliasDialog.getText();

		if (alias.equals("")) {
			ToastUtil.show(getApplicationContext(), R.string.alias_empty);
		} else {
			if (ValidationUtils.isValidAlias(alias)) {
				RouterApi.setHostAlias(host.getMac(), alias,
						new AsyncResultHandler<String>() {
					@Override
					public void onSuccess(String data) {
						// The label and the host object both take the new alias.
						aliasText.setText(alias);
						// Keeping host in step means later dialogs and the cursor position use the
						// new alias.
						host.setAlias(alias);
					}

					@Override
					public void onFailure(String errorType, int errorContent) {
						// Timeouts and set-configuration failures get their own messages; any
						// other error type gets the default one.
						if (errorType.equals(MessageConstant.REQ_TIMEOUT)) {
							ToastUtil.show(getApplicationContext(),
									R.string.msg_timeout);
						} else if (errorType
								.equals(MessageConstant.SET_CONFIGURATION_FAILED)) {
							ToastUtil.show(getApplicationContext(),
									R.string.set_configuration_failed);
						} else {
							ToastUtil.show(getApplicationContext(),
									R.string.default_error);
						}
					}
				});
			} else {
				ToastUtil.show(getApplicationContext(), R.string.default_error);
			}
		}
	}

	/**
	 * 显示更改别名的Dialog
	 */
	public void showAliasDialog() {
		// Each call builds a new dialog seeded with the host's alias. A positive click always
		// reaches saveAlias because viewValidate returns true, and showing the dialog selects all
		// of its text.
		int[] buttons = new int[] { R.string.cancel, R.string.ok };
		String initValue = host.getAlias();
		aliasDialog = new InputDialog(this, initValue, 0, buttons, true, true);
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

	/**
	 * 加入黑名单
	 */
	public void addToBlacklist() {
		// Sends access value 1 for the host's MAC. Success leaves the screen as it is, and failure
		// shows the default error.
		RouterApi.setHostAccess(host.getMac(), 1, new GenericDataCallback() {

			@Override
			public void onSuccess(Object data) {
			}

			@Override
			public void onFailure(String errorType, int errorContent) {
				ToastUtil.show(getApplicationContext(), R.string.default_error);
			}
		});
	}

	@Override
	public void onClick(View source) {
		connectMode = AppState.getRouterInfo().workMode;
		switch (source.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_cancel_device:
			RouterApi.setHostRule(2, host.getMac(), false, new GenericDataCallback() {
				@Override
				public void onSuccess(Object data) {}
				@Override
				public void onFailure(String errorType, int errorContent) {}
			});
			break;
		case R.id.btn_add_black:
			// A host with access state 1 gets a type 2 rule request with false instead of an
			// access request; both callbacks of that request are empty.
			if(host.getAccessState() == 1) {
				RouterApi.setHostRule(2, host.getMac(), false, new GenericDataCallback() {
					@Override
					public void onSuccess(Object data) {
					}
					@Override
					public void onFailure(String errorType, int errorContent) {
					}
				});
			} else {
				addToBlacklist();
			}
			break;
		case R.id.btn_modify_alias:
			// A new dialog is built before each show. Its text is then reset to the current alias
			// with the cursor at the end, so a rename saved earlier shows up.
			showAliasDialog();
			aliasDialog.show();
			aliasDialog.setText(host.getAlias());
			aliasDialog.getEditText().setSelection(host.getAlias().length());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_online_device);

		// 拿到主机对象
		host = (Host) getIntent().getSerializableExtra("host");

		// host must be set first, because all three init calls read it.
		initTitleBar();
		initViews();
		showAliasDialog();
	}
}
