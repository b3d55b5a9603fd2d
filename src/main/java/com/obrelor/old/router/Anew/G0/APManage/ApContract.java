/*
 * Defines how the AP management screen and its presenter talk. The presenter fetches settings with
 * getApManage and saves them with setApManage. The view gets the parsed result in showAP and the
 * save outcome in setSuccess or setFail.
 */
package com.obrelor.old.router.Anew.G0.APManage;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface ApContract {
    interface apView extends BaseView<apPrsenter> {
        void showAP(Protocal2808Parser protocal2808Parser);
        void setSuccess();
        void setFail();
    }
    interface apPrsenter extends BasePresenter{
        void getApManage();
        void setApManage(G0.AP_MANAGE ap_manage);
    }

}
