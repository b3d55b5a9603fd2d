/*
 * Declares the two sides of the WAN setup step. The presenter loads and saves WAN port settings
 * and can be detached. The view receives the loaded config, auth error toggles, trouble codes, the
 * success result and a signal to hide the progress popup.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideConfigureWANContract {

    /**
     * 设置上网
     */
    public interface ConfigureWANPresenter extends BasePresenter {
        void setWanPortCfg(Wan.WanCfg wan);

        void detachView();

        void getWanPortCfg();
    }

    public interface ConfigureWANView extends BaseView<ConfigureWANPresenter> {
        void showWanPortCfg(Wan.WanPortCfg wanPort);

        void showAuthError(boolean show);

        void showTroubleType(int errorCode, int connectCode);

        /**
         * The activity treats this string as the mesh ID passed on to the Wi-Fi step.
         */
        void showNextStep(String data);

        void hidePopWindow();
    }
}
