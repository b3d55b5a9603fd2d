/*
 * Declares the view and presenter roles for the AP power screen: the presenter saves an AP_INFO,
 * and the view is told whether the save worked.
 */
package com.obrelor.old.router.Anew.G0.APPower;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface APPowerContract {
    interface apPowerView extends BaseView<apPowerPrsenter> {
        void setSuccess();
        void setFail();
    }

    interface apPowerPrsenter extends BasePresenter {
        void setApPower(G0.AP_INFO apInfo);
    }
}
