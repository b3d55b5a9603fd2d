/*
 * Declares the guest network screen's roles. The presenter reads and writes the full WLAN
 * configuration and makes two further queries. The view shows the parsed settings, save results,
 * errors, help visibility, a list of time choices and a software version string.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1903Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

public class GuestNetContract {
    interface guestNetView extends BaseView<guestNetPresenter> {
        void showSetting(Protocal1903Parser parser);
        void showSaveSuccess();
        void showError(int respcode);
        void showHelpInfo();
        void hideHelpInfo();
        void setPH_Sign(boolean ph);
        void showSaveFailed();
        void showChoiceTime(List<Integer> times);
        void getMeshSoftVer(String ver);
    }

    interface guestNetPresenter extends BasePresenter {
        void getGuestCfg();
        void setGuestCfg(Wlan.WlanCfgAll guestSetting);
        void getPLDT();
        void getMasterDev();
    }

}
