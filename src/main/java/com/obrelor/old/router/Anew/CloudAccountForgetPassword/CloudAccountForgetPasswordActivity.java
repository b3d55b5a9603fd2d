/*
 * Collects a cloud account name and starts a password reset for it. The next button is enabled
 * only while the trimmed field is non-empty. A click disables the button and passes the trimmed,
 * lowercased text to the presenter. The presenter either re-enables the button through
 * setNextBtnEnable on failure, or opens the next screen through toNextActivity, passing the name
 * as an extra. Going back always also starts CloudAccountLoginActivity.
 */
package com.obrelor.old.router.Anew.CloudAccountForgetPassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.old.router.util.NotificationUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;

import java.lang.reflect.Method;
import java.util.Locale;

public class CloudAccountForgetPasswordActivity extends BaseActivity<CloudAccountForgetPasswordContract.Presenter> implements CloudAccountForgetPasswordContract.View, View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageButton backBtn;
    @BindView(R.id.tv_save)
    TextView saveTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.cloud_account_forget_password_et_account)
    CleanableEditText accountEt;
    @BindView(R.id.cloud_account_account_forget_password_btn_next)
    Button nextBtn;

    @Override
    protected void initPresenter() {
        presenter = new CloudAccountForgetPasswordPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_cloud_account_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Re-enables the button when the field holds text, for example after returning from a
        // later screen while the button was still disabled from the click; it never disables the
        // button here.
        if (nextBtn != null && !TextUtils.isEmpty(accountEt.getText().toString().trim())) {
            nextBtn.setEnabled(true);
        }
        super.onResume();
    }

    private void initView() {

        backBtn.setOnClickListener(this);
        saveTv.setVisibility(View.GONE);
        headerTitle.setText(R.string.cloud_account_forgetpwd_title);
        nextBtn.setOnClickListener(this);

        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Size 20 is used while text is present and 16 while the field is empty.
                if (accountEt.getText().length() != 0){
                    accountEt.setTextSize(20);
                }else{
                    accountEt.setTextSize(16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the text is trimmed, input made only of whitespace leaves the button
                // disabled.
                if (!TextUtils.isEmpty(accountEt.getText().toString().trim())) {
                    nextBtn.setEnabled(true);
                }else{
                    nextBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setPresenter(CloudAccountForgetPasswordContract.Presenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(this, Activity);
        startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Code 9007 shows the account-not-exist toast; every other code goes to the shared
        // handler.
        if (respcode - 9000 == 7){
            CustomToast.ShowCustomToast(R.string.error_account_not_exist_tip_android);
        }else{
            ErrorHandle.handleRespCode(this, respcode);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the login screen is started.
        super.onBackPressed();
        toNextActivity(CloudAccountLoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.cloud_account_account_forget_password_btn_next:
                // Disabled before the request so repeated taps send nothing until the presenter
                // turns the button back on.
                setNextBtnEnable(false);
                // Locale.ROOT keeps the lowercasing independent of the device language, so
                // locale-specific case rules such as the Turkish dotless i do not change the name.
                presenter.requestRestAccount(accountEt.getEditableText().toString().trim().toLowerCase(Locale.ROOT));
                break;
        }
    }

    @Override
    public void showVeryCodeDialog(Method method, String username) {
        // The dialog gets the Method and the username; its dismiss listener does nothing.
        NotificationUtils.showImageVerifyCodeDialog(this, method, username)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void toNextActivity(Class Activity, String username) {
        Intent intent = new Intent(mContext, Activity);
        // The account name travels to the next screen under the key "username".
        intent.putExtra("username", username);
        startActivity(intent);
    }

    @Override
    public void setNextBtnEnable(boolean enable) {
        // The field is null once the bindings are cleared, so late presenter calls do nothing.
        if (nextBtn != null){
            nextBtn.setEnabled(enable);
        }
    }
}
