/*
 * Declares the port-device screen's contract: the view shows a host list or one of two error
 * codes, and the presenter offers one call that fetches the host list.
 */
package com.obrelor.old.router.Anew.G0.Port;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public class PortDevContract {
    interface portDevView extends BaseView<portDevPresenter>{
        void showHostList(List<G0.USR_INFO> hostInfos);
        void showHostError(int code);
        void showError(int code);
    }

    interface portDevPresenter extends BasePresenter{
        void getHostList();
    }
}
