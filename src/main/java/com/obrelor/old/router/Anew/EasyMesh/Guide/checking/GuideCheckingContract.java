/*
 * Contract between the WAN check screen and its presenter: the presenter starts detection, and the
 * view receives the connection type, failure, no-WAN and mesh id results.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.checking;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public  interface GuideCheckingContract {
    interface IPresenter extends BasePresenter {
        void getWanStatus();
    }

    interface IView extends BaseView<IPresenter> {
        void getConnectType(int type);

        void getConnectTypeFailed();

        void showWanLineStatus(boolean sta);

        void setMeshId(String mMeshId);
    }
}
