/*
 * Runs the phone-number sign-up screen. Getting an SMS code goes straight to routerApi when
 * AppState reports the number as not registered; otherwise a dialog with an image captcha opens
 * first, and its confirm and cancel actions get this activity and the typed text. Sign-up checks
 * the number, SMS code and password, disables the button, shows a wait dialog and sends one
 * registerByMobile request. The field values that the helper listeners and callbacks reach
 * (mobileNumber, authCodeDialog, the buttons) live on this activity. Each start points AppState at
 * the account server, and onDestroy clears the session.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.CaptchaManager;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.InputDialog;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudAccountRegisterByNumActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView mailRegisterLink;
	private CleanableEditText mobileEdit;
	private DisplayPasswordEditText passwordEdit;
	Button sendCodeButton;
	/**注册登录云平台验证码**/
	EditText verifCodeEdit;
	/**注册登录云平台按钮**/
	Button signUpButton;

	Dialog waitDialog;
	String mobileNumber;
	private InputDialog authCodeDialog;
	int countdownSeconds = 60;
	NumNetworkReceiver networkReceiver = new NumNetworkReceiver(this);
	// 标识是否已注册网络状态变化监听器
	boolean receiverRegistered = false;
	ResponseListener requestCallback = new NumResponseListener(this);
	Handler handler = new NumHandler(this);

	/**
	 * 获取短信验证码
	 */
	public static String extractSixDigitCode(String response) {
		// Keeps the last run of six digits in the text, or "" when there is none. For "123456 and
		// 654321" the result is "654321"; a run of seven digits such as "1234567" yields its first
		// six, "123456".
		String regEx = "[\\d]{6}";// 正则表达式：6位数字
		Pattern pattern = Pattern.compile(regEx);
		Matcher matcher = pattern.matcher(response);
		String str = "";
		while (matcher.find()) {
			if (matcher.group().length() == 6) {
				str = matcher.group();
			}
		}
		return str;
	}

	/**
	 * 初始化头部导航栏
	 */
	private void initHeader() {
		TextView titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(R.string.sign_up);
		ImageButton btnQuit = (ImageButton) findViewById(R.id.btn_back);
		btnQuit.setOnClickListener(this);
		Button saveButton = (Button) findViewById(R.id.btn_save);
		// The shared header's save button is not used here, so it is hidden while keeping its
		// space in the layout.
		saveButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获取验证码
	 */
	final void requestVerifyCode(String mobileNumber) {
		// The send button is made unclickable before the request so repeated taps cannot send
		// several SMS requests; the number is also handed to the callback so the callback knows
		// which number it belongs to.
		sendCodeButton.setClickable(false);
		routerApi.requestSmsCode(mobileNumber, 1, new VerifyCodeCallback(this, mobileNumber));
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		mobileEdit = (CleanableEditText) findViewById(R.id.cloud_mobile);
		verifCodeEdit=(EditText)findViewById(R.id.cloud_va_code);
		sendCodeButton = (Button) findViewById(R.id.cloud_mobile_send_code);
		passwordEdit = (DisplayPasswordEditText) findViewById(R.id.cloud_mobile_password);
		passwordEdit.setTypeface(Typeface.DEFAULT);
		// The password field uses the default typeface, and its watcher gets both the activity and
		// the field it watches.
		passwordEdit.addTextChangedListener(new NumPasswordWatcher(this, passwordEdit));

		sendCodeButton.setText(R.string.obtain_verif_code);
		sendCodeButton.setOnClickListener(this);
		
		signUpButton = (Button) findViewById(R.id.btn_sign_up_by_mobile);
		signUpButton.setOnClickListener(this);

		mailRegisterLink = (TextView) findViewById(R.id.mail_register);
		mailRegisterLink.setOnClickListener(this);

		waitDialog = DialogUtil.createWaitDialog(this,
				getString(R.string.registering_wait));

	}

	/**
	 * A new dialog and captcha view are built on each call, so every opening shows a freshly taken
	 * captcha bitmap. The confirm action reads the captcha from authCodeEdit, and the refresh
	 * button redraws only the image view that belongs to this dialog.
	 */
	public void showAuthCodeDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View dialogContent = inflater.inflate(R.layout.
						layout_get_code_confirm_dialog, null);
		Button refreshAuthCode = (Button) dialogContent
				.findViewById(R.id.refresh_auth_code);
		final ImageView authCodeView = (ImageView) dialogContent
				.findViewById(R.id.auth_code_image);
		final CleanableEditText authCodeEdit = (CleanableEditText) dialogContent
				.findViewById(R.id.edit_auth_code);
		// 图片验证码
		authCodeView.setImageBitmap(CaptchaManager.getInstance()
				.getCaptchaBitmap());
		refreshAuthCode.setOnClickListener(new RefreshAuthCodeListener(this, authCodeView));

		authCodeDialog = new InputDialog(CloudAccountRegisterByNumActivity.this,
				R.string.obtain_verif_code, dialogContent, new int[] {
						R.string.cancel, R.string.ok });
		authCodeDialog.setNegativeListener(new CancelAction(this));
		authCodeDialog.setPositiveListener(new ConfirmAction(this,authCodeEdit));
		// Cancelling through back or outside touch goes to DismissListener, which is separate from
		// the negative button's CancelAction.
		authCodeDialog.setOnCancelListener(new DismissListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.cloud_mobile_send_code:
			if (!AppUtils.isNetworkAvailable(context)) {
				ToastUtil.showToast(context, R.string.network_not_available);
				break;
			}
			// The number is kept in the field rather than a local, so it is still available after
			// this click returns.
			mobileNumber = mobileEdit.getText().toString();

			int[] titles = new int[] { 
					R.string.mobile_number };
			String[] values = new String[] {  
					mobileNumber };
			if (ValidationUtils.checkNotEmpty(context, titles,
					values)) {
				if (!ValidationUtils.isMobileValid(mobileNumber)) {
					ToastUtil.showToast(context, R.string.mobile_num_invalid);
					break;
				}
				// A number that AppState already counts as registered must pass the image captcha
				// before an SMS is requested; an unregistered number gets the SMS request at once.
				if (!AppState.isMobileRegistered(mobileNumber)) {
					// 请求短信验证码
					requestVerifyCode(mobileNumber);
				} else {// 弹出图片验证码界面
					Method m = null;
					try {
						m = CloudCreateAccountActivity.class
								.getDeclaredMethod("b", String.class);
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					}
					m.setAccessible(true);
					// showAuthCodeDialog must run before show, because it assigns the
					// authCodeDialog field that is shown here.
					showAuthCodeDialog();
					authCodeDialog.show();
				}
			}
			break;
		case R.id.btn_sign_up_by_mobile:
			if (!AppUtils.isNetworkAvailable(context)) {
				ToastUtil.showToast(context, R.string.network_not_available);
				break;
			}
			String mobile_num = mobileEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String verifyCode=verifCodeEdit.getText().toString();

			// The titles and values arrays line up by position, so the empty-field message names
			// mobile number, verification code or password in that order.
			int[] titles1 = new int[] { R.string.mobile_number, R.string.verif_code ,R.string.password};
			String[] values1 = new String[] { mobile_num,verifyCode, password };
			if (ValidationUtils.checkNotEmpty(context, titles1, values1)) {
				if (!ValidationUtils.isMobileValid(mobile_num)) {
					ToastUtil.showToast(context, R.string.mobile_num_invalid);
					break;
				}
				if (!ValidationUtils.isVerifyCodeValid(verifyCode)) {
					ToastUtil.showToast(getApplicationContext(),
							R.string.va_code_invalid);
					break;
				}
				if (!ValidationUtils.isPasswordValid(password)) {
					ToastUtil.showToast(getApplicationContext(),
							R.string.cloud_password_invalid);
					break;
				}

				// The button is disabled and the wait dialog shown before the request, so a second
				// sign-up cannot be sent while one is in flight. The password is encrypted with
				// the number, and the SMS code is sent as typed.
				signUpButton.setClickable(false);
				waitDialog.show();
				routerApi.registerByMobile(mobile_num, AppUtils
						.encryptPassword(mobile_num, password), verifyCode, 1, requestCallback);
			}
			break;
		case R.id.mail_register:
			Intent intent = new Intent();
			intent.setClass(this, CloudAccountRegisterByMailActivity.class);
			startActivity(intent);
			// The two sign-up screens replace each other instead of stacking, and the slide
			// animation is applied to that switch.
			finish();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		}

	}

	// 生命周期方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_register_num);
		initHeader();
		initViews();
	}

	@Override
	protected void onDestroy() {
		SessionManager.getInstance().clear();
		if (receiverRegistered){
			unregisterReceiver(networkReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// The account server host and port 1821 are set before super.onStart on each start,
		// because other screens move the shared AppState host and port elsewhere.
		AppState.setServerHost("account-server.example");
		AppState.serverPort = 1821;
		super.onStart();
	}

}
