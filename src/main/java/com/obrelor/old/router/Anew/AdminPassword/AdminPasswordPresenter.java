/*
 * Validates an admin password change and sends it through mRequestService. The checks run in
 * order: the current password must be present unless the router has none, the new and confirm
 * fields must be present, the new password must pass the format check, and it must equal the
 * confirmation. The first failing check stops the change. On success the presenter stores the new
 * password, finishes the screen and updates the shared password status.
 */
package com.obrelor.old.router.Anew.AdminPassword;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class AdminPasswordPresenter extends BaseModel implements AdminPasswordContract.Presenter {
    private final AdminPasswordContract.View mView;
    public AdminPasswordPresenter(AdminPasswordContract.View view) {
        this.mView =view;
    }

    @Override
    public void modifyRouterPwd(final boolean routerPwdIsEmpty, final String currPwd, final String newPwd, final String cfmPwd) {
        // Label and value arrays are paired by index for VerifyEmptyField, so each string resource
        // names the field at the same position.
        int[] currPwdLabel = {R.string.router_toolbox_modify_pwd_old};
        int[] pwdLabels = {R.string.router_toolbox_modify_pwd_new, R.string.router_toolbox_modify_pwd_confirm};
        String[] currPwds = {currPwd};
        String[] pwds = {newPwd, cfmPwd};
        //当非首次登陆（路由器密码非空时）
        if (!routerPwdIsEmpty && !DetectedDataValidation.VerifyEmptyField(mContext, currPwdLabel, currPwds))
            return;
        if (!DetectedDataValidation.VerifyEmptyField(mContext, pwdLabels, pwds))
            return;

        if (!DetectedDataValidation.VerifyPassword(newPwd)) {
            CustomToast.ShowCustomToast(R.string.modify_router_pwd_tip_password_invalid);
        } else if (!newPwd.equals(cfmPwd)) {
            CustomToast.ShowCustomToast(R.string.pwd_not_same);
        } else {
            mView.showSaveingDialog();
            // The account name is fixed to admin, and currPwd is sent even when its row was
            // hidden.
            mRequestService.requestUpdatePwd("admin", currPwd, newPwd, new ICompletionListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    mView.dismissSaveDialog();
                    CustomToast.ShowCustomToast(R.string.common_save_success);
                    // The new password is saved under the router's serial number, read from the
                    // base info on NetWorkUtils.
                    SharedPreferencesUtils.saveSharedPrefrences("login", NetWorkUtils.getInstence().getBaseInfo().sn,
                            newPwd);
                    mView.toNextActivity(MainActivity.class);
                    // An empty new password sets the status to 1 and any other sets it to 0,
                    // matching the values AdminPasswordActivity uses to hide or show the
                    // current-password row.
                    NetWorkUtils.getInstence().setPwdIsNone(newPwd.equals("") ? 1 : 0);
                }

                @Override
                public void onFailure(int errorcode) {
                    // Error code 1 gets its own modify-password message. After any failure the
                    // dialog is closed and the code is passed on, where 9004 or 9018 can open the
                    // other-login dialog.
                    if (errorcode == 1) {
                        CustomToast.ShowCustomToast(R.string.router_toolbox_modify_pwd_error);
                    } else {
                        CustomToast.ShowCustomToast(R.string.common_save_failed);
                    }
                    mView.dismissSaveDialog();
                    mView.ErrorHandle(errorcode);
                }
            });
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
