package com.obrelor.router.app.activity.Anew.ThirdPartyLogin;

import com.obrelor.old.router.Anew.base.BasePresenter;

/**
 * The third-party login page and its presenter: the presenter signs in on QQ or Weibo, then with
 * that account in the cloud; the view shows its state, its messages and the next screen.
 */
public interface LoginContract {

    interface LoginView {
        void setPresenter(LoginPresenter presenter);

        void showStatus(int state);

        void navigateTo(Class a);

        void showToast(String msg);
    }

    interface LoginPresenter extends BasePresenter {
        void qqLogin();

        void weiboLogin();
    }
}
