/*
 * Shows and edits the router's WAN connection setup, which is one of three types: dynamic (nettype
 * 0), static IP (1) or PPPoE (2). onCreate binds the views and registers a radio-group listener
 * that shows only the input panel for the checked type, then calls loadSettings. loadSettings
 * reads the current config, checks the matching radio button and fills that type's fields. The
 * save button builds a map holding the session, the nettype and that type's fields, validates the
 * fields and sends the map with setWanConfig. The save button stays unclickable while a save is
 * being checked or is in flight.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

import java.util.HashMap;
import java.util.Map;

public class InternetSettingsActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	/**
	 * Acts as a guard against repeat submissions: it is made unclickable when pressed and made
	 * clickable again on every validation failure and in the save callback.
	 */
	Button bigSaveButton;

	/**
	 * This is the shared header's save button; it is hidden here, so saving goes only through
	 * big_save.
	 */
	private Button hiddenSaveButton;

	EditText ipAddrEdit;
	EditText maskEdit;
	EditText gatewayEdit;
	EditText dns1Edit;
	EditText dns2Edit;
	EditText pppoeNameEdit;
	EditText pppoePwdEdit;
	RadioGroup radioGroup;
	LinearLayout wrapPppoe, wrapStaticIp, wrapDynamicIp;
	Dialog loadingDialog, savingDialog;
	String cachedText;

	/**
	 * Shows a loading dialog, fetches the WAN config asynchronously and applies it in the
	 * callback. A failed fetch closes the screen, and a null response leaves the form untouched.
	 */
	private void loadSettings() {
        this.loadingDialog = DialogUtil.createLoadingDialog(this.context, getString(R.string.loading_wait));
        this.loadingDialog.show();
        routerApi.getWanConfig(new RouterApi.Callback() {
            public void onResult(boolean success, Map response) {
                if (InternetSettingsActivity.this.loadingDialog != null) {
                    InternetSettingsActivity.this.loadingDialog.dismiss();
                }
                if (!success) {
                    InternetSettingsActivity.this.finish();
                } else if (response != null) {
                    // Checking a radio button fires the OnCheckedChangeListener set in onCreate,
                    // which reveals the matching panel. A nettype other than 0, 1 or 2 leaves
                    // every panel hidden and every field empty.
                    switch (((Integer) response.get("nettype")).intValue()) {
                        case 0:
                            // Dynamic addressing has no fields, so only the radio button is set.
                            InternetSettingsActivity.this.radioGroup.check(R.id.radio_dynamic);
                            return;
                        case 1:
                            InternetSettingsActivity.this.radioGroup.check(R.id.radio_static);
                            InternetSettingsActivity.this.ipAddrEdit.setText((String) response.get("ip"));
                            InternetSettingsActivity.this.maskEdit.setText((String) response.get("mask"));
                            InternetSettingsActivity.this.gatewayEdit.setText((String) response.get("gateway"));
                            InternetSettingsActivity.this.dns1Edit.setText((String) response.get("dns1"));
                            InternetSettingsActivity.this.dns2Edit.setText((String) response.get("dns2"));
                            return;
                        case 2:
                            InternetSettingsActivity.this.radioGroup.check(R.id.radio_pppoe);
                            InternetSettingsActivity.this.pppoeNameEdit.setText((String) response.get("username"));
                            InternetSettingsActivity.this.pppoePwdEdit.setText((String) response.get("password"));
                            return;
                        default:
                            return;
                    }
                }
            }
        });
    }

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:
			onBackPressed();
			return;
		case R.id.big_save:
			// Made unclickable before validation. Every early return below must make it clickable
			// again, or the button stays dead.
			bigSaveButton.setClickable(false);
            // If no radio button is checked, the id is -1 and no case matches, so the map holds
            // only the session when it is sent.
            int nettype = radioGroup.getCheckedRadioButtonId();
            Map<String, Object> editItems = new HashMap();
            // The session token goes into every save request, whatever the connection type.
            editItems.put("session", AppState.getSession());
            switch (nettype) {
                case R.id.radio_dynamic:
                    editItems.put("nettype", Integer.valueOf(0));
                    break;
                case R.id.radio_static:
                    String ipAddrVal = this.ipAddrEdit.getText().toString();
                    String maskVal = this.maskEdit.getText().toString();
                    String gatewayVal = this.gatewayEdit.getText().toString();
                    String dns1Val = this.dns1Edit.getText().toString();
                    String dns2Val = this.dns2Edit.getText().toString();
                    // The static fields go into the map before validation; if a check fails, the
                    // map is simply discarded.
                    editItems.put("nettype", Integer.valueOf(1));
                    editItems.put("ip", ipAddrVal);
                    editItems.put("mask", maskVal);
                    editItems.put("gateway", gatewayVal);
                    editItems.put("dns1", dns1Val);
                    editItems.put("dns2", dns2Val);
                    // dns2 is left out of the non-empty check, so it may be blank, but it is still
                    // passed to checkStaticIp.
                    int[] labels = new int[]{R.string.ip_addr, R.string.mask, R.string.gateway, R.string.dns1};
                    String[] values = new String[]{ipAddrVal, maskVal, gatewayVal, dns1Val};
                    // checkNotEmpty receives parallel arrays and pairs each label resource with
                    // the value at the same index, for example R.string.mask with maskVal.
                    if (!ValidationUtils.checkNotEmpty(getApplicationContext(), labels, values)) {
                        this.bigSaveButton.setClickable(true);
                        return;
                    } else {
                        if (!AppUtils.checkStaticIp(getApplicationContext(), ipAddrVal, maskVal, gatewayVal, dns1Val, dns2Val)) {
                            this.bigSaveButton.setClickable(true);
                            return;
                        }
                        // The break makes control leave the switch and go on to the save request
                        // instead of falling into the PPPoE case.
                        break;
                    }
                case R.id.radio_pppoe:
                    String pppoeName = this.pppoeNameEdit.getText().toString();
                    String pppoePwd = this.pppoePwdEdit.getText().toString();
                    int[] pppoeLabels = new int[]{R.string.pppoename, R.string.pppoepwd};
                    String[] pppoeValues = new String[]{pppoeName, pppoePwd};
                    if (!ValidationUtils.checkNotEmpty(getApplicationContext(), pppoeLabels, pppoeValues)) {
                        this.bigSaveButton.setClickable(true);
                        return;
                    } else if (AppUtils.checkPppoeAccount(getApplicationContext(), pppoeName, pppoePwd)) {
                        editItems.put("nettype", Integer.valueOf(2));
                        editItems.put("username", pppoeName);
                        editItems.put("password", pppoePwd);
                        break;
                    } else {
                        this.bigSaveButton.setClickable(true);
                        return;
                    }
            }
            // The dialog is kept in a field so the asynchronous callback can dismiss it.
            this.savingDialog = DialogUtil.createLoadingDialog(this, getString(R.string.saving_wait));
            this.savingDialog.show();
            routerApi.setWanConfig(editItems, new RouterApi.Callback() {
                public void onResult(boolean success, Map response) {
                    // The button becomes clickable again on success and on failure alike, so the
                    // user can retry.
                    InternetSettingsActivity.this.bigSaveButton.setClickable(true);
                    if (InternetSettingsActivity.this.savingDialog != null) {
                        InternetSettingsActivity.this.savingDialog.dismiss();
                    }
                    if (success) {
                        ToastUtil.show(InternetSettingsActivity.this.getApplicationContext(), R.string.save_action_success);
                    } else {
                        ToastUtil.showError(InternetSettingsActivity.this.getApplicationContext(), R.string.save_action_fail);
                    }
                }
            });
            return;
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internet_settings);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		bigSaveButton = (Button) findViewById(R.id.big_save);
		hiddenSaveButton = (Button) findViewById(R.id.btn_save);
		hiddenSaveButton.setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.wifi_settings_tips);

		// The casts require the layout to declare these views as CleanableEditText, or as
		// DisplayPasswordEditText for the password, or they throw ClassCastException.
		ipAddrEdit = (CleanableEditText) findViewById(R.id.edit_ip_addr);
		maskEdit = (CleanableEditText) findViewById(R.id.edit_mask);
		gatewayEdit = (CleanableEditText) findViewById(R.id.edit_gateway);
		dns1Edit = (CleanableEditText) findViewById(R.id.edit_dns1);
		dns2Edit = (CleanableEditText) findViewById(R.id.edit_dns2);
		pppoeNameEdit = (CleanableEditText) findViewById(R.id.edit_isp_name);
		pppoePwdEdit = (DisplayPasswordEditText) findViewById(R.id.edit_isp_pwd);
		// Sets the default typeface, so the password field does not keep the monospace font that a
		// password input type gives by default.
		pppoePwdEdit.setTypeface(Typeface.DEFAULT);
		pppoePwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		wrapPppoe = (LinearLayout) findViewById(R.id.wrap_pppoe);
		wrapStaticIp = (LinearLayout) findViewById(R.id.wrap_staticip);
		wrapDynamicIp = (LinearLayout) findViewById(R.id.wrap_dynamicip);

		backButton.setOnClickListener(this);
		bigSaveButton.setOnClickListener(this);
		// The listener is registered before loadSettings runs, so the radio check made in its
		// callback already toggles the panels.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int type) {
						// Show only the input block of the chosen connection type.
						wrapDynamicIp.setVisibility(type == R.id.radio_dynamic
								? View.VISIBLE : View.GONE);
						wrapPppoe.setVisibility(type == R.id.radio_pppoe
								? View.VISIBLE : View.GONE);
						wrapStaticIp.setVisibility(type == R.id.radio_static
								? View.VISIBLE : View.GONE);
					}
				});

		// Runs last because its callback writes into the views bound above.
		loadSettings();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
