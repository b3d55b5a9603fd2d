/*
 * Declares the settings-page contract: the presenter fetches the WAN configuration and node list,
 * and the view receives the port mode, the Malaysia configuration and a node's model string.
 */
package com.obrelor.old.router.Anew.Mesh.SettingBox;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class CatcheContract {

    interface catchePresenter extends BasePresenter {

        void getWanCfg();

        void getNodeList();
    }

    interface catcheView extends BaseView<catchePresenter> {

        void showWanPortMode(int type);

        void showMalaysiaMode(Wan.MalaysiaCfg cfg);

        void showModel(String product);
    }
}
