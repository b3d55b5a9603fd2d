/*
 * Pairs the Wi-Fi timer switch screen with its presenter: the presenter loads and saves the timer,
 * and the view shows it and ends saving.
 */
package com.obrelor.old.router.Anew.WifiTimeSwitch;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface WifiTimeSwitchContract {

    interface Presenter extends BasePresenter {
        void getWifiCloseTime();
        void saveWifiCloseTime(boolean b);
    }

    interface View extends BaseView<Presenter> {
        void showWifiCloseTime(String s,boolean b);
        void hideSaveingDialog();
    }
}
