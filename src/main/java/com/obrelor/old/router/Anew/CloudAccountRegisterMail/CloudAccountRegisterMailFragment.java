/*
 * Collects an email address and password for cloud registration and hands them to its presenter.
 * The sign button is enabled only when both fields meet minimum input and the agreement box is
 * checked. The presenter is created in the constructor and assigns itself back through
 * setPresenter, so it exists before any view is bound. The agreement text opens the privacy policy
 * or user protocol page from the app assets in ADActivity. Presenter callbacks show and hide the
 * register and login dialogs, move on with the entered values, or report failure codes.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.SpannableTextUtil;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.MeshEditTextWatcher;

import java.util.Locale;

public class CloudAccountRegisterMailFragment extends BaseFragment implements CloudAccountRegisterMailContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cloud_account_register_et_email)
    CleanableEditText emailEt;
    @BindView(R.id.cloud_account_register_et_email_password)
    DisplayPasswordEditText emailPwdEt;
    @BindView(R.id.cloud_account_register_btn_email_sign)
    Button emailSignBtn;
    @BindView(R.id.cloud_account_register_tv_login)
    TextView loginTv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Assigned by setPresenter while the constructor runs.
     */
    CloudAccountRegisterMailContract.Presenter presenter;
    private Dialog mRegisterDialog;
    private Dialog mLoginDialog;
    private boolean isEn;
    private String mUserAgree = "";
    private final String URL_TAG = "AD_URL";//传递到下个界面的tag
    private final String SHOW_TITLE_FLAG = "isShow";
    /**
     * Both asset paths are built once, when the fragment object is created, from the language at
     * that moment. For "zh" this gives privacy_zh.htm and protocol_zh.htm.
     */
    private String URL_VALUE = "file:///android_asset/privacy_" + Utils.getLanguageForPlugin() + ".htm";//隐私政策链接根据语言来定制
    private String URL_VALUE_USER = "file:///android_asset/protocol_" + Utils.getLanguageForPlugin() + ".htm";//协议跳转链接

    /**
     * The presenter is not stored here; its constructor calls setPresenter on this fragment.
     */
    public CloudAccountRegisterMailFragment() {
        new CloudAccountRegisterMailPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.new_layout_cloud_account_register_mail;
    }

    /**
     * Relies on the bound fields being set before this runs. Every listener attached here ends in
     * isBtnEnable, so the button tracks both fields and the checkbox.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkBox.setOnCheckedChangeListener(this);
        emailSignBtn.setOnClickListener(this);
        // The password field drops any inserted text that Utils.isChinese accepts.
        emailPwdEt.setFilters(new InputFilter[]{filter});
        // Each text change in either field rechecks the sign button through the watcher's
        // callback.
        emailPwdEt.addTextChangedListener(new MeshEditTextWatcher(emailPwdEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));

        emailEt.addTextChangedListener(new MeshEditTextWatcher(emailEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));

        // The login dialog is built once here and only shown or hidden later. The register dialog,
        // by contrast, is rebuilt on each show.
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));

        // Three strings are passed for the clickable text. The listener treats position 0 as the
        // privacy link and every other position as the protocol link.
        SpannableTextUtil textUtil = new SpannableTextUtil(mContext, false, R.color.blue);
        textUtil.setClickParam(getString(R.string.recover_user_aggre),
                        getString(R.string.profile_user_peotocal),
                        getString(R.string.profile_user_protocol))
                .setTextView(loginTv)
                .setClickListener(new SpannableTextUtil.ITextListener() {
                    @Override
                    public void onClickText(int position) {

                        if (position == 0) {
                            try {
                                Intent intent = new Intent(mContext, ADActivity.class);
                                intent.putExtra(URL_TAG, URL_VALUE);
                                intent.putExtra(SHOW_TITLE_FLAG, true);
                                startActivity(intent);
                                // Slides the new page in from the right while this screen stays in
                                // place.
                                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                            } catch (ActivityNotFoundException ex) {
                                // If ADActivity cannot be started, a toast is shown and the screen
                                // stays as it is.
                                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                            }

                        } else {
                            try {
                                Intent intent = new Intent(mContext, ADActivity.class);
                                intent.putExtra(URL_TAG, URL_VALUE_USER);
                                // Only the protocol page receives an explicit title.
                                intent.putExtra("TITLE_NAME", getString(R.string.profile_user_protocol));
                                intent.putExtra(SHOW_TITLE_FLAG, true);
                                startActivity(intent);
                                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                            } catch (ActivityNotFoundException ex) {
                                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                            }

                        }


                    }
                });


    }

    private void isBtnEnable() {

        if (TextUtils.isEmpty(emailEt.getText().toString())
                || emailPwdEt.getText().toString().length() < 6
                || !checkBox.isChecked()) {
            emailSignBtn.setEnabled(false);
        } else {
            emailSignBtn.setEnabled(true);
        }
    }

    /**
     * Returning the empty string discards the inserted text. Returning null keeps it unchanged, as
     * the InputFilter contract defines.
     */
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (Utils.isChinese(source.toString())) {
                return "";
            } else {
                return null;
            }
        }
    };

    /**
     * A new dialog is created on every call, replacing the reference to the previous one.
     */
    @Override
    public void showRegisterDialog() {
        mRegisterDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.cloud_account_tip_registering_wait));
        mRegisterDialog.show();
    }

    @Override
    public void dismissRegisterDialog() {
        if (mRegisterDialog != null) {
            // Dismissal is skipped while the activity is finishing or the fragment is detached.
            if (getActivity() != null && !getActivity().isFinishing()) {
                mRegisterDialog.dismiss();
            }
        }
    }

    /**
     * Shows the login dialog only if it is not already visible and the host activity is not
     * finishing.
     */
    @Override
    public void showLoadingDialog() {
        if (mLoginDialog != null) {
            if (!mLoginDialog.isShowing() && !getActivity().isFinishing()) {
                mLoginDialog.show();
            }
        }
    }

    /**
     * Counterpart of showLoadingDialog: it dismisses only a visible dialog while the activity is
     * not finishing.
     */
    @Override
    public void dismissLoadingDialog() {
        if (mLoginDialog != null) {
            if (mLoginDialog.isShowing() && !getActivity().isFinishing()) {
                mLoginDialog.dismiss();
            }
        }
    }

    /**
     * The null check lets the presenter call this after the views have been unbound.
     */
    @Override
    public void setSignBtnEnable(boolean status) {
        if (emailSignBtn != null)
            emailSignBtn.setEnabled(status);
    }

    @Override
    public void setPresenter(CloudAccountRegisterMailContract.Presenter persenter) {

        presenter = persenter;
    }

    /**
     * Returns without navigating once the views are unbound. The target class is supplied by the
     * presenter.
     */
    @Override
    public void toNextActivity(Class Activity) {
        if (emailEt == null) return;
        Intent intent = new Intent(getActivity(), Activity);
        // The address passed on is trimmed and lower-cased, while the password is passed
        // exactly as typed.
        intent.putExtra("EMAIL", emailEt.getEditableText().toString().trim().toLowerCase(Locale.ROOT));
        intent.putExtra("PASS", emailPwdEt.getEditableText().toString());
        startActivity(intent);
    }

    /**
     * Codes that ErrorHandle.handleRespCode handles are dealt with there. Only codes it reports as
     * unhandled fall back to the generic failure toast. Nothing happens while the fragment is
     * detached.
     */
    @Override
    public void ErrorHandle(int respcode) {
        if (getActivity() != null) {
            if (!ErrorHandle.handleRespCode(getActivity(), respcode)) {
                CustomToast.ShowCustomToast(R.string.cloud_account_tip_register_failed);
            }
        }
    }

    /**
     * Checking or unchecking the agreement box rechecks the sign button.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        isBtnEnable();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cloud_account_register_btn_email_sign:
                // The address is trimmed and lower-cased with the root locale, the same form
                // toNextActivity passes on, so the validated address and the forwarded one match.
                // The password is sent as typed.
                presenter.registerAccount(emailEt.getEditableText().toString().trim().toLowerCase(Locale.ROOT),
                        emailPwdEt.getEditableText().toString());
                break;
        }
    }
}
