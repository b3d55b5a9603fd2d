/*
 * Declares the two sides of the node-adding screen. The presenter side issues node status,
 * grant-add, grant-delete and join-result requests, and the view side receives each outcome.
 * LookForPresenter implements the presenter and LookingForNovaActivity implements the view, and
 * they reach each other only through these interfaces.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.AutoAdd;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

public class LookForContract
{
    interface lookPresenter extends BasePresenter{
        void checkNewNova();//检测是否监测到新节点
        void addNova(Node.MxpManageList mxpManageList);//加入新节点
        void delNode(Node.MxpManageList mxpManageList);
        void querryNodeResult(Node.MxpInfo mxpInfo);//查询节点是否加入成功
        void checkNodeBySN(String sn);//根据sn查询节点状态
    }
    interface lookView extends BaseView<lookPresenter> {
        void showFoundSuccess(List<Node.MxpInfo> nodeList);
        void showNotFound();
        void showAddSuccess();
        void showAddFailed();
        void showRealAdd();
        void showRealFailed(int code);
        void showCheckResult(Node.MxpInfo node);
        void showCheckError(int code);
    }
}
