/*
 * Defines the presenter and view pair for the G0 main screen. The presenter connects to a router,
 * logs in from a tdId or from an account, type, password and sn, and logs out of the cloud
 * account. The view carries out screen changes the presenter asks for. Both nested interfaces are
 * package-private, so only this package can implement them.
 */
package com.obrelor.old.router.Anew.G0.G0Main;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

import java.io.File;

public class G0MainContract {

    interface g0MainPresenter extends BasePresenter {

        void initConnectRouter();

        void initLogin(String tdId, boolean isAutoLogin);

        void loginRoute(String account, int mAccountType, String pw, String sn, boolean isAutoLogin);

        void logoutCloudAccount();

        String getSsid();

        boolean deleteFile(File dirFile);

    }

    interface g0MainView extends BaseView<g0MainPresenter> {
        void reConnectRouter();

        /**
         * This is one of three main screens the view can open for a router, and each is handed
         * that router's RouterData.
         */
        void goToEasyMain(RouterData router);

        void goToMeshMain(RouterData router);

        void goToOldMain(RouterData router);

        void showRouterOfflineTips();

        /**
         * 显示首页
         */
        void showMeshHomePage();

        /**
         * 隐藏底部导航栏
         */
        void hideBottomLayout();

        boolean getUnLoginFragmentVisibile();

        /**
         * 显示向导页
         */
        void showSetupWizardTips(boolean showAnim);

        void showNodevices();

        void showNoLoginTips();

        void showNoLoginRouterTips();

        void initWanState();

        /**
         * 显示底部导航栏
         */
        void showBottomLayout();


        /**
         * 显示路由器列表
         */
        void showLocalRouters();

        /**
         * 判断是否进行初始化
         */
        boolean shouldInitConnectRouter();

    }

}
