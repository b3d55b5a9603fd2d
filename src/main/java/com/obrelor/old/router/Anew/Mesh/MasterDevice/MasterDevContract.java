/*
 * Declares the contract between a master device screen's view and its presenter. The presenter
 * takes requests: unbind a router, fetch a device by serial number, list cloud routers, and delete
 * or reboot a node. The view is handed each result or failure, with failures passed as int values.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

public class MasterDevContract {
    /**
     * Callbacks the presenter uses to report success, failure or fetched data.
     */
    interface masterDevView extends BaseView<masterDevPresenter>{
        void showMasterDev(Node.MxpInfo mxpInfo);
        void showNodeCount(int count);
        void showUnbindSuccess();
        void showError(int errorText);
        void addCloudRouters(List<RouterData> mRouterList);
        void showDelFailed(int errorText);
        void showDelSuccess();
        void rebootNodeFailed(int errorText);
        void rebootNodeSuccess();
    }
    /**
     * Actions the view can ask for; each action reports its outcome back through the view
     * callbacks.
     */
    interface masterDevPresenter extends BasePresenter{
        void unbindRouter(RouterData routerData);
        void getMasterDev(String SN);
        void getCloudList();
        void delMasterDev(Node.MxpManageList mxpManageList);
        void rebootNode(Node.MxpManageList mxpManageList);
    }
}
