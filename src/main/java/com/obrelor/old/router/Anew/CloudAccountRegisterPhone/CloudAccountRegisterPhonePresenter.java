/*
 * Drives phone-number registration for a cloud account: it validates input, asks the server for an
 * SMS code, then submits the number, the encoded password and the code together. Results come back
 * through ICompletionListener callbacks, which toggle the view's buttons and report errors. On
 * success they also play a timed dialog sequence before the home page opens. The view is linked to
 * this presenter in the constructor, and mContext, mApp and mRequestService are inherited from
 * BaseModel. getVaCode is the checked entry point for the code request, while requestVaCode sends
 * without any checks.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterPhone;

import android.text.TextUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CloudAccountRegisterPhonePresenter extends BaseModel implements CloudAccountRegisterPhoneContract.Presenter {
    final CloudAccountRegisterPhoneContract.View mView;

    public CloudAccountRegisterPhonePresenter(CloudAccountRegisterPhoneContract.View mRegisterPhoneView) {
        this.mView = mRegisterPhoneView;
        // Hands this presenter back to the view, so a caller only needs to construct it; the view
        // gets its reference through setPresenter.
        this.mView.setPresenter(this);
    }


    @Override
    public void getVaCode(final String mobileNum) {
        // Network is checked first, so an offline user sees the network tip whatever the number
        // is. Each failed check shows one toast and returns before any request is made.
        if(!Utils.isNetworkAvailable(mContext)){
            CustomToast.ShowCustomToast(R.string.error_no_network_tip);
            return ;
        }
        // The empty check comes before format validation, so an empty field gets the enter-number
        // hint rather than the invalid-number tip.
        if (TextUtils.isEmpty(mobileNum)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_register_by_num_hint_mobile_number);
            return;
        }
        if (!DetectedDataValidation.VerifyMobileNum(mobileNum)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_tip_phone_invalid);
            return;
        }
        requestVaCode(mobileNum);
    }


    @Override
    public void requestVaCode(final String mobileNum) {
        // Disabled before sending so repeated taps cannot fire several requests. Only the failure
        // path below re-enables it; this method does not re-enable it after success.
        mView.setSendCodeBtnEnable(false);
        // 1 = verification code for registration
        mRequestService.cloudVaSmsReq(mobileNum, 1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                // Records through NetWorkUtils when a code was sent to this number, before the
                // view is told of success.
                NetWorkUtils.getInstence().saveSendSMSTime(mobileNum);
                CustomToast.ShowCustomToast(mApp.getResources().getString(R.string.cloud_account_tip_verif_code_send,mobileNum));
                mView.requestVaCodeSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                mView.setSendCodeBtnEnable(true);
            }
        });
    }

    @Override
    public void registerAccount(final String mobileNum, String mobilePwd, String vaCode) {

        if(!Utils.isNetworkAvailable(mContext)){
            CustomToast.ShowCustomToast(R.string.error_no_network_tip);
            return ;
        }

        // Unlike getVaCode there is no separate empty check; the number goes straight to format
        // validation.
        if (!DetectedDataValidation.VerifyMobileNum(mobileNum)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_tip_phone_invalid);
            return;
        }
        if (!DetectedDataValidation.VerifyCloudPassword(mobilePwd)) {
            CustomToast.ShowCustomToast(R.string.error_cloud_account_pwd_input_tip);
            return;
        }

        if (!DetectedDataValidation.VerifyVaCode(vaCode)) {
            CustomToast.ShowCustomToast(R.string.cloud_account_tip_va_code_invalid);
            return;
        }
        // Both buttons stay locked while the request is in flight and are re-enabled on either
        // outcome.
        mView.setSignBtnEnable(false);
        mView.setSendCodeBtnEnable(false);
        // The password is encoded with the number as an extra input. This encoded value, not the
        // plain text, is both sent and stored.
        String md5Pwd = Utils.encryptAccountPassword(mobileNum, mobilePwd);
        // Type 1 matches the registration code requested in requestVaCode.
        mRequestService.cloudVaSmsMatchReq(mobileNum, md5Pwd, vaCode, 1, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                mView.setSendCodeBtnEnable(true);
                mView.setSignBtnEnable(true);

                mView.showRegisterDialog();
                // The dialog content changes 500 ms after the dialog appears, and the home page
                // opens 1300 ms after that, about 1800 ms in total. Both timers deliver on the
                // main thread because they touch views.
                Observable.timer(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.changeDialogContent();
                        Observable.timer(1300,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mView.toHomePage();
                            }
                        });
                    }
                });
                // Stored under the cloud_login preferences right after the timers are scheduled,
                // without waiting for them.
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login","username", mobileNum);
                SharedPreferencesUtils.saveSharedPrefrences("cloud_login","password", md5Pwd);
                // Push registration runs alongside the dialog sequence. Its outcome is only logged
                // and does not affect navigation.
                mRequestService.pushRegister(AuthAssignServerManager.AuthMode.VERSION_AUTH, mobileNum, NetWorkUtils.getInstence().getPushToken(), "Android", Utils.getLanguageAndLocation(), "0", new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult data) {
                        LogUtil.e("register", "推送消息注册成功");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e("register", "推送消息注册失败");
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // Failure restores both buttons, asks the view to dismiss its dialog, then passes
                // the code to the view's Errorhand.
                mView.setSendCodeBtnEnable(true);
                mView.setSignBtnEnable(true);
                mView.dissmissDialog();
                mView.Errorhand(errorCode);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
