/*
 * Defines the two sides of the mesh Wi-Fi settings screen. The presenter interface lists four
 * requests: read and write the WLAN config, getMasterDev, and getPLDT. The view interface lists
 * the callbacks that deliver each request's outcome, success or an error code.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWiFi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

public class WiFiSettingContract {
    interface wifiSettingView extends BaseView<wifiSettingPresenter>{
        void getSuccess(Protocal1901Parser t);

        void getFaild(int errorCode);

        void saveSuccess();

        void saveFailed(int errorCode);

        void getMeshSoftVer(String version);

        void setPH_Sign(boolean flag);

        void showHelpInfo();
        void hideHelpInfo();
    }
    interface wifiSettingPresenter extends BasePresenter{
        void getWlanCfg();

        void setWlanCfg(Wlan.WlanCfgAll wlanCfgAll);

        void getMasterDev();

        void getPLDT();
    }
}
