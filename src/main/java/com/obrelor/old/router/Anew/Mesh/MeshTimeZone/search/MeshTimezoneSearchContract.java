/*
 * Pairs a presenter that sends a chosen mesh time zone with a view that is told whether the
 * request succeeded, or failed with an error code.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone.search;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public class MeshTimezoneSearchContract {
    interface Presenter extends BasePresenter {
        void setSysTimeZone(BasicInfo.MeshTimeZone mit);
    }

    interface View extends BaseView<MeshTimezoneSearchContract.Presenter> {
        void setSysTimeZoneSuccess();
        void setSysTimeZoneFailed(int errorCode);
    }
}
