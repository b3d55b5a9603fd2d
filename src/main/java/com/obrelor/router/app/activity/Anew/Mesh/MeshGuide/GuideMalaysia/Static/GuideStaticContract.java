package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.Static;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The Malaysian guide's static IP step (with the ISP's VLAN ids): the presenter sends the setting; the screen shows the outcome.
 */
public class GuideStaticContract {

    public interface Presenter extends BasePresenter {
        void submitWanCfg(Wan.WanCfg wanCfg);
    }

    public interface View2 {
        void navigateTo(Class target);

        void onProgress(int progress);

        void onConnectError(int errorCode, int connCode);

        void onConnectFailed(int errorCode);

        void onConnectSuccess();

        void setPresenter(Presenter presenter);

        void navigateToGuideWiFi(String meshId);
    }
}
