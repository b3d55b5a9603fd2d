/*
 * Declares the view and presenter pair for the Wi-Fi settings screen. The presenter fetches and
 * saves the basic Wi-Fi record, and the view displays it, refreshes it after a save and closes the
 * saving dialog.
 */
package com.obrelor.old.router.Anew.WifiSettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.ArrayList;

public interface WifiSettingsContract {
    interface View extends BaseView<Presenter> {
        void handleWifiInfo(Protocal0501Parser parser);
        void showEncryModeDialog(int wifiType);
        void refeshWifiInfo(UcMWifi.proto_wifi_basic wifi);
        /**
         * Takes SSIDs and passwords as parallel lists, where index i of each comes from the same
         * Wi-Fi entry.
         */
        void saveWifiSettings(ArrayList<String> ssids, ArrayList<String> ssidPwds);
        void saveWifiSettings();
        void hideSaveingDialog();
    }

    interface Presenter extends BasePresenter {
        void requestWifiInfo();
        void saveWifiSettings(UcMWifi.proto_wifi_basic wifi);
    }
}
