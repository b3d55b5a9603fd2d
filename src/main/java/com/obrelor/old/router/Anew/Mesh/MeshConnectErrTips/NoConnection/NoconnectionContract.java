/*
 * Pairs the no-connection screen's View and Presenter interfaces. The View lists the navigation
 * and state callbacks the presenter may call. The Presenter adds nothing beyond BasePresenter.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.NoConnection;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

public interface NoconnectionContract {
    interface View extends BaseView<Presenter> {

        void jumpToWifiSettings();

        /**
         * When isFinsh is true, the current activity is finished after the new one starts.
         */
        void toNextActivity(Class Activity, boolean isFinsh);

        boolean isDestroyView();

        void goToOldMain(RouterData data);

        void goToEasyMain(RouterData data);

        void connectedRouter();

        void showLocalRouters();


    }

    interface Presenter extends BasePresenter {
    }
}
