/*
 * Pairs the Wi-Fi settings screen with its presenter. The presenter fetches the basic Wi-Fi
 * configuration and submits an edited proto_wifi_basic. The view receives the fetched result, the
 * saved values and the dialog calls.
 */
package com.obrelor.router.app.activity.Anew.WifiSettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

public interface WifiSettingsContract {
    interface View extends BaseView<Presenter> {
        void handleWifiInfo(Protocal0501Parser responce);
        void refeshWifiInfo(UcMWifi.proto_wifi_basic p);
        void saveWifiSettings(String ssid, String pwd);
        void saveWifiSettings();
        void hideSaveingDialog();
        void showEncryModeDialog(int i);
    }
    interface Presenter extends BasePresenter {
        void requestWifiInfo();
        void saveWifiSettings(UcMWifi.proto_wifi_basic p);
    }
}
