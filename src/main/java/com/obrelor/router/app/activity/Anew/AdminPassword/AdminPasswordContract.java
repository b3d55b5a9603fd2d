package com.obrelor.router.app.activity.Anew.AdminPassword;

import com.obrelor.router.app.activity.Anew.base.BasePresenter;
import com.obrelor.router.app.activity.Anew.base.BaseView;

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
