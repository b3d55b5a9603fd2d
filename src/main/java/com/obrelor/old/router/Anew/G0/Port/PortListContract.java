/*
 * Declares the port-forwarding list contract: the view gets the rule list together with the WAN
 * count, or an error code, and the presenter offers one call that fetches them.
 */
package com.obrelor.old.router.Anew.G0.Port;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public class PortListContract {
    interface portView extends BaseView<portPresenter>{
        void showPortList(List<G0.PORT_FWD_INFO> portList,int wanSize);
        void showError(int code);
    }

    interface portPresenter extends BasePresenter{
        void getPortList();
    }
}
