/*
 * Contract between the phone-registration presenter and its view. The presenter takes the account,
 * password and verification-code input. The view answers by toggling buttons, showing the
 * image-check and loading dialogs, moving to the home screen, or handling an error code.
 */
package com.obrelor.old.router.Anew.CloudAccountRegisterPhone;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface CloudAccountRegisterPhoneContract {

    interface Presenter extends BasePresenter {
        void registerAccount(String account, String password, String vaCode);

        void getVaCode(String account);

        void requestVaCode(String account);

    }

    interface View extends BaseView<CloudAccountRegisterPhoneContract.Presenter> {
        void toHomePage();

        void setSendCodeBtnEnable(boolean status);

        void setSignBtnEnable(boolean status);

        void initImageVerifyDialog();

        void showImageVerifyDialog();

        void requestVaCodeSuccess();

        void dissmissDialog();

        void changeDialogContent();

        void showRegisterDialog();

        void showLoadingDialog();//显示登录正在加载

        void dismissLoadingDialog();//关闭正在加载对话框
        /**
         * 处理错误码
         */
        void Errorhand(int resepcode);

    }
}
