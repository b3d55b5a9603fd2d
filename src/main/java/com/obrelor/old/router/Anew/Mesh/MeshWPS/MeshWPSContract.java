/*
 * Pairs the WPS screen's presenter requests with the view callbacks that answer them: the probe
 * with cloudOffline or cloudOnline, the list request with getWPSListSuccess or getWPSListFailed,
 * and setWPS with setWPSListSuccess or setWPSListFailed.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWPS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

public class MeshWPSContract {

    interface Presenter extends BasePresenter {
        //probe
        void GetWanDiag();
        //1906
        void getWPSList();

        void setWPS(Wlan.NodeWpsInfo nodeWpsInfo);
    }


    interface View extends BaseView<Presenter> {

        //1906
        void getWPSListSuccess(List<Wlan.NodeWpsInfo> nodeWpsInfos);

        //1906
        void getWPSListFailed(int errorCode);

        void setWPSListSuccess();

        void setWPSListFailed(int errorCode);

        //probe
        void cloudOffline();

        //probe
        void cloudOnline();
    }
}
