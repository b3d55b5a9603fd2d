/*
 * Pairs the done screen's view and presenter: the presenter searches using the phone's SSID, and
 * the view gets the found RouterData, or null on failure, in doSearchLocalResult.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

public interface GuideDoneContract {
    interface IView extends BaseView<IPresenter> {
        void doSearchLocalResult(RouterData local);
    }

    interface IPresenter extends BasePresenter {
        void doSearchLocal(String wifiName);
    }
}
