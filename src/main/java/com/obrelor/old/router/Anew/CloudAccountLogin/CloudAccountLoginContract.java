/*
 * Declares the two sides of the cloud account login screen: the view offers navigation, account
 * saving, error handling and a loading dialog, while the presenter takes account and password
 * logins, third-party logins, a direct JSON party login and push registration after login.
 */
package com.obrelor.old.router.Anew.CloudAccountLogin;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import org.json.JSONObject;

public interface CloudAccountLoginContract {
    interface View extends BaseView<Presenter> {
        void toHomePageActivity(); // 返回主页

        void saveAccount(String username);

        void toNextActivityAndFinish(Class clazz);

        void showLoadingDialog();

        void dismissLoadingDialog();
    }

    interface Presenter extends BasePresenter {
        /**
         * 登录模块
         */
        void loginCloudAccount(String username, String password); // 登录云账号

        /**
         * 登录事件后的推送消息注册
         */
        void pushRegister(String username);

        /**
         * 第三方登录
         */
        void mThirdLogin(String name, String type);

        /**
         * The presenter in this package passes the third-party type string as userName, the
         * platform's exported data as user, and the platform's display name and icon URL.
         */
        void cloudLogin(String userName, JSONObject user, String nickNmae, String iconUrl);

        void facebookLogin(JSONObject obj);
    }
}
