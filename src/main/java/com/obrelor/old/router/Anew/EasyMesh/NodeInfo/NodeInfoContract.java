/*
 * Declares the two sides of the node info screen: IPresenter starts node queries and management
 * actions, and IView receives their outcomes. Most requests have a paired success and failure
 * callback, with the failure carrying an int response code. A getNode call can produce
 * getNodeSuccess or getNodeFailed, showNodeCount and showDevNum.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

import java.util.List;

public interface NodeInfoContract {
    interface IView extends BaseView<NodeInfoContract.IPresenter> {
        /**
         * Receives the failure code when reading port status fails; showSysPortInfo is its success
         * counterpart.
         */
        void getSysPortFailed(int responseCode);

        void showSysPortInfo(List<UcMSystem.sys_port_s> sysPortList);

        void showNodeCount(int nodeCount);

        void showDevNum(MeshNodeNumBean meshNodeNumBean);

        void getNodeSuccess(Node.MxpInfo mxpInfo);

        void getNodeFailed(int responseCode);

        void rebootNodeSuccess();

        void rebootNodeFailed(int responseCode);

        void restoreNodeSuccess();

        void restoreNodeFailed(int responseCode);

        void delNodeSuccess();
        void delNodeFailed(int responseCode);


    }

    interface IPresenter extends BasePresenter {
        void getNode(String sn);

        void delNode(Node.MxpManageList mxpManageList);

        void rebootNode(Node.MxpManageList mxpManageList);

        void restoreNode(Node.MxpManageList mxpManageList);

        void getSysPortInfo();
    }
}
