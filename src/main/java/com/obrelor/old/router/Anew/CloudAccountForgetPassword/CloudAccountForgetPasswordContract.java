/*
 * Pairs the forgot-password presenter, which starts a reset by account name or requests an SMS
 * code, with its view, which controls the next button, shows an image-code dialog and opens the
 * next screen with a username.
 */
package com.obrelor.old.router.Anew.CloudAccountForgetPassword;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.lang.reflect.Method;

public interface CloudAccountForgetPasswordContract {

    public interface Presenter extends BasePresenter{
        void requestRestAccount(String username);
        void getVerifyCode(String mobile_num);
    }

    public interface View extends BaseView<Presenter>{
        void setNextBtnEnable(boolean enable);
        void showVeryCodeDialog(Method method, String email);
        void toNextActivity(Class Activity, String username);
    }
}
