/*
 * Pairs a view with a presenter that exposes getHostList. The view shows a list of
 * Onhosts.hostInfo entries and has two separate int error callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class PortDevContract {
    interface portDevView extends BaseView<portDevPresenter> {
        void showHostList(List<Onhosts.hostInfo> hostInfos);
        void showError(int code);
        void showHostError(int code);
    }

    interface portDevPresenter extends BasePresenter {
         void getHostList();
    }
}
