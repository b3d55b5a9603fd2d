/*
 * Declares the settings-menu contract: the presenter fetches the WAN configuration, and the view
 * gets it back through getWanCfgSuccess.
 */
package com.obrelor.old.router.Anew.G0.SettingBox;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class CatcheContract {

     interface catcheView extends BaseView<catchePresenter> {

        void getWanCfgSuccess(Wan.WanCfg wanCfg);
    }

    interface catchePresenter extends BasePresenter {


        void getConnectMode();
    }
}
