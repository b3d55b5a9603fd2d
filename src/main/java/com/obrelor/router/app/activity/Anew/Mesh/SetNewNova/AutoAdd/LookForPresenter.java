/*
 * Turns each view request into one asynchronous call on the inherited mRequestService. Every
 * request except the delete maps its callback to a view method. Node status replies are unpacked
 * into the meshNodeList and nodeList fields, which checkNewNova and checkNodeBySN both overwrite.
 * Nothing here enforces an order of calls: the activity chains them (search, grant add, query
 * result, check status) from its view callbacks.
 */
package com.obrelor.router.app.activity.Anew.Mesh.SetNewNova.AutoAdd;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1705Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.List;

public class LookForPresenter extends BaseModel implements LookForContract.lookPresenter {

    /**
     * Set once in the constructor; every callback reports here, on whatever thread the request
     * service calls back on.
     */
    LookForContract.lookView mView;


    //Mesh:节点对象
    private Node.MeshNodeList meshNodeList;
    /**
     * Holds the last node list from a status reply, shared by both status methods.
     */
    private List<Node.MxpInfo> nodeList;

    public LookForPresenter(LookForContract.lookView aView) {
        this.mView = aView;
    }

    @Override
    public void checkNewNova() {
        // A null parser, a reply without a mesh node list and a transport failure all end in
        // showNotFound, so the view sees one "nothing found" case.
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser parser = (Protocal1700Parser) result;
                if (parser != null) {
                    meshNodeList = parser.getMeshNodeList();
                    if (meshNodeList != null) {
                        nodeList = meshNodeList.getNodeList();
                        // The list is passed on as is, possibly without any pending node; the view
                        // counts the entries with role 2 itself.
                        mView.showFoundSuccess(nodeList);
                    } else {
                        mView.showNotFound();
                    }
                } else {
                    mView.showNotFound();
                }

            }

            @Override
            public void onFailure(int responseCode) {
                mView.showNotFound();
            }
        });
    }

    /**
     * Both lifecycle hooks are empty; the presenter keeps no subscription to start or stop.
     */
    @Override
    public void start() {

    }

    @Override
    public void addNova(Node.MxpManageList mxpManageList) {
        // Any success result counts as the grant being accepted; whether the node really joined is
        // asked later through querryNodeResult.
        mRequestService.GrantNodeAdd(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showAddSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showAddFailed();
            }
        });
    }

    @Override
    public void querryNodeResult(Node.MxpInfo mxpInfo) {//查询节点增加结果
        mRequestService.QueryAddNodeResult(mxpInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1705Parser parser = (Protocal1705Parser) result;
                // A resp_code of 0 means joined. Any other value goes to showRealFailed, which
                // also receives the transport code on failure, so the view handles both the same
                // way.
                int resp_code = parser.resp_code;
                if (resp_code == 0) {
                    mView.showRealAdd();
                } else {
                    mView.showRealFailed(resp_code);
                }

            }

            @Override
            public void onFailure(int responseCode) {
                mView.showRealFailed(responseCode);
            }
        });
    }

    @Override
    public void delNode(Node.MxpManageList mxpManageList) {
        // Neither outcome of the delete reaches the view.
        mRequestService.GrantNodeDel(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int responseCode) {
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void checkNodeBySN(String sn) {
        // Fetches the full status list and looks for the given serial among nodes that are not
        // pending. For example, with [role 2 "X", role 1 "X"] and sn "X", the first entry is
        // skipped and the second is passed to showCheckResult.
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1700Parser parser = (Protocal1700Parser) result;
                if (parser != null) {
                    meshNodeList = parser.getMeshNodeList();
                    if (meshNodeList != null) {
                        nodeList = meshNodeList.getNodeList();
                        if (nodeList != null && nodeList.size() > 0) {
                            for (Node.MxpInfo info : nodeList) {
                                //跳过待加入节点
                                if (2 == info.getRole())
                                    continue;
                                if (info.getSerialNum().equals(sn)) {
                                    mView.showCheckResult(info);
                                    return;
                                }
                            }
                            // Every miss (no parser, no mesh list, an empty list or no matching
                            // serial) reports the fixed code 546, while a transport failure passes
                            // its own response code.
                            mView.showCheckError(546);
                        } else {
                            mView.showCheckError(546);
                        }
                    } else {
                        mView.showCheckError(546);
                    }
                } else {
                    mView.showCheckError(546);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showCheckError(responseCode);
            }
        });
    }
}
