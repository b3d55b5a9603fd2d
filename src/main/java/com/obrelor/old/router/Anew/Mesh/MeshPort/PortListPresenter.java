/*
 * Presenter for the port-forwarding list. It requests the rule list and the device remark list
 * from the request service and passes each result or failure code to the view. getPortList reads
 * the reply as a Protocal2300Parser and forwards its rules to showPortList. getRemarks reads a
 * Protocal2002Parser. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2300Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class PortListPresenter extends BaseModel implements PortListContract.portPresenter {

    PortListContract.portView mView;

    public PortListPresenter(PortListContract.portView mView) {
        this.mView = mView;

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getPortList() {
         mRequestService.GetPortFwdCfg(new ICompletionListener() {
             private List<Advance.PortFwdCfg> portList;

             @Override
             public void onSuccess(BaseResult result) {
                 portList = ((Protocal2300Parser) result).getPortFwdList().getRuleList();
                 mView.showPortList(portList);
             }

             @Override
             public void onFailure(int responseCode) {
                 mView.showError(responseCode);
             }
         });
    }

    @Override
    public void getRemarks() {
        mRequestService.GetRemarkList(new ICompletionListener() {
            private List<Onhosts.DevicMarks> marksList;

            @Override
            public void onSuccess(BaseResult result) {
                // With no mark list in the reply, showRemarksFailed(-1) is called and showRemarks
                // still follows. marksList is a field of this per-call listener, so in that case
                // showRemarks receives null.
                Onhosts.DeviceMarkList deviceMarkList = ((Protocal2002Parser) result).getDeviceMarkList();
                if (deviceMarkList != null) {
                    marksList = deviceMarkList.getMarksList();
                } else {
                    mView.showRemarksFailed(-1);
                }
                mView.showRemarks(marksList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showRemarksFailed(responseCode);
            }
        });
    }
}
