/*
 * Declares a WAN setup screen's contract. The presenter submits a WanCfg. The view sets an error's
 * visibility, shows a trouble type with an error, moves to the next step or hides its popup.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideRussiaContract {
    interface guideRussiaView extends BaseView<guideRussiaPresenter> {
        void isErrorVisible(int viewVisible);

        void showTroubleType(int type, int error);

        void showNextStep();

        void hidePopwindow();
    }

    interface guideRussiaPresenter extends BasePresenter {
        void submitWanCfg(Wan.WanCfg data);
    }
}
