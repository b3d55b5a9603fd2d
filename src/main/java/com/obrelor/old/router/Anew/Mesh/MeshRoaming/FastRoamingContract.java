/*
 * Pairs the callbacks the roaming screen shows results through with the operations its presenter
 * offers for reading and changing the roaming state.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRoaming;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

public class FastRoamingContract {
    interface fastRoamingView extends BaseView<FastRoamingContract.fastRoamingPresenter> {

        void showRoamingStatus(boolean enable);

        void setResultOk();

        /**
         * Receives the response code of a failed save.
         */
        void setResultError(int code);

        void showRoamingError(int code);


    }

    interface fastRoamingPresenter extends BasePresenter {

        void getRoamingStatus();

        /**
         * Takes a fully built message, so the caller decides the enable flag and timestamp.
         */
        void setRoamingStatus(Wlan.WlanRoaming wlanRoaming);
    }
}
