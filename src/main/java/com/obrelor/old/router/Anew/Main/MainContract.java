/*
 * Declares the contract between the main screen's presenter and view. mainPresenter holds the work
 * the screen triggers, such as router login, cloud logout, connection setup, status queries and
 * cache handling, while mainView, tied to that presenter through BaseView, exposes the screen
 * changes the presenter can request, such as switching main layouts, showing tips and refreshing
 * displayed data.
 */
package com.obrelor.old.router.Anew.Main;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.io.File;

public class MainContract {
    interface mainPresenter extends BasePresenter {

        void loginRoute(String pwd);

        void logoutCloudAccount();

        void initConnectRouter();

        String getSsid();

        void getFailover();

        /**
         * 缓存大小
         */
        Long getCacheSize(File file);

        /**
         * 删除缓存
         */
        boolean deleteFile(File dir);

    }
    interface mainView extends BaseView<mainPresenter> {


        void showNoLoginRouterTips();

        void goToEasyMain(int mode);

        void goToG0Main(int mode);

        void goToMeshMain(int mode);

        void dissmissTips();

        void dissmissLoginDialog();

        void reConnectRouter();

        void showRouterOfflineTips();

        void showNoLoginTips(String id);

        boolean getLoginDialogVisibile();

        void initWanState();

        void isShowRadioGroup(int mode);

        void showTryConnectWifi();

        void showSetupWizardTips(boolean isShow);

        void reloadActivity();
        void refreshToolBox();
        void showNodevices();
        void showBridgeModeTips(String id);

        void updateSsid(String ssid);

        void hideLoading();
    }
}
