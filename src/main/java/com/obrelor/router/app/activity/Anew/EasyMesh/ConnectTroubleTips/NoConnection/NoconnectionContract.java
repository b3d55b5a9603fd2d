/*
 * Pairs the fragment with its presenter. View lists the navigation and host callbacks the
 * presenter may trigger, and Presenter adds nothing beyond BasePresenter.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.ConnectTroubleTips.NoConnection;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

@Deprecated
public interface NoconnectionContract {
    interface View extends BaseView<Presenter> {

        void jumpToWifiSettings();

        void toNextActivity(Class Activity, boolean isFinsh);

        void showLocalRouters();

        boolean isDestroyView();

        void goToOldMain(RouterData data);

        void connectedRouter();


    }

    interface Presenter extends BasePresenter {

    }
}
