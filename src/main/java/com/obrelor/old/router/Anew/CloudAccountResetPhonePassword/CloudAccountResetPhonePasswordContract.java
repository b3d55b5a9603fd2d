/*
 * Defines the calls between the reset-password screen and its presenter. The presenter requests a
 * code and submits the new password, each given the button to disable. The view exposes button
 * toggling, the countdown, the modifying dialog and error reporting.
 */
package com.obrelor.old.router.Anew.CloudAccountResetPhonePassword;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface CloudAccountResetPhonePasswordContract {
    interface Presenter extends BasePresenter {

        void getVeryCode(android.view.View sendCodeBtn, String mUsername);

        void modify(android.view.View confirmBtn,String mUsername,String newPasswordEtstring, String confirmPasswordEt, String authCodeEt);
    }

    interface View extends BaseView<Presenter> {
        void setViewEnable(android.view.View view,boolean enbale);

        void showCountDown();

        void showModifyDialog();

        void hideModifyDialog();

        void Errorhandle(int rescode);
    }
}
