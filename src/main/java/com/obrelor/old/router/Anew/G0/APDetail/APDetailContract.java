package com.obrelor.old.router.Anew.G0.APDetail;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

/**
 * MVP contract between the AP detail screen and its presenter.
 */
public interface APDetailContract {

    interface apDetailPrsenter extends BasePresenter {

        void getApManage();

        void deleteAP(G0.AP_LIST apList);
    }

    interface apDetailView extends BaseView<apDetailPrsenter> {

        /**
         * Receives every AP plus the WLAN list, and the view picks its own AP by MAC.
         */
        void showAP(List<G0.AP_INFO> info,List<G0.WLAN_INFO> wlan_info);

        void setSuccess();

        void setFail();
    }
}
