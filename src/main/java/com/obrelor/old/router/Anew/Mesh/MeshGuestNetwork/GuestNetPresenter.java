/*
 * Fetches data for the guest network view: the master node's firmware version, the pldt flag from
 * the system basic info, and the guest WLAN config. It also saves a new guest config. Each method
 * sends one request through the inherited request service and hands the parsed result to the view
 * in its callback. After a successful save, the config is fetched again so the view refreshes. The
 * save success is shown at once, without waiting for that second fetch to return.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuestNetwork;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1903Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

public class GuestNetPresenter extends BaseModel implements GuestNetContract.guestNetPresenter {
    GuestNetContract.guestNetView mView;

    public GuestNetPresenter(GuestNetContract.guestNetView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getMasterDev() {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the first node with role 1 reports its firmware version. If no node has
                // that role, if the list is null or empty, or if the request fails, the view is
                // not called at all.
                final List<Node.MxpInfo> devList=((Protocal1700Parser)result).getMeshNodeList().getNodeList();
                if (devList!=null&&devList.size()>0){
                    for (Node.MxpInfo mMxpInfo:devList){
                        if (mMxpInfo.getRole()==1){//主节点
                            mView.getMeshSoftVer(mMxpInfo.getFwversion());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    @Override
    public void getPLDT() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The sign is set only when pldt is exactly 1. Any other value, and any request
                // failure, clears it, so the view gets a true or false answer in every case.
                if (((Protocal0100Parser) result).pldt==1){
                    mView.setPH_Sign(true);
                }else{
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setPH_Sign(false);
            }
        });
    }

    @Override
    public void getGuestCfg() {
        mRequestService.GetGuestWlanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1903Parser parser=(Protocal1903Parser)result;
                // A null result casts to a null parser and is reported with the fixed code 546
                // instead of being passed on.
                if (parser!=null){
                    mView.showSetting(parser);
                }else{
                    mView.showError(546);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }

        });
    }

    @Override
    public void setGuestCfg(Wlan.WlanCfgAll guestSetting) {
        mRequestService.SetGuestWlanCfg(guestSetting, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The fetch is only started here, so showSaveSuccess runs before the refreshed
                // config reaches showSetting.
                getGuestCfg();
                mView.showSaveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSaveFailed();
            }
        });
    }
}
