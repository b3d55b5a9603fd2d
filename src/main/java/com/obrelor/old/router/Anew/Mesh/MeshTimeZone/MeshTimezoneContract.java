/*
 * Pairs the time zone presenter, which reads and writes the router's time zone record, with the
 * view callbacks for each outcome. setTimezone reports its result through the daylight callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.MeshTimeZone;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public class MeshTimezoneContract {
    interface Presenter extends BasePresenter {
        void getTimezone();

        void setTimezone(BasicInfo.MeshTimeZone meshTimeZone);


    }

    interface View extends BaseView<Presenter> {
        void getTimezoneSuccess(BasicInfo.MeshTimeZone meshTimeZone);

        void getTimezoneFailed(int errCode);

        void setDaylightSuccess();
        void setDaylightFailed(int errCode);
    }

}
