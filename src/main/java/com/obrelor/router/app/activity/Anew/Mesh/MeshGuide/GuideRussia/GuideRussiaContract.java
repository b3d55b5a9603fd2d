package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The guide's Russian access step (PPPoE, PPTP, L2TP with their addresses): the presenter sends the setting; the screen shows the outcome.
 */
public class GuideRussiaContract {

    public interface GuideRussiaPresenter extends BasePresenter {
        void setWanConfig(Wan.WanCfg wanCfg);
    }

    public interface GuideRussiaView {
        void navigateTo(Class cls);

        void showLoading(int time);

        void hideLoading();

        void onConnectError(int msgId, int nextId);

        void showErrorLayout(int visible);

        void setPresenter(GuideRussiaPresenter presenter);

        void onSuccess(String meshId);
    }
}
