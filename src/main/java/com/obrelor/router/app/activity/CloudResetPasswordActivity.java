/*
 * Lets the user set a new cloud password using an SMS verification code sent to the account named
 * in the "username" extra. onCreate starts a timer task once per second and registers an SMS
 * receiver, and onDestroy cancels the timer and unregisters the receiver. Resending goes through a
 * confirmation dialog that calls private method b by reflection. Changing the password checks the
 * three fields before sending the encrypted password, the code and type 3 to RouterApi.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudResetPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    private String username;
    private TextView smsTipsText;
    CleanableEditText newPasswordInput;
    CleanableEditText confirmPasswordInput;
    CleanableEditText verifCodeInput;
    Button modifyButton;
    TextView resendCodeText;
    Dialog waitDialog;

    /**
     * Starts at 60; the timer task from onCreate runs once per second.
     */
    int countdown = 60;
    private SmsReceiver smsReceiver = new SmsReceiver(this);
    Handler timerHandler = new TimerHandler(this);
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_reset_password);
        username = getIntent().getStringExtra("username");
        initTitleBar();
        initViews();

        // 计时器，实现重发倒计时功能
        timer = new Timer();
        // No initial delay and a fixed 1000 ms period.
        timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);

        //注册短信监听广播
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        registerReceiver(smsReceiver, smsFilter);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        TextView easyText = (TextView) findViewById(R.id.header_title);
        easyText.setText(R.string.reset_password);
        ImageButton back = (ImageButton) findViewById(R.id.btn_back);
        back.setVisibility(View.INVISIBLE);
        Button save = (Button) findViewById(R.id.btn_save);
        save.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        smsTipsText = (TextView) findViewById(R.id.sms_tips);
        smsTipsText.setText(getString(R.string.sms_send_tips, username));

        newPasswordInput = (CleanableEditText) findViewById(R.id.new_password);
        newPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
        confirmPasswordInput = (CleanableEditText) findViewById(R.id.confirm_password);
        confirmPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));
        verifCodeInput = (CleanableEditText) findViewById(R.id.verif_code);
        resendCodeText = (TextView) findViewById(R.id.resend_code);
        resendCodeText.setOnClickListener(this);
        // The resend link starts disabled.
        resendCodeText.setEnabled(false);

        modifyButton = (Button) findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
    }

    // Looked up by name through reflection in onClick.
    private void b(String account) {
        resendCodeText.setClickable(false);
        RouterApi.sendVerifyCode(account, 3,
                new ResendCodeCallback(this, account));
    }

    /**
     * 截取短信中的验证码
     *
     * @param sms 短信内容
     * @return 验证码
     */
    public static String extractVerifyCode(String sms) {
        final int verifCodeLen = 6;
        // Matches runs of exactly six digits and keeps the last match; "code 123456" gives
        // "123456", "1234567890123" gives "789012", and text without six digits in a row gives "".
        Pattern p = Pattern.compile("[\\d]{" + verifCodeLen + "}");
        Matcher m = p.matcher(sms);
        String result = "";
        while (m.find()) {
            if (m.group().length() == verifCodeLen) {
                result = m.group();
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重发验证码
            case R.id.resend_code:
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.network_not_available);
                } else {
                    Method method = null;
                    try {
                        // The method is found by name and made accessible, then confirmAndInvoke
                        // receives it with the username as its argument.
                        method = CloudResetPasswordActivity.class.getDeclaredMethod("b", String.class);
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    method.setAccessible(true);
                    ConfirmDialogUtils.confirmAndInvoke(CloudResetPasswordActivity.this, method, username);
                }
                break;
            // 修改登录密码
            case R.id.btn_modify:
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.network_not_available);
                } else {
                    // The button is disabled during the checks; each failure path enables it
                    // again, and the success path leaves it disabled while the wait dialog shows.
                    modifyButton.setClickable(false);
                    String password = newPasswordInput.getText().toString();
                    String cfmPassword = confirmPasswordInput.getText().toString();
                    String verifCode = verifCodeInput.getText().toString();
                    int[] items = {R.string.new_pwd, R.string.cfm_pwd, R.string.verif_code};
                    String[] contents = {password, cfmPassword, verifCode};
                    // The label IDs and contents are parallel arrays, so each field is reported
                    // under its own label.
                    if (ValidationUtils.checkNotEmpty(context, items, contents)) {
                        if (!ValidationUtils.isValidCloudPassword(password)) {
                            modifyButton.setClickable(true);
                            ToastUtil.show(getApplicationContext(), R.string.cloud_password_invalid);
                        } else if (!password.equals(cfmPassword)) {
                            modifyButton.setClickable(true);
                            ToastUtil.show(getApplicationContext(), R.string.pwd_not_same);
                        } else if (!ValidationUtils.isValidVerifyCode(verifCode)) {
                            modifyButton.setClickable(true);
                            ToastUtil.show(getApplicationContext(), R.string.va_code_invalid);
                        } else {
                            waitDialog = DialogUtil.createWaitDialog(this, getString(R.string.modifying_wait));
                            waitDialog.show();
                            // The password is encrypted with the username before sending, and type
                            // 3 matches the type used to send the code.
                            RouterApi.resetCloudPassword(username, AppUtils.encryptPassword(username, password),
                                    verifCode, 3,
                                    new ModifyPasswordCallback(this));
                        }
                    } else {
                        modifyButton.setClickable(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the SMS receiver is unregistered.
        if (timer != null) {
            timer.cancel();
        }
        //移除短信监听广播
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
