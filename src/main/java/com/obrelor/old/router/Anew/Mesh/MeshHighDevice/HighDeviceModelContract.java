/*
 * Declares the two interfaces the high-device screen uses. The presenter side has a read request
 * (getWlanCfg) and a write request (setHighDevModel), and the view side has one success and one
 * error callback for each.
 */
package com.obrelor.old.router.Anew.Mesh.MeshHighDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class HighDeviceModelContract {
    interface highDevModelPresenter extends BasePresenter {
        void setHighDevModel(int status);

        void getWlanCfg();
    }

    interface highDevModelView extends BaseView<highDevModelPresenter> {
        void getModelError();

        void getModelSuccess(Advance.HighDeviceConfig highDeviceConfig);

        void setModelSuccess();

        void setModelError(int code);
    }
}
