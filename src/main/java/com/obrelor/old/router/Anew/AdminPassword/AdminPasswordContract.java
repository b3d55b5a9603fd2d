/*
 * Pairs the admin-password screen with its presenter: the presenter validates and submits a
 * password change, and the view toggles a saving dialog around the request.
 */
package com.obrelor.old.router.Anew.AdminPassword;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface AdminPasswordContract {
    interface Presenter extends BasePresenter {

        void modifyRouterPwd(boolean routerPwdIsEmpty, String currPwd, String newPwd, String cfmPwd);
    }

    interface View extends BaseView<Presenter> {
        /**显示保存对话框*/
        void showSaveingDialog();
        /**取消保存对话框*/
        void dismissSaveDialog();
    }
}
