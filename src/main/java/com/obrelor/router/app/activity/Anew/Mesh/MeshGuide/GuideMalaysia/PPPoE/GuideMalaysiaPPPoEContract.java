package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.PPPoE;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The Malaysian guide's PPPoE step (with the ISP's VLAN ids): the presenter reads the WAN port and sends the setting; the screen shows the outcome.
 */
public class GuideMalaysiaPPPoEContract {

    public interface Presenter extends BasePresenter {
        void loadWanCfg();

        void setWanCfg(Wan.WanCfg wanCfg);
    }

    public interface IView {
        void onProgress(int progress);

        void showConnectError(int errorCode, int connCode);

        void attachView(Presenter basePresenter);

        void onWanPortCfgLoaded(Wan.WanPortCfg item);

        void navigateTo(Class aClass);

        void onConnectSuccess(String meshId);

        void showAdslError();

        void hideLoading();
    }
}
