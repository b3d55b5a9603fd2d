/*
 * Declares the presenter and view interfaces for the Wi-Fi step of the guide. In
 * GuideWiFiPresenter, each request reports back through a matching pair of view callbacks, one
 * taking the parsed data and one taking an int error code.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

public class GuideWiFiContract {
    interface guideWiFiPresenter extends BasePresenter {
        void setGuideDone();
        void requestWiFiInfo();
        void createWiFi(Wlan.WlanCfgAll wlan);
        void getBaseInfo();
        void getIsSuit();
    }
    interface guideWiFiView extends BaseView<guideWiFiPresenter> {

        void setGuideDoneSuccess();

        void setGuideDoneError(int error);

        void showInfo(List<Wlan.WlanCfg> wlanList);

        void showInfoError(int code);

        void showCreateOk();

        void showCreateError(int code);

        void showIsSuite(boolean status);

        void suiteError(int code);

        void getMeshId(String mac);

        void getErroId(int code);
    }

}
