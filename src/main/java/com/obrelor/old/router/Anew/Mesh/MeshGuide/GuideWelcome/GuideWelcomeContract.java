/*
 * Declares the welcome step's two contracts: the presenter reads the WAN line status and submits
 * base settings, and the view shows the line status, the WAN port config, error response codes and
 * a language failure.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideWelcomeContract {
    interface guideWelcomePresenter extends BasePresenter {
        void getWanLineStatus();

        void detachView();

        void submitBaseConfig();
    }

    interface guideWelcomeView extends BaseView<guideWelcomePresenter> {

        void showWanLineStatus(boolean isOnline);

        void showWanPortCfg(Wan.WanPortCfg wanCfg);

        void getLineStatusError(int respCode);

        void setLanguageFailed();
    }
}
