/*
 * Pairs the UPnP page's view callbacks with the two presenter calls. A get resolves to either
 * showGetSuccess or showFailed, and a set resolves to either showSetSuccess or showSetFailed.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUPnP;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class UPnPContract {

    interface upnpView extends BaseView<upnpPresenter> {
        void showGetSuccess(Protocal2302Parser parser);

        void showSetSuccess();
        /**
         * The code is the response code reported by the failed set request.
         */
        void showSetFailed(int code);

        void showFailed(int code);

    }

    interface upnpPresenter extends BasePresenter {
        void getUpnp();
        void setUpnp(Advance.UPnPCfg upnp);
    }
}
