/*
 * Both sides are nested interfaces. The view offers three goTo methods that each take a
 * RouterData, plus tips and bottom-layout toggles. The presenter offers connect, login and logout,
 * plus two file helpers: one returns a cache size and one deletes a file.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.AccountBean;
import com.obrelor.router.network.net.data.RouterData;

import java.io.File;

/**
 * The mesh main screen and its presenter: the presenter connects to the router and logs in, and
 * tells the screen which page to show.
 */
public interface MeshMainContract {

    interface mainView extends BaseView<mainPresenter> {
        boolean shouldInitConnectRouter();

        void showNodevices();

        void showLocalRouters();

        void showRouterOfflineTips();

        void showMeshHomePage();

        void showBottomLayout();

        void showNoLoginRouterTips();

        void showSetupWizardTips(boolean isNoWan);

        void initWanState();

        void goToOldMain(RouterData router);

        void goToG0Main(RouterData router);

        void goToEasyMain(RouterData router);

        void reConnectRouter();

        void hideBottomLayout();

        boolean getUnLoginFragmentVisibile();

        void showNoLoginTips();
    }

    interface mainPresenter extends BasePresenter {
        void initConnectRouter();

        void initLogin(String sn, boolean qrscan);

        /**
         * The two loginRoute overloads differ only in the third parameter, which is either a plain
         * user name string or an AccountBean.
         */
        void loginRoute(String sn, int pwdType, String userName, String pwd, boolean qrscan);

        void loginRoute(String sn, int pwdType, AccountBean accountBean, String pwd, boolean qrscan);

        String getSsid();

        void logoutCloudAccount();

        /**
         * Returns a boxed Long, so a caller that unboxes the result must allow for an
         * implementation returning null.
         */
        Long getCacheSize(File file);

        boolean deleteFile(File file);
    }
}
