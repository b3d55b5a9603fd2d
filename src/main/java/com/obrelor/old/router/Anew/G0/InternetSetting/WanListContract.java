/*
 * Contract between the WAN list screen and its presenter. The presenter fetches, checks and saves
 * the WAN configuration, and the view receives the config, the save result and the connection
 * status.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class WanListContract {

    public interface IView extends BaseView<IWanListPresenter> {
        void showWanConfig(Wan.WanCfg wanCfg);

        void showSetSuccess();

        void showSetFailed(int errCode);

        void showWanConnected(boolean isConnected);
    }

    public interface IWanListPresenter extends BasePresenter {
        void getWanConfig();

        void checkWanStatus();

        void setWanCfg(Wan.WanCfg wanCfg);
    }
}
