/*
 * Signs in to the cloud account and links to the sign-up and forgot-password screens. The last
 * username saved under "cloud_login" is prefilled. A login tap validates the account and password,
 * stores the username and the encrypted password in AppState, clears the session and starts
 * CLOUD_ACCOUNT_AUTH with a LoginCallback. The sign-up link opens the number-based or mail-based
 * register screen according to the default locale. onStart sets the cloud host and port before
 * super.onStart() on every start.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.auth.AuthManager;
import com.obrelor.router.app.auth.AuthType;
import com.obrelor.router.app.link.TaskQueue;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.router.app.upgrade.TenApplication;
import com.obrelor.old.router.view.CleanableEditText;

import java.util.Locale;

public class CloudLogin2Activity extends com.obrelor.router.app.activity.BaseActivity implements View.OnClickListener {

    CleanableEditText usernameInput;
    CleanableEditText passwordInput;

    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordLink;

    TaskQueue appConfig;
    boolean initialized;

    Dialog loginDialog;

    private void initHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.cloud_login_header);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        registerButton = (Button) findViewById(R.id.register_account);
        registerButton.setOnClickListener(this);

        forgetPasswordLink = (TextView) findViewById(R.id.forget_password);
        forgetPasswordLink.setOnClickListener(this);

        usernameInput = (CleanableEditText) findViewById(R.id.cloud_username);

        passwordInput = (CleanableEditText) findViewById(R.id.cloud_password);
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));

        // 获取记住的账号
        SharedPreferences sp = getSharedPreferences(
                "cloud_login", MODE_PRIVATE);
        // The username field is filled only when the key exists, so a first launch leaves it empty
        // rather than setting "".
        if (sp.contains("lastusername")) {
            String username = sp.getString("lastusername", "");
            usernameInput.setText(username);
        }

        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);


        // The wait dialog is created once, and its isShowing state guards the login request below.
        loginDialog = DialogUtil.showWaitDialog(context,
                getString(R.string.login_wait));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.forget_password:
                Intent intent = new Intent(context, CloudForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login: {
                // 获取数据
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();

                int[] hints = new int[]{R.string.account, R.string.password};

                String[] values = new String[]{username, password};

                if (ValidationUtils.checkNotEmpty(context, hints, values)) {
                    // The account must pass isUsername, a separate rule from the email and mobile
                    // checks used on the sign-up screens.
                    if (!ValidationUtils.isUsername(username)) {
                        ToastUtil.show(context, R.string.username_invalid);
                        return;
                    }

                    if (!ValidationUtils.isValidPassword(password)) {
                        ToastUtil.show(context, R.string.cloud_password_invalid);
                        return;
                    }

                    // The credentials are written to AppState before authenticate is called. The
                    // password is stored encrypted together with the username, the same way
                    // sign-up encrypts it with the account string.
                    AppState.setCloudUsername(username);
                    AppState.setCloudPassword(AppUtils.encryptPassword(username, password));

                    // A tap while the dialog is showing does nothing, so at most one authenticate
                    // call starts per showing of the dialog.
                    if (!loginDialog.isShowing()) {
                        loginDialog.show();
                        // The session is cleared just before authentication, so the login never
                        // reuses an earlier session.
                        SessionManager.getInstance().clearSession();
                        AuthManager.getInstance().authenticate(
                                AuthType.CLOUD_ACCOUNT_AUTH,
                                new LoginCallback(this));
                    }
                }
            }
            break;
            case R.id.register_account:

                String country = Locale.getDefault().getCountry();
                Intent registerPageIntent;
                // Only the country code "CN" opens the by-number register screen; every other
                // locale gets the by-mail screen.
                if (Locale.CHINA.getCountry().equals(country)) {
                    registerPageIntent = new Intent(context, CloudAccountRegisterByNumActivity.class);
                } else {
                    registerPageIntent = new Intent(context, CloudAccountRegisterByMailActivity.class);
                }

                startActivity(registerPageIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_logint);
        initHeader();
        initViews();
        // The link manager is taken from the application only after the views are set up, and it
        // is kept in appConfig.
        appConfig = TenApplication.getInstance().getLinkManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Host and port are reset on every start, before super.onStart(), the same way the sign-up
        // screen does it.
        AppState.setCloudHost("cloud.vendor.example");
        AppState.port = 1821;
        super.onStart();
    }
}
