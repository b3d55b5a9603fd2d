/*
 * Pairs the select-device view with its presenter: the presenter's getMainDev delivers the host
 * list, or a failure code, to the view through showHostList and showHostFailed.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.SelectDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.List;

public interface SelectDeviceContract {
    interface IView extends BaseView<IPresenter> {
        void showHostList(List<OlHostDev> devList);

        void showHostFailed(int code);

        void showSetSuccess();

        void showSetFailed(int code);

    }

    interface IPresenter extends BasePresenter {

        void getMainDev();

    }
}
