/*
 * Declares the port-list screen's view and presenter contracts. The presenter fetches rules and
 * device remarks, and the view receives the rules, the remarks, or an error code for either
 * request.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class PortListContract {
    interface portView extends BaseView<portPresenter> {
        void showPortList(List<Advance.PortFwdCfg> portList);
        void showError(int code);
        void showRemarks(List<Onhosts.DevicMarks> list);
        void showRemarksFailed(int code);
    }

    interface portPresenter extends BasePresenter {
         void getPortList();
         void getRemarks();
    }
}
