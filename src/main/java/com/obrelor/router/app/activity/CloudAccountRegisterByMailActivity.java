/*
 * Runs the e-mail sign-up screen for the cloud account: it shows an image captcha, checks the
 * e-mail, password and typed captcha in turn, and only when every check passes sends one
 * registration request through routerApi with the result going to requestCallback. A tap on the
 * phone link swaps this screen for the phone sign-up screen. Each start points AppState at the
 * account server, because other screens move the same shared host and port elsewhere. onDestroy
 * clears the SessionManager session.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.DisplayPasswordEditText;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudAccountRegisterByMailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView codeImage;
		private EditText emailEdit;
	private EditText verifyCodeEdit;
	private DisplayPasswordEditText passwordEdit;
	Button signUpButton;
	private TextView phoneRegisterLink;

	Dialog waitDialog;
	/**登录云平台邮箱验证码**/
	EditText verifCodeEdit;
	private int countdownSeconds = 60;
	/**
	 * onDestroy unregisters this receiver only while receiverRegistered is true, because Android
	 * throws IllegalArgumentException when a receiver that was never registered is unregistered.
	 */
	private MailNetworkReceiver networkReceiver = new MailNetworkReceiver(this);
	// 标识是否已注册网络状态变化监听器
	boolean receiverRegistered = false;
	ResponseListener requestCallback = new MailResponseListener(this);

	/**
	 * 获取短信验证码
	 * 
	 * @param response
	 */
	public static String extractSixDigitCode(String response) {
		// Every match of this pattern is exactly six digits, so the length test below always
		// passes and the loop keeps the last match: for "code 123456 ref 7890123" the finds are
		// "123456" then "789012", and "789012" is returned. With no match the result is "".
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
		// The shared header has a save button that this screen does not use, so it is hidden but
		// still takes up its space.
		saveButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// verifCodeEdit and verifyCodeEdit both look up cloud_va_code, so they hold the same view.
		verifCodeEdit=(EditText)findViewById(R.id.cloud_va_code);
		codeImage = (ImageView) findViewById(R.id.cloud_mobile_send_code);
		// CaptchaManager supplies both this bitmap and the text that the sign-up check compares
		// against, so the image must come from the same instance that is checked later.
		codeImage.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
		codeImage.setOnClickListener(this);
		emailEdit = (EditText) findViewById(R.id.cloud_email);

		verifyCodeEdit = (EditText) findViewById(R.id.cloud_va_code);

		passwordEdit = (DisplayPasswordEditText)
				findViewById(R.id.cloud_email_password);
		passwordEdit.setTypeface(Typeface.DEFAULT);
		passwordEdit.addTextChangedListener(new MailPasswordWatcher(this, passwordEdit));

		signUpButton = (Button) findViewById(R.id.btn_sign_up_by_email);
		signUpButton.setOnClickListener(this);

		phoneRegisterLink = (TextView) findViewById(R.id.phone_register);
		phoneRegisterLink.setOnClickListener(this);

		// The phone sign-up link is shown only when the device locale's country equals
		// Locale.CHINA's country; everywhere else it is GONE and takes no space.
		String coutry = Locale.getDefault().getCountry();
		//仅用于云平台中国区:判断手机号码注册是否显示
		if(Locale.CHINA.getCountry().equals(coutry)){
			phoneRegisterLink.setVisibility(View.VISIBLE);
		}else{
			phoneRegisterLink.setVisibility(View.GONE);
		}

		waitDialog = DialogUtil.createWaitDialog(this,
				getString(R.string.registering_wait));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
			case R.id.cloud_mobile_send_code://刷新验证码
                codeImage.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
				break;
		case R.id.btn_sign_up_by_email:
			// The checks run in a fixed order, network, then non-empty fields, then e-mail format,
			// then password rules, then captcha, and each failure shows one toast and stops there.
			// An empty captcha is therefore reported only after the e-mail and password pass.
			if (!AppUtils.isNetworkAvailable(context)) {
				ToastUtil.showToast(context, R.string.network_not_available);
				break;
			}
			String emailAccount = emailEdit.getText().toString();
			String password = passwordEdit.getText().toString();

			int[] titles = new int[] { R.string.email,
					R.string.password };
			String[] values = new String[] { emailAccount, password };
			if (ValidationUtils.checkNotEmpty(context, titles, values)) {
				if (!ValidationUtils.isEmailValid(emailAccount)) {
					ToastUtil.showToast(context, R.string.email_invalid);
					break;
				}
				if (!ValidationUtils.isPasswordValid(password)) {
					ToastUtil.showToast(getApplicationContext(),
							R.string.cloud_password_invalid);
					break;
				}
				// The typed code is lowercased before it is compared, so "AbC1" is compared as
				// "abc1". The button stays unclickable and the wait dialog stays up after the
				// request is sent, which blocks a second registration while the first is pending.
				if(CaptchaManager.getInstance().getCaptchaText().equals(verifyCodeEdit.getText().toString().toLowerCase())){// 调用注册接口
					signUpButton.setClickable(false);
					waitDialog.show();
					String lang = AppUtils.getSystemLanguage();
					LogUtil.debug("系统语言：", lang);
					// The password is encrypted together with the e-mail before it is sent. The 1
					// and the system language are passed to the request as they are.
					routerApi.registerByEmail(emailAccount, AppUtils
							.encryptPassword(emailAccount, password), 1, lang,
							requestCallback);
				}else{
					if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
						ToastUtil.showToast(context,
								R.string.va_code_cant_empty);
					} else {//验证码错误
						ToastUtil.showToast(context,
								R.string.va_code_error);
						// A wrong code clears the field so the user types a fresh one; an empty
						// field is left as it is.
						verifyCodeEdit.setText("");
					}
				}
			}
			break;
		case R.id.phone_register:
			Intent intent = new Intent();
			intent.setClass(this, CloudAccountRegisterByNumActivity.class);
			startActivity(intent);
			// This screen finishes so the two sign-up screens replace each other rather than
			// stacking. The slide animation is set right after the switch so that it applies to
			// it.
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
		setContentView(R.layout.activity_cloud_register_mail);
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
		// The host and port are set before super.onStart on every start, because the router list
		// screen switches the same AppState fields to the gateway and port 9000.
		AppState.setServerHost("account-server.example");
		AppState.serverPort = 1821;
		super.onStart();
	}

}
