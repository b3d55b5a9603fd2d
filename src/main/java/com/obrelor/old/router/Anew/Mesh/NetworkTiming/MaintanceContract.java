/*
 * Declares the contract for the auto-maintenance screen: the presenter fetches or saves an
 * Advance.AutoMaint config, and the view receives the parsed reply, a save confirmation, or an
 * error code from either call.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkTiming;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2304Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MaintanceContract {
    interface maintancePresenter extends BasePresenter {
        void getMaintance();
        void  setMaintance(Advance.AutoMaint autoMaint);
    }
    interface  maintanceView extends BaseView<maintancePresenter>{
        void showGetSuccess(Protocal2304Parser parser);
        void showSetSuccess();
        void showGetFailed(int errorCode);
        void showSetFailed(int errorCode);
    }
}
