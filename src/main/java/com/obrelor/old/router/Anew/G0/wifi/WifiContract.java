/*
 * Declares the G0 Wi-Fi screen's contract. The presenter either fetches the whole WLAN
 * configuration or saves a Wlan.WlanCfgAll. The view gets one callback per outcome: the parsed
 * 1901 reply, a read error code, save success, or a save error code.
 */
package com.obrelor.old.router.Anew.G0.wifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

/** The G0 router's Wi-Fi screen and its presenter: read the Wi-Fi settings, save them. */
public class WifiContract {
    interface wifiView extends BaseView<wifiPrsenter> {
        void getSuccess(Protocal1901Parser parser);

        void getFaild(int respCode);

        void saveSuccess();

        void saveFailed(int errCode);
    }

    interface wifiPrsenter extends BasePresenter {
        void getWlanCfg();

        void setWlanCfg(Wlan.WlanCfgAll wlanCfgAll);
    }
}
