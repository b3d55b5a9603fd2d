/*
 * Pairs a view and presenter for the admin password change: the presenter takes old and new
 * passwords, and the view gets either success or the failure code.
 */
package com.obrelor.old.router.Anew.EasyMesh.AdminPwd;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface AdminPwdContract {

    interface IView extends BaseView<IPresenter> {
        //修改管理密码成功
        void setAdminPwdSuccess();
        //修改管理密码失败
        void setAdminPwdError(int respCode);
    }

    interface IPresenter extends BasePresenter {
        //修改管理员密码
        void modifyAdminPwd(String oldPwd, String newPwd);
    }
}
