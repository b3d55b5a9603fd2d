/*
 * Validates the account name, resets the assign-server socket, and then picks an SMS or email
 * reset route depending on whether the name is a mobile number or an email address. A success
 * opens the matching reset screen with the name. A failure re-enables the next button and forwards
 * the code to the view, adding a network toast for 4097 and 4098.
 */
package com.obrelor.old.router.Anew.CloudAccountForgetPassword;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.CloudAccountResetEmailActivity;
import com.obrelor.old.router.Anew.CloudAccountResetPhonePassword.CloudAccountResetPhonePasswordActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;

public class CloudAccountForgetPasswordPresenter extends BaseModel implements CloudAccountForgetPasswordContract.Presenter {

    private final CloudAccountForgetPasswordContract.View mView;

    public CloudAccountForgetPasswordPresenter(CloudAccountForgetPasswordContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }


    /**
     * 发送重置密码验证请求（手机号走短信，邮箱走邮件）
     */
    @Override
    public void requestRestAccount(final String username) {
        int[] EditTextID = {R.string.cloud_account_acc_hint};
        String[] params = {username};

        // When the check fails, the button is turned back on and no request is sent.
        if (!DetectedDataValidation.VerifyEmptyField(mContext, EditTextID, params)) {
            mView.setNextBtnEnable(true);
            return;
        }
        SocketManagerAssignServer.getInstance().resetSocket();
        // The mobile-number check runs first, so a name passing both checks takes the SMS route.
        if (DetectedDataValidation.VerifyMobileNum(username)) {
            getVerifyCode(username);
        } else if (DetectedDataValidation.VerifyEmail(username)) {
            String localpro = Utils.getLanguageAndLocation();
            mRequestService.cloudVaEmailReq(username, "", 3, localpro, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    mView.toNextActivity(CloudAccountResetEmailActivity.class, username);
                }

                @Override
                public void onFailure(int responseCode) {
                    mView.setNextBtnEnable(true);
                    mView.ErrorHandle(responseCode);
                    // Codes 4097 and 4098 get an extra network-unreachable toast after ErrorHandle
                    // has run.
                    if (4098 == responseCode || 4097 == responseCode){
                        CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
                    }
                }
            });
        } else {
            // A name that is neither a mobile number nor an email address gets the invalid-account
            // toast and sends nothing.
            mView.setNextBtnEnable(true);
            CustomToast.ShowCustomToast(R.string.cloud_account_forgetpwd_account_invalid_tip);
        }
    }

    /**
     * 获取短信验证码
     * @param mobile_num
     */
    @Override
    public void getVerifyCode(final String mobile_num) {
        mRequestService.cloudVaSmsReq(mobile_num, 3, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Records the send time for this number before moving on to the reset screen.
                NetWorkUtils.getInstence().saveSendSMSTime(mobile_num);
                mView.toNextActivity(CloudAccountResetPhonePasswordActivity.class, mobile_num);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setNextBtnEnable(true);
                mView.ErrorHandle(responseCode);
                if (4098 == responseCode || 4097 == responseCode){
                    CustomToast.ShowCustomToast(R.string.error_network_unreachable_tip);
                    return;
                }
                // Code 9011 is handled like a success: after ErrorHandle, the send time is still
                // recorded and the reset screen opens.
                if (responseCode == 9011){
                    NetWorkUtils.getInstence().saveSendSMSTime(mobile_num);
                    mView.toNextActivity(CloudAccountResetPhonePasswordActivity.class, mobile_num);
                }
            }

        });
    }
}
