/*
 * Sends the settings screen's requests through the mRequestService inherited from BaseModel and
 * turns each asynchronous answer into a call on the stored view. getWlanCfg and setWlanCfg report
 * either success or an error code. getMasterDev reports the firmware version of the first node
 * whose role is 1. getPLDT answers with a boolean on both of its paths. The presenter keeps no
 * state besides the view, so its requests can be issued in any order.
 */
package com.obrelor.old.router.Anew.Mesh.MeshWiFi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

public class WiFiSettingPresenter extends BaseModel implements WiFiSettingContract.wifiSettingPresenter{
    /**
     * Set once in the constructor and used by every callback below without a null check.
     */
    WiFiSettingContract.wifiSettingView mView;
    public WiFiSettingPresenter(WiFiSettingContract.wifiSettingView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getWlanCfg() {
        mRequestService.GetWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // A null result casts to null, so a success with no body takes the failure path
                // with the fixed code 546 instead of reaching getSuccess.
                Protocal1901Parser parser = (Protocal1901Parser) baseResult;
                if (parser != null) {
                    mView.getSuccess(parser);
                } else {
                    mView.getFaild(546);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                mView.getFaild(errorCode);
            }
        });
    }

    @Override
    public void setWlanCfg(Wlan.WlanCfgAll wlanCfgAll) {
        mRequestService.SetWlanCfg(wlanCfgAll, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.saveFailed(errorCode);
            }
        });
    }

    @Override
    public void getMasterDev() {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Goes from the result to its mesh node list, then to the plain list of node
                // infos.
                List<Node.MxpInfo> nodeList = ((Protocal1700Parser)baseResult).getMeshNodeList().getNodeList();
                // With an empty list, or with no node of role 1, the view gets no callback at all.
                if (nodeList != null && nodeList.size()>0){
                    // Role 1 marks the master node
                    for (Node.MxpInfo info:nodeList){
                        if (info.getRole() == 1){
                            mView.getMeshSoftVer(info.getFwversion());
                            // Returns after the first match, so only one version is reported even
                            // if several nodes have role 1.
                            return;
                        }
                    }
                }
            }

            // Failures are dropped here, so getMeshSoftVer is simply not called.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Override
    public void getPLDT() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0100Parser parser = (Protocal0100Parser) baseResult;
                // Only a pldt value of exactly 1 sets the sign; 0, 2 or any other value clears it.
                if (parser.pldt == 1){
                    mView.setPH_Sign(true);
                }else {
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed request is treated like a non-1 value, so the view receives setPH_Sign
                // on both the success and the failure path.
                mView.setPH_Sign(false);
            }
        });
    }
}
