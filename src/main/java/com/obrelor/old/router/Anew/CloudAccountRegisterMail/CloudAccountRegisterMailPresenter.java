/*
 * Validates the address and password for mail registration, then sends the request and reports the
 * outcome to the view. The checks run in a fixed order and stop at the first failure with a toast:
 * network, empty fields, email format, then password format. Only after all of them pass is the
 * button disabled and the register dialog shown. Both completion callbacks re-enable the button
 * and dismiss the dialog before navigating or reporting the response code.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CloudAccountRegisterMailPresenter extends BaseModel implements CloudAccountRegisterMailContract.Presenter {
    final CloudAccountRegisterMailContract.View mView;

    public CloudAccountRegisterMailPresenter(CloudAccountRegisterMailContract.View mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    /**
     * Schedules the view's showLoadingDialog to run 200 ms from now, delivered on the main thread.
     */
    private void delayShow() {

        Observable.timer(200L, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mView.showLoadingDialog();
                    }
                });

    }

    @Override
    public void registerAccount(String userName, String userPwd) {
        if (!Utils.isNetworkAvailable(mContext)) {
            CustomToast.ShowCustomToast(R.string.error_no_network_tip);
            return;
        }
        // Hint ids and values are paired by index, so the first hint belongs to the address and
        // the second to the password.
        int[] hindIds = {R.string.cloud_account_email_hint, R.string.cloud_account_login_pwd_hint};
        String[] fieldValues = {userName, userPwd};
        if (!DetectedDataValidation.VerifyEmptyField(mContext, hindIds, fieldValues)) {
            return;
        }
        if (!DetectedDataValidation.VerifyEmail(userName)) {
            CustomToast.ShowCustomToast(R.string.error_invalid_email_tip);
            return;
        }
        if (!DetectedDataValidation.VerifyCloudPassword(userPwd)) {
            CustomToast.ShowCustomToast(R.string.error_cloud_account_pwd_input_tip);
            return;
        }
        //防止重复点击
        mView.setSignBtnEnable(false);
        mView.showRegisterDialog();
        String languageAndLocation = Utils.getLanguageAndLocation();
        LogUtil.e("系统语言：", languageAndLocation);

        // The password is sent in the form that Utils.encryptAccountPassword derives from both the
        // address and the password. mContext and mRequestService are inherited from BaseModel.
        mRequestService.cloudVaEmailReq(userName, Utils.encryptAccountPassword(userName, userPwd), 1, languageAndLocation, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSignBtnEnable(true);
                mView.dismissRegisterDialog();
                // On success the view moves to RecoverPasswordActivity, carrying the normalized
                // address and the password.
                mView.toNextActivity(RecoverPasswordActivity.class);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setSignBtnEnable(true);
                mView.dismissRegisterDialog();
                mView.ErrorHandle(responseCode);

            }
        });
    }
}
