package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideStatic;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The guide's static IP step: the presenter sends the setting; the screen (View2) shows the
 * outcome.
 */
public class GuideStaticContract {

    public interface Presenter extends BasePresenter {
        void submitWanConfig(Wan.WanCfg wanCfg);
    }

    public interface View2 {
        void onStatusChanged(int status);

        void showConnectError(int error, int otherError);

        void attachPresenter(Presenter presenter);

        void navigateTo(Class aclass);

        void onMeshIdReady(String meshId);

        void onWanError(int errorCode);

        void onSubmitDone();
    }
}
