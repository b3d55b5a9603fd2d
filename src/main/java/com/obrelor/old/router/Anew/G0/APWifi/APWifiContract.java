/*
 * Pairs the AP Wi-Fi screen with its presenter. The presenter fetches the network list and saves
 * an edited one; the view receives the fetched parser or a save success or failure.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface APWifiContract {
    interface apWifiView extends BaseView<apWifiPrsenter>{
        void showAP(Protocal2808Parser parser);

        void setSuccess();

        void setFail();
    }

    interface apWifiPrsenter extends BasePresenter{
        void getApManage();

        void setAllWifi(G0.AP_MANAGE apmanage);
    }
}
