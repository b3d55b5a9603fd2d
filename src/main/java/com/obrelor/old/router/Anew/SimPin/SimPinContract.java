/*
 * Pairs the SIM PIN presenter with its view. The presenter issues a PIN query or a PIN set
 * request, and the view gets each outcome back through one success and one error callback per
 * request; the error callback carries an integer code.
 */
package com.obrelor.old.router.Anew.SimPin;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public interface SimPinContract {
    interface IPresenter extends BasePresenter {
        void getSimPin(int type);
        void setSimPin(UcMSystem.proto_set_sim_pin what);
    }

    interface IView extends BaseView<IPresenter> {
        void getSimPinSuccess(UcMSystem.proto_sim_err_num simCmdParam);
        void getSimPinError(int errorCode);

        void setSimPinResp(UcMSystem.proto_resp_set_sim_pin resp);
        void setSimPinError(int errorCode);
    }

}
