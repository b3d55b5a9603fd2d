/*
 * Declares the contract for an offline screen: the presenter offers automatic router connection,
 * while the view handles navigation to the old or mesh main screen, state display, listing local
 * routers and retry timing.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

public class OfflineFragmentContract {
    interface OfflineNovaView extends BaseView<OfflineNovaPresenter> {
        void goToOldMain(RouterData routerData);

        void goToMeshMain(RouterData router);

        void connectedRouter();

        void setView(int state);

        void showLocalRouters();

        void delayTime(long timeSenconds);

        boolean isCuntinueSend();
    }


    interface OfflineNovaPresenter extends BasePresenter {
        void autoConnnectRouter();
    }
}
