/*
 * Phone-number sign-up screen: the user enters a number, a password and a verification code,
 * accepts the terms, and submits. The text watchers and the checkbox each re-run one check that
 * enables the sign button. The send-code and sign buttons pass the input to the presenter, which
 * answers through the contract's view methods. Those callbacks drive an image-captcha dialog that
 * must be passed before a code is requested, a 120-second resend countdown, loading and success
 * popups, and a delayed jump to the right main screen. The countdown subscription is shared state,
 * and toNextActivity cancels it before leaving.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterPhone;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.SpannableTextUtil;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.Code;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.LoadingDialog;
import com.obrelor.old.router.view.MeshEditTextWatcher;
import com.obrelor.old.router.view.dialog.CustomDialog;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 手机用户注册
 */

public class CloudAccountRegisterPhoneFragment extends BaseFragment implements CloudAccountRegisterPhoneContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cloud_account_register_et_mobile)
    CleanableEditText mobileEt;
    @BindView(R.id.cloud_account_register_et_password)
    DisplayPasswordEditText passwordEt;
    @BindView(R.id.cloud_account_register_et_va_code)
    EditText vaCodeEt;

    @BindView(R.id.cloud_account_register_btn_send_code)
    Button sendCodeBtn;
    @BindView(R.id.cloud_account_register_btn_sign)
    Button signBtn;
    @BindView(R.id.cloud_account_register_tv_login)
    TextView loginTv;
    private static final int COUNTDOWN_OBTAIN_CODE = 0;
    /**
     * Seconds to wait before a new code may be requested. mObtainAgainWaitTime counts down from
     * this value and is reset to it when the countdown ends or fails.
     */
    private static final int TIME_TO_WAIT = 120;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    private CloudAccountRegisterPhoneContract.Presenter presenter;
    private final String URL_TAG = "AD_URL";
    private final String SHOW_TITLE_FLAG = "isShow";
    /**
     * Privacy page bundled in the app's assets, opened for link index 0 of the terms text.
     */
    private final String URL_VALUE = "file:///android_asset/privacy_zh.htm";
    /**
     * User-agreement page chosen by the plugin language when the field is initialised; for
     * example, a language value of en gives protocol_en.htm. It is opened for any link index other
     * than 0.
     */
    private String URL_VALUE_USER = "file:///android_asset/protocol_" + Utils.getLanguageForPlugin() + ".htm";
    private int mObtainAgainWaitTime = TIME_TO_WAIT;
    private String mUserAgree = "";
    private CustomDialog imageVerifyDlg;
    /**
     * Loading dialog created once in onActivityCreated. showLoadingDialog and dismissLoadingDialog
     * guard against showing it twice or touching it while the activity is finishing.
     */
    private Dialog mLoginDialog;

    /**
     * Countdown subscription set in requestVaCodeSuccess. It is public and shared with
     * toNextActivity, which cancels it before navigating away.
     */
    public Subscription subscription;


    /**
     * The presenter is constructed here with this view. The presenter field itself is assigned
     * only in setPresenter, so the click handlers rely on that call having happened.
     */
    public CloudAccountRegisterPhoneFragment() {
        new CloudAccountRegisterPhonePresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendCodeBtn.setOnClickListener(this);
        signBtn.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        passwordEt.setTypeface(Typeface.DEFAULT);
        // Password input runs through the filter at the bottom of the class, which drops text that
        // Utils.isChinese flags.
        passwordEt.setFilters(new InputFilter[]{filter});
        // Each of the three text fields re-runs isBtnEnable through the watcher callback, so the
        // sign button follows every edit.
        passwordEt.addTextChangedListener(new MeshEditTextWatcher(passwordEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                //检测密码 是否大于6位
                isBtnEnable();
            }
        }));
        mobileEt.addTextChangedListener(new MeshEditTextWatcher(mobileEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));
        vaCodeEt.addTextChangedListener(new MeshEditTextWatcher(vaCodeEt, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                isBtnEnable();
            }
        }));
        mLoginDialog = LoadingDialog.CreateLoadingDialog(mContext, getString(R.string.common_loging_wait));
        // Turns loginTv into text with clickable parts. The index passed to the callback picks the
        // page: 0 opens the privacy asset, and any other index opens the user agreement with an
        // explicit title.
        new SpannableTextUtil(mContext, false, R.color.blue)
                .setClickParam(getString(R.string.recover_user_aggre), getString(R.string.profile_user_peotocal), getString(R.string.profile_user_protocol))
                .setTextView(loginTv)
                .setClickListener(new SpannableTextUtil.ITextListener() {
                    @Override
                    public void onClickText(int i) {
                        switch (i) {
                            case 0:
                                // If the in-app page activity cannot be started, the
                                // ActivityNotFoundException is caught and reported with a toast
                                // instead of crashing.
                                try {
                                    Intent intent = new Intent(mContext, ADActivity.class);
                                    intent.putExtra(URL_TAG, URL_VALUE);
                                    intent.putExtra(SHOW_TITLE_FLAG, true);
                                    startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                                } catch (ActivityNotFoundException e) {
                                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                                }
                                break;
                            default:
                                try {
                                    Intent intent = new Intent(mContext, ADActivity.class);
                                    intent.putExtra(URL_TAG, URL_VALUE_USER);
                                    intent.putExtra("TITLE_NAME", getString(R.string.profile_user_protocol));
                                    intent.putExtra(SHOW_TITLE_FLAG, true);
                                    startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.ms_activity_stay_static);
                                } catch (ActivityNotFoundException e) {
                                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Sign is enabled only when the password has at least 6 characters, the mobile and code fields
     * are non-empty, and the terms box is checked. For example, a 5-character password keeps the
     * button disabled whatever the other fields hold.
     */
    private void isBtnEnable() {
        if (passwordEt.getText().toString().length() < 6
                || TextUtils.isEmpty(mobileEt.getText().toString())
                || TextUtils.isEmpty(vaCodeEt.getText().toString())
                || !checkBox.isChecked()) {
            signBtn.setEnabled(false);
        } else {
            signBtn.setEnabled(true);
        }
    }


    @Override
    public void setPresenter(CloudAccountRegisterPhoneContract.Presenter persenter) {
        this.presenter = persenter;
    }

    /**
     * Leaves the screen in steps. It stops any running resend countdown and hides the save popup
     * while the activity is alive. After 1200 ms it starts the target activity and finishes the
     * host; the null check covers the fragment being detached during the wait.
     */
    @Override
    public void toNextActivity(Class Activity) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (!getActivity().isFinishing())
            PopUtil.hideSavePop();

        Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null) return;
                startActivity(new Intent(getActivity(), Activity));
                getActivity().finish();
            }
        });
    }

    @Override
    public void toHomePage() {
        // Picks the destination in order. A main activity already recorded by NetWorkUtils wins.
        // Otherwise mesh devices go to the mesh main screen, then Utils.goToMain selects G0, then
        // EMUtils.goToEMMain selects EasyMesh, and MainActivity is the fallback.
        Class cls = NetWorkUtils.getInstence().getMainActivity();
        if (cls == null) {
            if (NetWorkUtils.getInstence().isMeshDevices()) {
                cls = MeshMainActivity.class;
            } else {
                if (Utils.goToMain()){
                    cls =  G0MainActivity.class;
                }else {
                    if (EMUtils.goToEMMain()){
                        cls = EasyMeshMainActivity.class;
                    }else {
                        cls = MainActivity.class;
                    }
                }
            }
        }
        toNextActivity(cls);
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (getActivity() != null)
            ErrorHandle.handleRespCode( getActivity(),respcode);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isBtnEnable();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cloud_account_register_btn_send_code:
                // The code request lowercases the number but does not trim it, whereas
                // registration both trims and lowercases it. The password and the code are sent
                // exactly as typed.
                presenter.getVaCode(mobileEt.getEditableText().toString().toLowerCase());
                break;
            case R.id.cloud_account_register_btn_sign:
                presenter.registerAccount(mobileEt.getEditableText().toString().trim().toLowerCase(), passwordEt.getEditableText().toString(),
                        vaCodeEt.getEditableText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void setSendCodeBtnEnable(boolean status) {
        if (sendCodeBtn != null)
            sendCodeBtn.setEnabled(status);
    }

    @Override
    public void requestVaCodeSuccess() {
        if (sendCodeBtn == null) return;
        sendCodeBtn.setEnabled(false);
        // Starts the resend countdown, ticking once per second. The pre-decrement shows the
        // remaining time, so starting from 120 the first tick shows 119. The 120th tick reaches 0,
        // which stops the subscription, restores the button text and resets the counter for the
        // next request.
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    sendCodeBtn.setText(getString(R.string.cloud_account_forgetpwd_resend_count, --mObtainAgainWaitTime));
                    if (mObtainAgainWaitTime <= 0) {
                        subscription.unsubscribe();
                        sendCodeBtn.setEnabled(true);
                        sendCodeBtn.setText(R.string.cloud_account_register_phone_get_code);
                        mObtainAgainWaitTime = TIME_TO_WAIT;
                    }
                }, e -> {
                    LogUtil.e("throwable", "throwable+有异常");
                    if (sendCodeBtn != null) {
                        sendCodeBtn.setEnabled(true);
                        sendCodeBtn.setText(R.string.cloud_account_register_phone_get_code);
                    }
                    mObtainAgainWaitTime = TIME_TO_WAIT;
                });
    }

    @Override
    public void initImageVerifyDialog() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_get_code_confirm_dialog, null);
        final Button button = (Button) v.findViewById(R.id.refresh_auth_code);
        final ImageView vc_image = (ImageView) v.findViewById(R.id.auth_code_image);
        final CleanableEditText code_editText = (CleanableEditText) v.findViewById(R.id.edit_auth_code);
        vc_image.setImageBitmap(Code.getInstance().getBitmap());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vc_image.setImageBitmap(Code.getInstance().getBitmap());
            }
        });

        imageVerifyDlg = new CustomDialog(mContext, R.string.cloud_account_register_phone_get_code, v, new int[]{R.string.common_cancel, R.string.common_ok});

        imageVerifyDlg.setOnNegtiveClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Sets the private mShowing flag in the dialog's superclass by reflection.
                    // Setting it true before dismiss() lets the dismiss go through. Setting it
                    // false in the branches below is used to keep the dialog on screen after the
                    // button click. Reflection failures are only printed.
                    Field field_p = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field_p.setAccessible(true);
                    field_p.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        imageVerifyDlg.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed text is lowercased before the comparison, so the stored captcha code
                // must be lowercase to match. On a match, the code request goes out with the
                // untrimmed mobile number.
                if (Code.getInstance().getCode().equals(code_editText.getText().toString().toLowerCase())) {
                    presenter.requestVaCode(mobileEt.getEditableText().toString());
                    try {
                        Field field_p = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field_p.setAccessible(true);
                        field_p.set(dialog, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();

                } else if (TextUtils.isEmpty(code_editText.getText())) {
                    try {
                        Field field_p = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field_p.setAccessible(true);
                        field_p.set(dialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomToast.ShowCustomToast(R.string.cloud_account_type_code);
                } else {
                    try {
                        Field field_p = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field_p.setAccessible(true);
                        field_p.set(dialog, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Cancelling, for example with the back key, also forces mShowing to true first. That way
        // a false value left by a button branch cannot block the dismiss.
        imageVerifyDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    Field field_p = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                    field_p.setAccessible(true);
                    field_p.set(dialog, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showImageVerifyDialog() {
        imageVerifyDlg.show();
    }

    @Override
    public void showRegisterDialog() {
        // Shows the success popup after 500 ms, skipped if by then the activity is gone or
        // finishing.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    PopUtil.showSavePop(mContext, R.string.common_register_success);
                }
            }
        });


    }

    @Override
    public void dissmissDialog() {
        if (getActivity() != null && !getActivity().isFinishing())
            PopUtil.hideSavePop();
    }

    @Override
    public void changeDialogContent() {
        // After 1300 ms, changes the popup text to the logging-in string, again only while the
        // activity is alive.
        Observable.timer(1300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() != null && !getActivity().isFinishing())
                    PopUtil.changPopContent(false, R.string.common_loging);
            }
        });

    }

    @Override
    public void showLoadingDialog() {
        // Checks isShowing, so repeated calls do not show the same dialog twice.
        if (mLoginDialog != null && !mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoginDialog != null && mLoginDialog.isShowing() && !getActivity().isFinishing()) {
            mLoginDialog.dismiss();
        }
    }

    @Override
    public void setSignBtnEnable(boolean status) {
        // Unlike setSendCodeBtnEnable, there is no null check here; this assumes the view is still
        // bound.
        signBtn.setEnabled(status);
    }

    @Override
    public int getLayoutID() {
        return R.layout.new_layout_cloud_account_register_phone;
    }


    @Override
    public void Errorhand(int resepcode) {
        // Falls back to a generic registration-failed toast when the shared handler reports that
        // it did not handle the code.
        if (getActivity() != null && !ErrorHandle.handleRespCode( getActivity(),resepcode)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_tip_register_failed);
        }
    }

    /**
     * Rejects inserted text that Utils.isChinese flags. Returning an empty string drops the
     * inserted text, and returning null accepts it unchanged. The whole inserted chunk is judged
     * at once.
     */
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //判断是否是中文
            if (Utils.isChinese(source.toString())) {
                return "";// 不允许输入
            }
            return null;
        }
    };

}
