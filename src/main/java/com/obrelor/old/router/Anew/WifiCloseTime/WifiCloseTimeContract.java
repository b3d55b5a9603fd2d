/*
 * Declares the scheduled Wi-Fi off screen's view contract, which converts between minutes, picker
 * indexes, weekday checks and a day bitmask, and a presenter that saves a Protocal0702Parser.
 */
package com.obrelor.old.router.Anew.WifiCloseTime;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser;

public interface WifiCloseTimeContract {
    interface View extends BaseView<Presenter> {
        void initCheckDays(int days);

        int[] initTime(int minute);

        void showChooseDayDialog();

        String initDay(int days);

        int TwoToTen(int[] checks);
    }

    interface Presenter extends BasePresenter {

        void saveWifiCloseTime(Protocal0702Parser protocal0702Parser);

    }
}
