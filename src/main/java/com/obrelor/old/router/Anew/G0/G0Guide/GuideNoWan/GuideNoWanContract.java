/*
 * Declares the no-WAN screen's contract. The presenter offers checkWanStatus, and the view offers
 * jumpToOtherActivity.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class GuideNoWanContract {
    interface gudieNoWanView extends BaseView<guideNoWanPresenter> {
        void jumpToOtherActivity();;
    }

    interface guideNoWanPresenter extends BasePresenter{
        void checkWanStatus();
    }
}
