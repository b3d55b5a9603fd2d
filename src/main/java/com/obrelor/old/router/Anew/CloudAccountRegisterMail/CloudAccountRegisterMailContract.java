/*
 * Defines how the mail registration form and its presenter talk to each other. The presenter
 * receives the address and password. It then drives the view's register and loading dialogs and
 * the sign button's enabled state.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterMail;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface CloudAccountRegisterMailContract {

    interface  View extends BaseView<CloudAccountRegisterMailContract.Presenter>{
        /**
         * 显示注册处理 dialog
         */
        void showRegisterDialog();

        /**
         * 隐藏注册处理 dialog
         */
        void dismissRegisterDialog();

        /**
         * 显示登录处理 dialog
         */
        void showLoadingDialog();

        /**
         * 隐藏登录处理 dialog
         */
        void dismissLoadingDialog();

        /**
         * 设置注册按钮状态
         * @param status
         */
        void setSignBtnEnable(boolean status);

    }
    /**
     * The fragment passes the address trimmed and lower-cased, and the password as typed.
     */
    interface Presenter extends BasePresenter{
        /**
         * 发送注册请求
         * @param userName
         * @param userPwd
         */
        void registerAccount(String userName,String userPwd);

    }

}
