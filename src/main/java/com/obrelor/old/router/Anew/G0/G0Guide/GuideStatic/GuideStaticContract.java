/*
 * Declares a WAN setup screen's contract. The presenter sends a WanCfg. The view shows an error
 * code or a trouble type, moves to the next step or hides its popup.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideStaticContract {
    interface guideStaticPresenter extends BasePresenter {
        void setWanCfg(Wan.WanCfg mWanCfg);
    }

    interface guideStaticView extends BaseView<guideStaticPresenter> {
        void showErroCode(int errocode);

        void showTroubleType(int code, int type);

        void showNextStep();
        void hidePopWindow();
    }
}
