/*
 * Declares the contract for editing an access point's Wi-Fi: the presenter takes an AP_INFO to
 * save, and the view is told whether saving succeeded or failed.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface EditAPWifiContract {

    interface editeApWifiPrsenter extends BasePresenter {

        /*
        修改ap的wifi设置
         */
        public void setAPWifi(G0.AP_INFO apinfo);

    }

    interface editeApWifiView extends BaseView<editeApWifiPrsenter> {

        void setSuccess();

        void setFail();
    }
}
