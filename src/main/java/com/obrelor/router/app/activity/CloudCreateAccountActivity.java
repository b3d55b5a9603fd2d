/*
 * Runs cloud account sign-up, either by mobile number with an SMS verification code or by email,
 * on two workspace screens; the default locale picks which screen opens first. Each tap in onClick
 * checks the network, then validates the fields in a fixed order and shows a toast at the first
 * failure. Only when every check passes does it disable the button, show the shared wait dialog,
 * encrypt the password with the account string and call RouterApi with the shared callback.
 * onStart points AppState at the cloud host and port before each start, and onDestroy clears the
 * session.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.app.view.Workspace;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CloudCreateAccountActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileInput;
    CleanableEditText verifCodeInput;
    Button signUpByEmailButton;
    private EditText emailInput;
    private DisplayPasswordEditText mobilePasswordInput;
    private DisplayPasswordEditText emailPasswordInput;

    Workspace workspace;
    RadioButton mobileRadio;
    RadioButton emailRadio;
    Button sendCodeButton;
    Button signUpByMobileButton;
    Dialog progressDialog;
    AccountType accountType;

    int countdownSeconds = 60;

    NetworkReceiver networkReceiver = new NetworkReceiver(this);
    boolean receiverRegistered = false;

    /**
     * One listener instance serves both the email and mobile sign-up requests, so any per-request
     * state it keeps is shared between the two paths.
     */
    ResponseListener callback = new RegisterResponseListener(this);

    Handler handler = new CountdownHandler(this);

    /**
     * Returns the last run of six digits found in the text, or "" when there is none. For "111111
     * then 222222" the loop overwrites code and returns "222222". For "12345678" the first match
     * is "123456" and the search resumes at "78", which cannot match, so "123456" is returned. A
     * null argument makes Pattern.matcher throw.
     */
    public static String extractSixDigitCode(String mms) {

        // 能出现[]中字符的次数为 {a,b}, b可以省略: 至少a个, 最多b个.
        Pattern pb = Pattern.compile("[\\d]{6}");
        Matcher mc = pb.matcher(mms);

        String code = "";

        while (mc.find()) {
            if (mc.group().length() == 6) {
                code = mc.group();
            }
        }

        return code;
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.sign_up);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
    }

    //显示账号注册界面
    private void showScreen(AccountType type) {
        // The screen index is the enum constant's ordinal, so the declaration order of AccountType
        // must follow the order of the workspace screens; reordering the constants changes which
        // screen opens.
        workspace.setCurrentScreen(type.ordinal());
    }

    private void initViews() {

        workspace = (Workspace) findViewById(R.id.workspace);

        mobileRadio = (RadioButton) findViewById(R.id.radio_mobile);
        mobileRadio.setOnCheckedChangeListener(new MobileRadioListener(this));

        emailRadio = (RadioButton) findViewById(R.id.radio_email);
        emailRadio.setOnCheckedChangeListener(new EmailRadioListener(this));

        workspace.setOnScreenChangeListener(new ScreenChangeListener(this));

        mobileInput = (EditText) findViewById(R.id.cloud_mobile);
        verifCodeInput = (CleanableEditText) findViewById(R.id.cloud_va_code);
        sendCodeButton = (Button) findViewById(R.id.cloud_mobile_send_code);
        mobilePasswordInput = (DisplayPasswordEditText) findViewById(R.id.cloud_mobile_password);

        mobilePasswordInput.setTypeface(Typeface.DEFAULT);
        mobilePasswordInput.addTextChangedListener(new PasswordWatcher(this, mobilePasswordInput));

        sendCodeButton.setText(R.string.obtain_verif_code);
        sendCodeButton.setOnClickListener(this);

        signUpByMobileButton = (Button) findViewById(R.id.btn_sign_up_by_mobile);
        signUpByMobileButton.setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.cloud_email);
        emailPasswordInput = (DisplayPasswordEditText) findViewById(R.id.cloud_email_password);

        emailPasswordInput.setTypeface(Typeface.DEFAULT);
        emailPasswordInput.addTextChangedListener(new PasswordWatcher(this, emailPasswordInput));

        signUpByEmailButton = (Button) findViewById(R.id.btn_sign_up_by_email);
        signUpByEmailButton.setOnClickListener(this);

        // Locale.CHINA.getCountry() is "CN", so only a default locale with country CN opens the
        // mobile screen; every other country, including an empty one, gets the email screen.
        String country = Locale.getDefault().getCountry();
        if (Locale.CHINA.getCountry().equals(country)) {
            showScreen(AccountType.MOBILE_NUM);
        } else {
            showScreen(AccountType.EMAIL);
        }

        // The wait dialog is built once here, and both sign-up branches call show() on this same
        // instance.
        progressDialog = DialogUtil.showWaitDialog(this, getString(R.string.registering_wait));
    }

    // Looked up by name through reflection in onClick
    private void b(String cloudHost) {

        // The button stays unclickable after this method returns, because nothing here re-enables
        // it. That blocks repeated code requests. Renaming this method breaks the reflective
        // lookup by the name "b" in onClick.
        sendCodeButton.setClickable(false);

        // Request type 1 is passed here, while the forget-password screen passes 3 to the same
        // call.
        RouterApi.b(cloudHost, 1, new SendCodeCallback(this, cloudHost));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_sign_up_by_email: {

                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.network_not_available);
                    return;
                }

                String email = emailInput.getText().toString();
                String password = emailPasswordInput.getText().toString();

                int[] hints = new int[]{R.string.email, R.string.password};

                String[] values = new String[]{email, password};

                // hints and values are parallel arrays, so hint i labels value i; keep their order
                // in step when adding fields.
                if (ValidationUtils.checkNotEmpty(context, hints, values)) {
                    if (!ValidationUtils.isEmail(email)) {
                        ToastUtil.show(context, R.string.email_invalid);
                        return;
                    }

                    if (!ValidationUtils.isValidPassword(password)) {
                        ToastUtil.show(getApplicationContext(),
                                R.string.cloud_password_invalid);
                        return;
                    }

                    // The button is disabled and the dialog shown only after every check passes.
                    // Any failed check returns with the button still clickable.
                    signUpByEmailButton.setClickable(false);
                    progressDialog.show();

                    String requestId = AppUtils.generateRequestId();

                    // The password is encrypted together with the email. Login encrypts with the
                    // typed username in the same way, so the account string must match exactly for
                    // the cipher to line up.
                    String passwordCipher = AppUtils.encryptPassword(email, password);
                    RouterApi.a(email, passwordCipher, 1, requestId, callback);
                }
            }
            break;
            case R.id.btn_sign_up_by_mobile: {
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.network_not_available);
                    return;
                }
                String mobile = mobileInput.getText().toString();
                String password = mobilePasswordInput.getText().toString();
                String verifCode = verifCodeInput.getText().toString();

                int[] hints = new int[]{R.string.mobile_number,
                        R.string.verif_code, R.string.password};
                String[] values = new String[]{mobile, verifCode, password};

                if (ValidationUtils.checkNotEmpty(context, hints, values)) {
                    if (!ValidationUtils.isMobileNumber(mobile)) {
                        ToastUtil.show(context, R.string.mobile_num_invalid);
                        return;
                    }

                    if (!ValidationUtils.isVerifCode(verifCode)) {
                        ToastUtil.show(getApplicationContext(), R.string.va_code_invalid);
                        return;
                    }

                    if (!ValidationUtils.isValidPassword(password)) {
                        ToastUtil.show(getApplicationContext(),
                                R.string.cloud_password_invalid);
                        return;
                    }

                    signUpByMobileButton.setClickable(false);
                    progressDialog.show();

                    String passwordCipher = AppUtils.encryptPassword(mobile, password);
                    // The mobile path uses a different RouterApi.a overload that carries the
                    // verification code and no request id, unlike the email path.
                    RouterApi.a(mobile, passwordCipher, verifCode, 1, callback);
                }
            }
            break;
            case R.id.cloud_mobile_send_code:

                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtil.show(context, R.string.network_not_available);
                    return;
                }

                String cloudHost = mobileInput.getText().toString();

                int[] hostHints = {R.string.mobile_number};
                String[] hostValues = {cloudHost};

                if (ValidationUtils.checkNotEmpty(context, hostHints, hostValues)) {
                    if (!ValidationUtils.isMobileNumber(cloudHost)) {
                        ToastUtil.show(context, R.string.mobile_num_invalid);
                        return;
                    }

                    // When AppState.isIpAddress accepts the number, sending is deferred behind a
                    // confirmation dialog that receives the private method b and the number.
                    // Otherwise b runs at once.
                    if (AppState.isIpAddress(cloudHost)) {
                        Method method = null;
                        try {
                            // The lookup needs the exact name "b" and a single String parameter,
                            // and setAccessible is required because b is private.
                            method = CloudCreateAccountActivity.class.getDeclaredMethod("b", String.class);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        method.setAccessible(true);
                        ConfirmDialogUtils.showConfirmDialog(this, method, cloudHost);
                    } else {
                        b(cloudHost);
                    }
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_create_account);
        initHeader();
        initViews();
    }

    @Override
    protected void onDestroy() {
        SessionManager.getInstance().clearSession();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the call is guarded by the flag.
        if (receiverRegistered) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Host and port are set before super.onStart() on every start, so returning from another
        // screen restores them; the login screen does the same.
        AppState.setCloudHost("cloud.vendor.example");
        AppState.port = 1821;
        super.onStart();
    }
}
