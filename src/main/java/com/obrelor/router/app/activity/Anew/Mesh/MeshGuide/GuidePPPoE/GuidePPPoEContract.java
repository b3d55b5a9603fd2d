package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuidePPPoE;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The guide's PPPoE step: the presenter reads the WAN port and sends the dial-up setting; the
 * screen shows the outcome.
 */
public class GuidePPPoEContract {

    public interface Presenter extends BasePresenter {
        void loadWanPortCfg();

        void setWanCfg(Wan.WanCfg wanCfg);
    }

    public interface View {
        void onWaitDone();

        void onMeshIdReceived(String meshId);

        void onStateChanged(Presenter presenter);

        void onConnectFailed();

        void showConnectError(int errorCode, int connCode);

        void onCodeReceived(int code);

        void openNextActivity(Class activity);

        void onWanPortCfgLoaded(Wan.WanPortCfg wanPortCfg);
    }
}
