/*
 * Connects the node info view to the inherited request service. Each IPresenter call starts a
 * request whose listener relays the result to a matching success or failure callback on the view.
 * getNode runs two requests: one reads the status of every mesh node and picks out the node with
 * the given serial number, and the other reads the host list and counts the hosts attached to that
 * serial. Reboot, restore and delete pass the caller's manage list straight through. mInfo is the
 * only state kept between calls, and each node-status response overwrites it.
 */
package com.obrelor.old.router.Anew.EasyMesh.NodeInfo;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0118Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NodeInfoPresenter extends BaseModel implements NodeInfoContract.IPresenter {

    /**
     * View that receives every result; it is set once in the constructor and never cleared here.
     */
    NodeInfoContract.IView mView;
    /**
     * Last node found by getNode; it is reset to null at the start of each non-empty response, so
     * an earlier match cannot leak into a later lookup.
     */
    private Node.MxpInfo mInfo;

    public NodeInfoPresenter(NodeInfoContract.IView iView) {
        mView = iView;
    }

    /**
     * Lifecycle hooks required by BasePresenter; nothing is started or stopped in them.
     */
    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void getNode(String sn) {
        // Asks for the status of all mesh nodes, then filters by serial number on the client side.
        mRequestService.em_GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2900Parser protocal2900Parser = (Protocal2900Parser) baseResult;
                List<Node.MxpInfo> nodeList = protocal2900Parser.getMeshNodeList().getNodeList();
                // A null or empty node list, or one with no node matching sn, is reported as
                // getNodeFailed with code 546.
                if (nodeList != null && nodeList.size() > 0) {
                    mInfo = null;
                    // Matching uses exact, case-sensitive equals, and a later node with the same
                    // serial overwrites an earlier one, so the last match wins.
                    for (Node.MxpInfo info : nodeList) {
                        if (sn.equals(info.getSerialNum())) {
                            mInfo = info;
                        }
                    }
                    if (mInfo != null) {
                        mView.getNodeSuccess(mInfo);
                    } else {
                        mView.getNodeFailed(546);
                    }
                        // The count is the size of the whole node list, not of the matches, and it
                        // is sent whether or not sn was found; for example, five nodes and no
                        // match give getNodeFailed(546) followed by showNodeCount(5).
                        mView.showNodeCount(nodeList.size());
                } else {
                    mView.getNodeFailed(546);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                // Request errors pass their own code through instead of 546.
                mView.getNodeFailed(errorCode);
            }
        });

        // The host list is requested regardless of the node-status outcome. The check chooses
        // between getOlHostsNew and getOlHosts, and each branch accepts its own parser type or
        // falls back to Protocal1001Parser.
        if(Utils.IsModleCmdAlive(1005)){
            mRequestService.getOlHostsNew(new ICompletionListener(){
                @Override
                public void onSuccess(BaseResult baseResult) {
                    ArrayList<OlHostDev> netDeviceInfos;
                    // Any result that is not a Protocal1005Parser is cast to Protocal1001Parser,
                    // so the service must deliver one of these two types.
                    if (baseResult instanceof Protocal1005Parser) {
                        Protocal1005Parser protocal1005Parser = (Protocal1005Parser) baseResult;
                        netDeviceInfos = protocal1005Parser.olHostDevArray;
                    } else {
                        Protocal1001Parser protocal1001Parser = (Protocal1001Parser) baseResult;
                        netDeviceInfos = protocal1001Parser.allBaseInfoHosts;
                    }
                    MeshNodeNumBean meshNodeNumBean = new MeshNodeNumBean();
                    meshNodeNumBean.setSn(sn);
                    // Hosts are tied to the node by access serial, compared ignoring case, unlike
                    // the case-sensitive node match above. For example, three matching hosts of
                    // which two are online give three addAllNum calls and two addOnlineNum calls.
                    for (OlHostDev netDevice : netDeviceInfos) {
                        if (netDevice.getAccess_sn().equalsIgnoreCase(sn)) {
                            meshNodeNumBean.addAllNum();
                            if (netDevice.isOnline()) {
                                meshNodeNumBean.addOnlineNum();
                            }

                        }
                    }
                    mView.showDevNum(meshNodeNumBean);
                }

                @Override
                public void onFailure(int errorCode) {
                    LogUtil.e(TAG, "获取设备失败");
                    // On failure the view still gets a bean carrying only the serial, so both
                    // outcomes end in a showDevNum call.
                    MeshNodeNumBean meshNodeNumBean = new MeshNodeNumBean();
                    meshNodeNumBean.setSn(sn);
                    mView.showDevNum(meshNodeNumBean);
                }
            });
        }else{
            mRequestService.getOlHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    ArrayList<OlHostDev> netDeviceInfos;
                    // Counts the same way as the other branch, but the primary parser type here is
                    // Protocal1000Parser.
                    if (baseResult instanceof Protocal1000Parser) {
                        Protocal1000Parser protocal1000Parser = (Protocal1000Parser) baseResult;
                        netDeviceInfos = protocal1000Parser.olHostDevArray;
                    } else {
                        Protocal1001Parser protocal1001Parser = (Protocal1001Parser) baseResult;
                        netDeviceInfos = protocal1001Parser.allBaseInfoHosts;
                    }
                    MeshNodeNumBean meshNodeNumBean = new MeshNodeNumBean();
                    meshNodeNumBean.setSn(sn);
                    for (OlHostDev netDevice : netDeviceInfos) {
                        if (netDevice.getAccess_sn().equalsIgnoreCase(sn)) {
                            meshNodeNumBean.addAllNum();
                            if (netDevice.isOnline()) {
                                meshNodeNumBean.addOnlineNum();
                            }

                        }
                    }
                    mView.showDevNum(meshNodeNumBean);
                }

                @Override
                public void onFailure(int errorCode) {
                    LogUtil.e(TAG, "获取设备失败");
                    MeshNodeNumBean meshNodeNumBean = new MeshNodeNumBean();
                    meshNodeNumBean.setSn(sn);
                    mView.showDevNum(meshNodeNumBean);
                }
            });
        }
    }

    @Override
    public void delNode(Node.MxpManageList mxpManageList) {
        // Delete, reboot and restore each forward the caller's manage list unchanged. They map the
        // outcome one-to-one onto the view's success or failed callback, and on failure the error
        // code is passed through.
        mRequestService.em_GrantNodeDel(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.delNodeSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.delNodeFailed(errorCode);
            }
        });
    }

    @Override
    public void rebootNode(Node.MxpManageList mxpManageList) {
        mRequestService.em_RebootNode(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.rebootNodeSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.rebootNodeFailed(errorCode);
            }
        });
    }

    @Override
    public void restoreNode(Node.MxpManageList mxpManageList) {
        mRequestService.em_RestoreNode(mxpManageList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.restoreNodeSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.restoreNodeFailed(errorCode);
            }
        });
    }


    @Override
    public void getSysPortInfo() {
        // Reads network port status and hands the port list from the parsed response to the view.
        mRequestService.getNetPortStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                LogUtil.d("NodeInfoWAN", "get sys port info success");
                Protocal0118Parser protocal0118Parser = (Protocal0118Parser) baseResult;
                LogUtil.d("NodeInfoWAN result : ", "" + baseResult);
                // When the parser or its port info is null, neither showSysPortInfo nor
                // getSysPortFailed is called, so the view gets no answer for this request.
                if (protocal0118Parser != null && protocal0118Parser.getSys_port_info_s() != null) {
                    List<UcMSystem.sys_port_s> sysPortList = protocal0118Parser.getSys_port_info_s().getPort2List();
                    mView.showSysPortInfo(sysPortList);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.d("NodeInfoWAN", "get sys port info fail, responseCode:" + errorCode);
                mView.getSysPortFailed(errorCode);
            }
        });
    }
}
