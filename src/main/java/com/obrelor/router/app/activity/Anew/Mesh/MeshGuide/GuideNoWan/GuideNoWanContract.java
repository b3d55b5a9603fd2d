package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideNoWan;

import com.obrelor.router.app.activity.Anew.base.BasePresenter;
import com.obrelor.router.app.activity.Anew.base.BaseView;

/**
 * Pairs the no-WAN screen with its presenter. The presenter polls the line and the view navigates
 * away.
 */
public class GuideNoWanContract {
    interface guideNoWanPresenter extends BasePresenter {
        void checkWanStatus();

        void detachView();
    }

    interface guideNoWanView extends BaseView<guideNoWanPresenter> {

        void jumpToOtherActivity();
    }
}
