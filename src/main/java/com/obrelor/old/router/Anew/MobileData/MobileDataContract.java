/*
 * Pairs a view and presenter for the mobile data screen: each of the presenter's three requests is
 * answered on the view, with separate success and error callbacks except SIM status, whose single
 * callback carries either a status or an error code.
 */
package com.obrelor.old.router.Anew.MobileData;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public interface MobileDataContract {

    interface IView extends BaseView<IPresenter> {

        void getSimSta(int staOrErrCode);

        void getMobileDataSuccess(UcMSystem.proto_lte_traffic data);

        void getMobileDataError(int errCode);

        void setMobileDataSuccess();

        void setMobileDataError(int errCode);
    }

    interface IPresenter extends BasePresenter {

        void getSimSta();

        void getMobileData();

        void setMobileData(UcMSystem.proto_set_lte_traffic data);
    }
}
