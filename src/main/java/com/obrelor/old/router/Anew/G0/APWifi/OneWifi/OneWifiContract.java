/*
 * Pairs the single-WiFi screen with its presenter: the presenter fetches and saves the AP_MANAGE
 * message, and the view shows it and is told whether each call succeeded or failed.
 */
package com.obrelor.old.router.Anew.G0.APWifi.OneWifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface OneWifiContract {


    interface oneWifiView extends BaseView<oneWifiPrsenter> {

        void showWifi(G0.AP_MANAGE apManage);

        void setSuccess();

        void setFail();
    }

    interface oneWifiPrsenter extends BasePresenter {

        void getApManage();

        void setWifi(G0.AP_MANAGE ap_manage);
    }
}
