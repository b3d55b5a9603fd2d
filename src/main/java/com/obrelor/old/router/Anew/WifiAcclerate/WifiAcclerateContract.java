/*
 * Pairs the Wi-Fi accelerate screen's view and presenter interfaces: the presenter asks for
 * channel status or channel optimisation, and the view receives the parsed status, check progress,
 * a background colour and an animation level.
 */
package com.obrelor.old.router.Anew.WifiAcclerate;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0505Parser;

public interface WifiAcclerateContract {
    interface View extends BaseView<Presenter> {
        void handleWifiStatus(Protocal0505Parser protocal0505Parser);

        void showCheckProcess(int process);

        void showBackground(int color);

        void showOptimzeAnimator(int level);
    }

    interface Presenter extends BasePresenter {
        void getWifiChanelStatus();

        void optimzeChanel();
    }
}
