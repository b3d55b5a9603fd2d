/*
 * Starts a password reset for a cloud account that is typed as either a mobile number or an email.
 * A mobile number asks RouterApi.b for a code with type 3, either directly or behind a
 * confirmation dialog that calls the private method a by reflection. An email goes to RouterApi.a
 * with an empty password and the same type 3. The reset button is disabled on entry, and onClick
 * itself re-enables it only on the empty-field and invalid-account exits. Leaving the screen
 * through back clears the session.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.manager.SessionManager;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ValidationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.app.view.InputDialog;

import java.lang.reflect.Method;

public class CloudForgetPasswordActivity extends BaseActivity implements
        View.OnClickListener {

    private CleanableEditText accountInput;
    Button resetButton;

    InputDialog resetDialog;

    private void initViews() {

        accountInput = (CleanableEditText) findViewById(R.id.account);

        resetButton = (Button) findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);

        // A single button text gives the reset dialog only an OK button; its taps go to
        // ResetDialogListener.
        int[] texts = new int[]{R.string.ok};
        resetDialog = new InputDialog(context, R.string.reset_password,
                R.string.email_reset_tips, texts);
        resetDialog.setButtonListener(new ResetDialogListener(this));
        resetDialog.setCancelable(false);
    }

    // Looked up by name through reflection in onClick
    private void a(String host) {
        // Uses request type 3, where sign-up uses 1. Renaming this method breaks the reflective
        // lookup by the name "a" in onClick.
        RouterApi.b(host, 3, new ResetCodeCallback(this, host));
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.header_title)).setText(R.string.forget_password_title);
        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_save)).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The header back button also routes here, so both ways out clear the session before
        // leaving.
        SessionManager.getInstance().clearSession();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_reset:

                // Disabling the button first blocks double taps while the request is being built.
                // Only the empty-field and invalid-account branches below turn it back on.
                resetButton.setClickable(false);

                String username = accountInput.getText().toString();

                int[] hints = {R.string.cloud_account};
                String[] values = {username};

                if (!ValidationUtils.checkNotEmpty(context, hints, values)) {
                    resetButton.setClickable(true);
                    return;
                }

                // The mobile-number check runs before the email check, so text that passes
                // isMobileNumber always takes the code path.
                if (ValidationUtils.isMobileNumber(username)) {
                    if (AppState.isIpAddress(username)) {
                        Method method = null;
                        try {
                            method = CloudForgetPasswordActivity.class.getDeclaredMethod("a", String.class);
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                        method.setAccessible(true);
                        // The confirmation dialog is returned so that a dismiss listener can be
                        // attached to it, even when the user backs out without confirming.
                        Dialog dialog = ConfirmDialogUtils.showConfirmDialog(CloudForgetPasswordActivity.this, method, username);
                        dialog.setOnDismissListener(new ResetDialogDismissListener(this));
                    } else {
                        a(username);
                    }
                } else if (ValidationUtils.isEmail(username)) {
                    String requestId = AppUtils.generateRequestId();
                    // The email reset sends an empty string as the password argument, together
                    // with a fresh request id.
                    RouterApi.a(username, "",
                            3, requestId,
                            new ResetRequestCallback(this));
                } else {
                    resetButton.setClickable(true);
                    ToastUtil.show(context, R.string.account_invalid);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_forget_password);
        initHeader();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
