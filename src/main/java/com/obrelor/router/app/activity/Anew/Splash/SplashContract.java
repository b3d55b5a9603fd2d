/*
 * Defines the calls between the splash screen and its presenter. The presenter covers network
 * setup, automatic cloud login, post-consent work, saving the route type, the maintenance check
 * and the jump to the main screen. The view shows the update, privacy and server dialogs and
 * switches activities.
 */
package com.obrelor.router.app.activity.Anew.Splash;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;

public interface SplashContract {
    interface Presenter extends BasePresenter {
        void initNetWork();

        //进行自动登录
        void autoLoginCloud(boolean hidenotify);

        //同意后做事情
        void agreePrivacyLaterAction();

        //保存路由器类型
        void saveRouteType();

        //跳转到主页面
        void jumpTomain();

        void isMaintenance();

    }

    interface View extends BaseView<Presenter> {

        void showUpdateInfo(CmdAppNewVerAResult info);

        void showPrivateInfo(String url, String ver);

        void showServerTip(String content);

        String getToken();

        void toNextActivity(Class Activity, int ne);

    }

}
