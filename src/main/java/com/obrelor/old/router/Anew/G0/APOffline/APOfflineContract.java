/*
 * Defines the offline-AP screen. The presenter fetches the AP list and deletes APs. The view shows
 * the list, switches the bottom selection bar, and reports how a delete ended.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public interface APOfflineContract {
    interface Presenter extends BasePresenter{
        void  getApManage();
        /**
         * Takes a whole AP_LIST, so single and multiple deletions go through the same call.
         */
        void deleteAP(G0.AP_LIST ap_infos);
    }

    interface View extends BaseView<Presenter>{

        void showAP(List<G0.AP_INFO> ap_infos);

        void setSuccess();

        void setFail();

        void showBottom(boolean isShow);
    }
}
