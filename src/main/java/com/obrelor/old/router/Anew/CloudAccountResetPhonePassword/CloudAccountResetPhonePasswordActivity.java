/*
 * Screen for resetting a cloud account password with an SMS code sent to the number passed in the
 * username extra. On entry it starts a 120-second resend countdown that keeps the send button
 * disabled, and the presenter restarts the countdown after each successful resend. The confirm
 * button is enabled only when all three fields hold at least six characters; tapping it hands the
 * inputs to the presenter. The presenter calls back through the View contract to toggle buttons,
 * show the modifying dialog, report errors and move on to login. Every way of leaving the screen
 * stops the countdown subscription so ticks no longer touch the views.
 */
package com.obrelor.old.router.Anew.CloudAccountResetPhonePassword;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.MeshEditTextWatcher;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CloudAccountResetPhonePasswordActivity extends BaseActivity<CloudAccountResetPhonePasswordContract.Presenter> implements CloudAccountResetPhonePasswordContract.View, View.OnClickListener {
    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveBtn;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.cloud_account_reset_phone_tv_auth_code)
    TextView authCodeTipTv;
    @BindView(R.id.cloud_account_reset_phone_btn_send_code)
    Button sendCodeBtn;
    @BindView(R.id.cloud_account_reset_phone_password_et_va_code)
    EditText authCodeEt;
    @BindView(R.id.cloud_account_reset_phone_password_et_new_password)
    DisplayPasswordEditText newPasswordEt;
    @BindView(R.id.cloud_account_reset_phone_password_et_confirm_password)
    DisplayPasswordEditText confirmPasswordEt;
    @BindView(R.id.cloud_account_reset_phone_password_btn_confirm)
    Button confirmBtn;
    /**
     * Read from the intent in onCreate. onClick calls toLowerCase on it, so the extra must be
     * present before either button is tapped.
     */
    String mUsername;
    /**
     * Current countdown ticker. It is also stopped on back, on destroy and on navigation.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_account_reset_phone_password);
        ButterKnife.bind(this);
        mUsername = getIntent().getStringExtra("username");
        initView();
        // Starts the countdown at once, so requesting another code is blocked for the first 120
        // seconds.
        showCountDown();
    }

    private void initView() {

        backBtn.setOnClickListener(this);
        saveBtn.setVisibility(View.GONE);
        headerTitle.setText(R.string.cloud_account_forgetpwd_title);

        sendCodeBtn.setOnClickListener(this);
        // Stays disabled until the countdown reaches zero.
        sendCodeBtn.setEnabled(false);

        confirmBtn.setOnClickListener(this);
        newPasswordEt.addTextChangedListener(new Utils.EditChangedListener(32));
        confirmPasswordEt.addTextChangedListener(new Utils.EditChangedListener(32));

        // Each of the three watchers calls isBtnEnable on change, so the confirm button tracks all
        // three fields together.
        newPasswordEt.addTextChangedListener(new MeshEditTextWatcher(newPasswordEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));

        confirmPasswordEt.addTextChangedListener(new MeshEditTextWatcher(confirmPasswordEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));

        authCodeEt.addTextChangedListener(new MeshEditTextWatcher(authCodeEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));
        // Shows the user which number the code went to.
        authCodeTipTv.setText(getString(R.string.cloud_account_tip_verif_code_send, mUsername));
    }

    private void isBtnEnable() {
        // All three fields need at least six characters. For example, a five-character code keeps
        // the button disabled even with both passwords filled. Content rules are checked later by
        // the presenter.
        if (authCodeEt.getText().toString().length() >= 6 && confirmPasswordEt.getText().toString().length() >= 6 && newPasswordEt.getText().toString().length() >= 6)
            confirmBtn.setEnabled(true);
        else
            confirmBtn.setEnabled(false);
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here rather than through setPresenter, which does nothing on
        // this screen.
        presenter = new CloudAccountResetPhonePasswordPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {
        startActivity(new Intent(this, Activity));
        // Stops the countdown before finishing so no tick updates a view of a finished activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        finish();
    }

    @Override
    public void ErrorHandle(int respcode) {
        ErrorHandle.handleRespCode(this, respcode);
    }

    @Override
    public void onBackPressed() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.cloud_account_reset_phone_btn_send_code:
                if (!Utils.isNetworkAvailable(mContext)) {
                    CustomToast.ShowCustomToast(R.string.error_no_network_tip);
                } else {
                    // Network is checked here before the presenter is called, and the number is
                    // lower-cased for both actions.
                    presenter.getVeryCode(sendCodeBtn, mUsername.toLowerCase());
                }
                break;
            case R.id.cloud_account_reset_phone_password_btn_confirm:
                presenter.modify(confirmBtn, mUsername.toLowerCase(), newPasswordEt.getEditableText().toString(), confirmPasswordEt.getEditableText().toString(), authCodeEt.getEditableText().toString());
                break;
        }
    }

    @Override
    public void setViewEnable(View view, boolean enbale) {
        view.setEnabled(enbale);
    }

    @Override
    public void showCountDown() {
        // Ticks once a second on the main thread, decrementing before display: starting from 120,
        // the button shows 119 after one second and reaches zero after 120 ticks. The field is
        // assigned before the first tick, which is why the tick can unsubscribe through it.
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Long l) -> {
            sendCodeBtn.setText(getString(R.string.cloud_account_reset_password_tip_resend_va_code_wait, --mResendWaitTime));
            if (mResendWaitTime <= 0) {
                sendCodeBtn.setText(getString(R.string.cloud_account_forgetpwd_resend));
                subscription.unsubscribe();
                // Reset for the next run. The button is enabled only after this subscription has
                // ended, so a new showCountDown from a resend never replaces a running ticker.
                mResendWaitTime = 120;
                sendCodeBtn.setEnabled(true);
            }
        }, (Throwable e) -> {
            // On error the ticker is stopped and started again. mResendWaitTime is not reset, so
            // the count carries on from where it was.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            showCountDown();
        });
    }

    /**
     * Seconds left before a resend is allowed. It is shared between runs and reset to 120 when a
     * run ends.
     */
    private int mResendWaitTime = 120;

    @Override
    public void setPresenter(CloudAccountResetPhonePasswordContract.Presenter persenter) {

    }

    Dialog mModifyDialog;

    @Override
    public void showModifyDialog() {
        // Created once on first use and reused for later attempts.
        if (mModifyDialog == null) {
            mModifyDialog = LoadingDialog.CreateLoadingDialog(this, getString(R.string.cloud_account_reset_password_tip_modifying_wait));
        }
        // Showing and dismissing are both skipped once the activity is finishing.
        if (!isFinishing()) {
            mModifyDialog.show();
        }
    }

    @Override
    public void hideModifyDialog() {
        if (!isFinishing()) {
            if (mModifyDialog != null) {
                mModifyDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void Errorhandle(int rescode) {
        // server code 7 (offset by 9000): account does not exist
        if (rescode - 9000 == 7) {
            CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
        } else {
            // When handleRespCode returns false, the generic modify-failed toast is shown instead.
            if (!ErrorHandle.handleRespCode(this, rescode)) {
                CustomToast.ShowCustomToast(R.string.cloud_account_forgetpwd_modify_failed);
            }
        }
    }
}
