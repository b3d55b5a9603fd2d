/*
 * Pairs the Wi-Fi screen with its presenter. getWiFi answers through getWiFiSuccess with the
 * settings and two guest SSID strings, or through getWiFiFailed. setWiFi answers through
 * setWiFiSuccess or setWiFiFailed.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

public interface WiFiContract {
    interface IView extends BaseView<IPresenter> {

        void getWiFiSuccess(Protocal0501Parser protocal2, String smGuestSSID, String sGuestSSID);

        void getWiFiFailed(int reason);

        void setWiFiSuccess();

        void setWiFiFailed(int reason);

        /**
         * Passes a flag named isPLDT to the view; the remaining view methods show or hide help
         * text.
         */
        void setPH_Sign(boolean isPLDT);

        void showHelpInfo();

        void hideHelpInfo();
    }

    interface IPresenter extends BasePresenter {
        void getWiFi();

        void setWiFi(UcMWifi.proto_wifi_basic parser);

        void getPLDT();
    }
}
