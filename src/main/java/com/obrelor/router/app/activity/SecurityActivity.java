/*
 * Changes the router login name and password using fields for the current and new name, the
 * current password, the new password and its confirmation. A save tap disables the button and
 * validates the fields. If they pass, it shows a waiting dialog and sends everything through
 * routerApi.modifyLoginAccount with ChangePwdCallback. Users listed in
 * AppConstants.restrictedUsers may leave the current password empty, and the hint says so.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;

import java.util.Arrays;

public class SecurityActivity extends BaseActivity implements View.OnClickListener {

	Button saveButton;
	private ImageButton backButton;
	private CleanableEditText currNameEdit;
	private CleanableEditText newNameEdit;
	CleanableEditText currPwdEdit;
	CleanableEditText newPwdEdit;
	CleanableEditText cfmPwdEdit;
	Dialog savingDialog;

	private void initViews() {
		currNameEdit = (CleanableEditText) findViewById(R.id.edit_curr_name);
		newNameEdit = (CleanableEditText) findViewById(R.id.edit_new_name);
		currPwdEdit = (CleanableEditText) findViewById(R.id.edit_curr_pwd);
		// Uses the same user-list test as onClick; here it only chooses the hint text.
		if (isRestrictedUser()) {
			currPwdEdit.setHint(R.string.curr_pwd_can_empty);
		} else {
			currPwdEdit.setHint(R.string.curr_pwd);
		}

		currPwdEdit.setTypeface(Typeface.DEFAULT);
		currPwdEdit.addTextChangedListener(new CurrPwdWatcher(this));
		newPwdEdit = (CleanableEditText) findViewById(R.id.edit_new_pwd);
		newPwdEdit.setTypeface(Typeface.DEFAULT);
		newPwdEdit.addTextChangedListener(new NewPwdWatcher(this));

		cfmPwdEdit = (CleanableEditText) findViewById(R.id.edit_cfm_pwd);
		cfmPwdEdit.setTypeface(Typeface.DEFAULT);
		cfmPwdEdit.addTextChangedListener(new CfmPwdWatcher(this));
	}

	/**
	 * True when AppState's current user is in AppConstants.restrictedUsers; a null user matches
	 * only if that list holds null.
	 */
	private boolean isRestrictedUser() {
		String currentUser = AppState.getInstance().currentUser;
		return Arrays.asList(AppConstants.restrictedUsers).contains(currentUser);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			// Stays disabled for the whole attempt: each failing check below re-enables it before
			// break, while a passing attempt leaves it disabled after the request is sent.
			saveButton.setClickable(false);
			String currName = currNameEdit.getText().toString();
			String newName = newNameEdit.getText().toString();

			String currPwdStr = currPwdEdit.getText().toString();
			String newPwdStr = newPwdEdit.getText().toString();
			String cfmPwdStr = cfmPwdEdit.getText().toString();

			int[] currStringIds = {R.string.curr_pwd};
			int[] newStringIds = {R.string.new_pwd, R.string.cfm_pwd};
			// 如果用户名在restrictedUsers列表内则旧密码可以为空
			String[] oldPwdStrings = {currPwdStr};
			String[] newPwdStrings = {newPwdStr, cfmPwdStr};

			String currentUser = AppState.getInstance().currentUser;
			if (Arrays.asList(AppConstants.restrictedUsers).contains(currentUser)) {
				// 旧密码不判断
			} else if (!ValidationUtils.validateInputs(getApplicationContext(),
					currStringIds, oldPwdStrings)) {
				saveButton.setClickable(true);
				break;
			}

			// The new and confirmation passwords are checked for every user, and the two name
			// fields are never validated.
			if (!ValidationUtils.validateInputs(getApplicationContext(),
					newStringIds, newPwdStrings)) {
				saveButton.setClickable(true);
				break;
			}


			if (!ValidationUtils.isValidPassword(newPwdStr)) {
				saveButton.setClickable(true);
				ToastUtil.showToast(getApplicationContext(), R.string.password_invalid);
				break;
			}

			// Runs after the format check, so a badly formed new password reports password_invalid
			// even when the two entries differ.
			if (!newPwdStr.equals(cfmPwdStr)) {
				saveButton.setClickable(true);
				ToastUtil.showToast(getApplicationContext(), R.string.pwd_not_same);
				break;
			}

			// A fresh waiting dialog is created on each save that passes validation.
			savingDialog = DialogUtil.createWaitingDialog(this, getString(R.string.saving_wait));
			savingDialog.show();
			ChangePwdCallback callback = new ChangePwdCallback(this);
			routerApi.modifyLoginAccount(currName, newName, currPwdStr, newPwdStr, callback);

			break;

		case R.id.btn_back:
			onBackPressed();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		saveButton = (Button) findViewById(R.id.btn_save);
		((TextView)findViewById(R.id.header_title)).setText(R.string.security);

		initViews();
		// Listeners are attached after initViews, so every field onClick reads is already bound.
		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
}
