/*
 * Declares the guest network screen's view and presenter methods. The view shows the 0503 guest
 * info, tips chosen by an index for time and speed limits, a forbidden notice, saving and Wi-Fi
 * reboot dialogs, and can close its activity. The presenter saves guest settings from an enable
 * flag, a name or per-band SSIDs and a password, and offers a getter and setter for the current
 * Protocal0503Parser.
 */
package com.obrelor.old.router.Anew.GuestNet;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;

public class GuestNetContract {
    interface GuestNetView extends BaseView<GuestNetPresente> {

        void initGuestNetInfo(Protocal0503Parser parser);

        void showLimitTimeTip(int nowIndex);

        void showLimitSpeedTip(int nowIndex);

        void showForbidGuestNet();

        void showSaveingDialog();

        void hideSaveingDialog();

        void showWifiRebootDialog();

        void hideWifiRebootDialog();

        void finishActivity();
    }

    interface GuestNetPresente extends BasePresenter {

        void saveGuestInfo(int enable,String mname, String password);

        void saveGUestSetting(int enable, String ssid24G, String ssid5G , String password);

        Protocal0503Parser getGUestInfo();

        void setGUestInfo(Protocal0503Parser parser);
    }
}
