/*
 * Pairs the online-AP screen with its presenter. The presenter fetches AP data and sends reset or
 * reboot requests for a list of APs. The view shows the list, toggles selection mode and reports
 * each request's outcome.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public interface APOnlineContract {
    interface Presenter extends BasePresenter {
        void getApManage();
        void resetAP(G0.AP_LIST ap_list);
        void rebootAP(G0.AP_LIST ap_list);
    }
    interface View extends BaseView<Presenter> {
        void showAP(List<G0.AP_INFO> aplist);
        void showBottom(boolean flag);
        void setAllSelect(boolean flag);
        void setSuccess();
        void setFail();
    }
}
