/*
 * Defines the presenter and view contract for a QoS settings screen: the presenter loads WAN and
 * QoS configuration and saves a QoS rule, while the view receives the double-WAN state, the loaded
 * rule and the save outcome.
 */
package com.obrelor.old.router.Anew.Mesh.MeshQOS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class NoopsycheContract {
    interface noopsPresenter extends BasePresenter {
        void getWanCfg();
        void setQos(Advance.QosRule qos);
    }

    interface noopsView extends BaseView<noopsPresenter> {
        void showQosInfo(Advance.QosRule qos);
        void showDoubleWanInfo(boolean hasDoubleWan,boolean isOpen);
        void saveSuccess();
        void saveFail(int responseCode);
    }
}
