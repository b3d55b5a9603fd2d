/*
 * Declares the PPPoE screen's contract. The presenter reads and writes the WAN configuration. The
 * view shows one port's settings, the next step, an account error or a trouble type with a detail
 * code, or hides its popup.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuidePPPoEContract {
    interface guidePPPoEPresenter extends BasePresenter {
        void getWanCfg();

        void setWanCfg(Wan.WanCfg wanCfg);
    }


    interface guidePPPoEView extends BaseView<guidePPPoEPresenter>{
        void showWanPortCfg(Wan.WanPortCfg wanCfg);
        void showNextStep();
        void showAccountError();
        void hidePopWindow();
        void showTroubleType(int errType,int detail);

    }

}
