/*
 * Pairs the select-device view with its presenter: getMainDev answers with a host list or an error
 * code, and the view reports through isEmpty whether the static-IP filtering is skipped.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.SelectDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.List;

public interface SelectDeviceContract {
    interface IView extends BaseView<IPresenter>{
        void getHostListSuccess(List<OlHostDev> devList);

        void getHostListFailed(int errCode);

        boolean isEmpty();
    }
    interface IPresenter extends BasePresenter{
        void getMainDev();
    }
}
