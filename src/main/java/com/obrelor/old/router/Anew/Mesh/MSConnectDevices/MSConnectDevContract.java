/*
 * Defines the two-way contract for the connected-devices screen: the presenter fetches the host
 * list and remark names, and the view receives lists, counts and errors and supplies the node SN
 * and name that scope the list.
 */
package com.obrelor.old.router.Anew.Mesh.MSConnectDevices;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class MSConnectDevContract {
    interface msConnectDevPresenter extends BasePresenter{
        //获取设备列表
        void getHostList();
        //获取备注名
        void getRemarks();
    }
    /**
     * The view also feeds data back, because the presenter reads getCheckNodeSn and
     * getCheckNodeName on each load.
     */
    interface msConnectDevView extends BaseView<msConnectDevPresenter> {
        //显示错误
        void showError(int respCode);
        //显示所有设备列表
        void showHostList(List<Onhosts.hostInfo> hostInfos);
        //显示所有mesh节点信息
        void showNodeList(List<Node.MxpInfo>nodeList);
        //显示在线率
        void showOnlineNum(String text);
        //显示备注名称
        void showRemarks(List<Onhosts.DevicMarks> devicMarks);
        //获取备注名失败
        void showRemarksFailed(int respCode);
        //获取要查看设备的节点SN
        String getCheckNodeSn();
        //获取要查看设备的节点名称
        String getCheckNodeName();
    }

}
