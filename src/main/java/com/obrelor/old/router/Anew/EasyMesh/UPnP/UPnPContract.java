/*
 * Pairs the UPnP screen with its presenter: the presenter reads or writes the router's UPnP
 * settings, and the view gets the read result, a save confirmation or a failure code, with read
 * and write failures on separate methods.
 */
package com.obrelor.old.router.Anew.EasyMesh.UPnP;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface UPnPContract {

    interface IPresenter extends BasePresenter {

        void getUpnp();
        void setUpnp(Advance.UPnPCfg uPnPCfg);
    }

    interface IView extends BaseView<IPresenter> {
        void showGetSuccess(Protocal2302Parser protocal2302Parser);
        void showSetSuccess();
        void showFailed(int ErrorCode);
        void showSetFailed(int ErrorCode);
    }

}
