/*
 * Edits the router's remote account, meaning its user name and password. initViews binds the
 * fields and calls loadCurrentAccount, which fills in the current name and password, copies the
 * name into the new-name field and clears the new-password fields. Save runs the checks in order
 * and calls setRemoteAccount with the current and new name and password. On success it also stores
 * the new password in AppState's login info. While a save is being checked or is in flight, the
 * save button is unclickable.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;

import java.util.Map;

public class ModifyRoutePwd extends BaseActivity implements View.OnClickListener {

	CleanableEditText currPwdEdit;
	DisplayPasswordEditText newPwdEdit, confirmPwdEdit;
	Dialog savingDialog;
	LinearLayout currPwdBar;
	/**
	 * When true, the check that the current password is not empty is skipped. It is false by
	 * default and is never assigned in the code shown.
	 */
	boolean skipCurrentPwdCheck;
	private CleanableEditText currNameEdit;
	private CleanableEditText newNameEdit;

	private ImageButton backButton;
	private Button hiddenSaveButton;
	Button bigSaveButton;

	private void loadCurrentAccount() {
		routerApi.getRemoteAccount(new RouterApi.Callback() {
			@Override
			public void onResult(boolean status, Map data) {
				if (status) {
					// Both name fields get the current name, so a name left unedited is sent
					// unchanged as the new name.
					String userName = (String) data.get("remoteuser");
					String password = (String) data.get("remotepwd");
					currNameEdit.setText(userName);
					newNameEdit.setText(userName);
					currPwdEdit.setText(password);
					newPwdEdit.setText("");
					confirmPwdEdit.setText("");
				}
			}
		});
	}

	private void initViews() {
		currPwdBar = (LinearLayout) findViewById(R.id.curr_pwd_bar);
		currNameEdit = (CleanableEditText) findViewById(R.id.edit_curr_name);
		newNameEdit = (CleanableEditText) findViewById(R.id.edit_new_name);
		currPwdEdit = (CleanableEditText) findViewById(R.id.edit_curr_pwd);
		currPwdEdit.setTypeface(Typeface.DEFAULT);
		currPwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Set on every text change so the field stays on one line.
				currPwdEdit.setMaxLines(1);
			}
		});

		newPwdEdit = (DisplayPasswordEditText) findViewById(R.id.edit_new_pwd);
		newPwdEdit.setTypeface(Typeface.DEFAULT);
		newPwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				newPwdEdit.setMaxLines(1);
			}
		});

		confirmPwdEdit = (DisplayPasswordEditText) findViewById(R.id.edit_cfm_pwd);
		confirmPwdEdit.setTypeface(Typeface.DEFAULT);
		confirmPwdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				confirmPwdEdit.setMaxLines(1);
			}
		});
		loadCurrentAccount();
	}

	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.big_save:
			bigSaveButton.setClickable(false);

			String currUserName = currNameEdit.getText().toString();
			String newUserName = newNameEdit.getText().toString();
			String currPwd = currPwdEdit.getText().toString();
			// Declared final because the save callback reads it to update the stored login
			// password.
			final String newPwd = newPwdEdit.getText().toString();
			String cfmPwd = confirmPwdEdit.getText().toString();
			int[] currLabels = new int[] { R.string.curr_pwd };
			int[] newLabels = new int[] { R.string.new_pwd, R.string.cfm_pwd };
			String[] currValues = new String[] { currPwd };
			String[] newValues = new String[] { newPwd, cfmPwd };
			String savedPwd = AppState.getLoginInfo().password;
			// The checks run in a fixed order: current password not empty, new and confirm
			// passwords not empty, new password valid, new and confirm passwords equal. Each
			// failure makes the button clickable again and returns before any request. Example:
			// new password "abc123" with confirm "abc124" passes the first three checks and stops
			// at the equality check.
			if (!skipCurrentPwdCheck
					&& !ValidationUtils.checkNotEmpty(getApplicationContext(),
							currLabels, currValues)) {
				bigSaveButton.setClickable(true);
				return;
			} else if (!ValidationUtils.checkNotEmpty(getApplicationContext(),
					newLabels, newValues)) {
				bigSaveButton.setClickable(true);
				return;
			} else if (!ValidationUtils.isValidPassword(newPwd)) {
				bigSaveButton.setClickable(true);
				ToastUtil.show(getApplicationContext(), R.string.password_invalid);
				return;
			} else if (!newPwd.equals(cfmPwd)) {
				bigSaveButton.setClickable(true);
				ToastUtil
						.show(getApplicationContext(), R.string.pwd_not_same);
				return;
			}

			savingDialog = DialogUtil.createLoadingDialog(this,
					getString(R.string.saving_wait));
			savingDialog.show();
			// Arguments go in this order: current name, new name, current password, new password.
			routerApi.setRemoteAccount(
					currUserName,
					newUserName,
					currPwd,
					newPwd,
					new RouterApi.Callback() {
						@Override
						public void onResult(boolean success, Map dataMap) {
							// Made clickable again for both outcomes so the user can retry.
							bigSaveButton.setClickable(true);
							if (savingDialog != null) {
								savingDialog.dismiss();
							}
							if (success) {
                                // Only after a successful change does the in-memory login info get
                                // the new password, so later readers of getLoginInfo see it.
                                AppState.getLoginInfo().password = newPwd;
								ToastUtil.show(getApplicationContext(),
										R.string.save_action_success);
							} else {
								ToastUtil.showError(getApplicationContext(),
										R.string.save_action_fail);
							}
						}
					});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_modify_pwd);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		hiddenSaveButton = (Button) findViewById(R.id.btn_save);
		hiddenSaveButton.setVisibility(View.GONE);
		bigSaveButton = (Button) findViewById(R.id.big_save);
		((TextView) findViewById(R.id.header_title)).setText(R.string.log_pwd);
		/**
		 * 初始化页面内容
		 */
		initViews();
		bigSaveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
