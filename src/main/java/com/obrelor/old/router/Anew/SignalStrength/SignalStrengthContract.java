/*
 * Declares the two sides of the signal-strength screen: a presenter that fetches Wi-Fi info and
 * signal strength and sets the 2G power value, and a view that receives the parsed 0501 and 0507
 * results, set outcomes and a wheel-view request.
 */
package com.obrelor.old.router.Anew.SignalStrength;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0507Parser;

public interface SignalStrengthContract {

    interface Presenter extends BasePresenter {

        void getWifiInfo();

        void getSignalStrength();

        void setSignalStrength(int wifi_2g_power);
    }

    interface View extends BaseView<Presenter> {

        void initStrengthView();

        void handleWifiInfo(Protocal0501Parser parser);

        void handleSignalStrength(Protocal0507Parser parser);

        void showWheelView(int[] array, String display, String unit, int index);

        void handleSetStrengthSuccess();

        /**
         * Receives the error code of a failed set call; the presenter skips this call for a few
         * codes it treats as success.
         */
        void handleSetStrengthFailur(int responseCode);

    }
}
