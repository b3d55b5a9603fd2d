/*
 * Pairs the offline screen's view and presenter: the presenter runs autoConnnectRouter, while the
 * view reports results, exposes the retry gate and schedules the next attempt through delayTime.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

public class OfflineNovaFragmentContract {

    interface OfflineNovaPresenter extends BasePresenter {
        void autoConnnectRouter();
    }

    interface OfflineNovaView extends BaseView<OfflineNovaPresenter> {

        void goToOldMain(RouterData routerData);

        void connectedRouter();

        boolean isCuntinueSend();

        void delayTime(long time);

        void setView(int type);

        void showLocalRouters();

    }
}
