/*
 * Pairs the QoS screen's presenter and view: the presenter's three calls fetch WAN settings, fetch
 * QoS state and save a rule, and each result returns through the matching view callback.
 */
package com.obrelor.old.router.Anew.G0.QoS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface QosContract {
    interface qosPresenter extends BasePresenter {
        void getWanCfg();
        void getQos();
        void setQos(Advance.QosRule qosRule);
    }

    interface qosView extends BaseView<qosPresenter> {
        void getWanOk(G0.ROUTE_INFO routeInfo);
        void setView(Protocal2308Parser parser);
        void saveSuccess();
        /**
         * Receives the error code reported by a failed save.
         */
        void saveFail(int resCode);
    }
}
