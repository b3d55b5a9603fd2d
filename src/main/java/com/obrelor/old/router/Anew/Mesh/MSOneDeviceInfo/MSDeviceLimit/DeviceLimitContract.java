/*
 * Pairs the view and presenter interfaces of the rate-limit screen: the presenter takes a
 * flow-control list plus a save flag, and the view hears success or an error code.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo.MSDeviceLimit;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

public class DeviceLimitContract {
    interface deviceLimitView extends BaseView<deviceLimitPresent> {

        void saveSuccess();

        void saveFailed(int errCode);
    }

    interface deviceLimitPresent extends BasePresenter {
        void setLimit(Onhosts.DeviceFlowCtrlList deviceFlowCtrlList,boolean isSet);
    }
}
