/*
 * Sends the admin password change through the inherited request service under the fixed account
 * name "admin" and forwards the outcome to the view given at construction, passing the failure
 * code through unchanged.
 */
package com.obrelor.old.router.Anew.EasyMesh.AdminPwd;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

public class AdminPwdPresenter extends BaseModel implements AdminPwdContract.IPresenter {
    private AdminPwdContract.IView mView;

    public AdminPwdPresenter(AdminPwdContract.IView view) {
        this.mView = view;
    }

    @Override
    public void modifyAdminPwd(String oldPwd, String newPwd) {
        mRequestService.requestUpdatePwd("admin", oldPwd, newPwd, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                mView.setAdminPwdSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.setAdminPwdError(errorCode);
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
