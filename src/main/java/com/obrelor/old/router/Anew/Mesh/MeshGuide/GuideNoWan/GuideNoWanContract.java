/*
 * Pairs a presenter that checks the WAN line and can be told its screen is gone with a view that
 * moves on once a line appears.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class GuideNoWanContract {
    interface guideNoWanPresenter extends BasePresenter {
        void checkWanStatus();

        void detachView();
    }

    interface guideNoWanView extends BaseView<guideNoWanPresenter> {

        void jumpToOtherActivity();
    }
}
