/*
 * Handles the two server calls of the reset-password screen: requesting an SMS code and submitting
 * the new password with that code. Each call first disables the button it was given and re-enables
 * it on every failure or rejected input, so the user can retry. modify validates in a fixed order
 * before any network request. On success it resets the assign-server socket and sends the user to
 * the login screen. Results arrive through ICompletionListener callbacks, and mContext and
 * mRequestService come from BaseModel.
 */
package com.obrelor.old.router.Anew.CloudAccountResetPhonePassword;

import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountLogin.CloudAccountLoginActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;

public class CloudAccountResetPhonePasswordPresenter extends BaseModel implements CloudAccountResetPhonePasswordContract.Presenter {

    private final CloudAccountResetPhonePasswordContract.View mView;

    public CloudAccountResetPhonePasswordPresenter(CloudAccountResetPhonePasswordContract.View view) {
        // Unlike the registration presenter, this one does not call setPresenter; the activity
        // builds it in initPresenter.
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getVeryCode(final View view, String username) {
        // Disabled before the request. Only the failure path re-enables it here; after success it
        // stays disabled until the view's countdown ends.
        mView.setViewEnable(view, false);
        // 3 = verification code for password reset
        mRequestService.cloudVaSmsReq(username, 3, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                CustomToast.ShowCustomToast(mContext.getResources().getString(R.string.cloud_account_tip_verif_code_send,username));
                // Restarts the view's 120-second countdown.
                mView.showCountDown();
            }
            @Override
            public void onFailure(int errorCode) {
                mView.setViewEnable(view,true);
                mView.ErrorHandle(errorCode);
            }
        });
    }



    @Override
    public void modify(final View view, final String username, String newPwd, String confirmPwd, String authCode) {
        // Disabled first. Every return below re-enables it before leaving, and the request
        // callbacks re-enable it on either outcome.
        mView.setViewEnable(view, false);

        if (!Utils.isNetworkAvailable(mContext)) {
            mView.setViewEnable(view, true);
            CustomToast.ShowCustomToast(R.string.error_no_network_tip);
            return;
        }
        // resId and tips are parallel arrays: the hint at each index belongs to the input at the
        // same index.
        int[] resId = {R.string.cloud_account_forgetpwd_new_pwd_hint,
                R.string.cloud_account_forgetpwd_confirm_pwd_hint,
                R.string.cloud_account_phone_code_hint
        };

        String[] tips = {newPwd, confirmPwd, authCode};

        // The code format is checked before the empty-field check, so a bad code is reported even
        // when a password field is also empty.
        if(!DetectedDataValidation.VerifyVaCode(authCode)){
            mView.setViewEnable(view,true);
            CustomToast.ShowCustomToast(R.string.cloud_account_tip_va_code_invalid);
            return ;
        }

        if (!DetectedDataValidation.VerifyEmptyField(mContext, resId, tips)) {
            mView.setViewEnable(view, true);
            return;
        }
        if (!DetectedDataValidation.VerifyCloudPassword(newPwd)) {
            mView.setViewEnable(view, true);
            CustomToast.ShowCustomToast(R.string.error_cloud_account_pwd_input_tip);
            return;
        }

        // Checked last, after the new password has passed the empty and format checks.
        if (!newPwd.equals(confirmPwd)) {
            mView.setViewEnable(view, true);
            CustomToast.ShowCustomToast(R.string.pwd_not_same);
        } else {

            mView.showModifyDialog();


            // Type 3 matches the reset code requested in getVeryCode. The password is encoded with
            // the username, in the same call used at registration.
            mRequestService.cloudVaSmsMatchReq(username, Utils.encryptAccountPassword(username, newPwd), authCode, 3, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult data) {
                    mView.setViewEnable(view, true);
                    mView.hideModifyDialog();
                    // Resets the assign-server socket before moving to the login screen.
                    SocketManagerAssignServer.getInstance().resetSocket();
                    mView.toNextActivity(CloudAccountLoginActivity.class);
                }

                @Override
                public void onFailure(int errorCode) {
                    mView.setViewEnable(view, true);
                    mView.hideModifyDialog();
                    // Goes to Errorhandle rather than ErrorHandle, so the account-not-found code
                    // gets its own message.
                    mView.Errorhandle(errorCode);
                }
            });
        }
    }

}
