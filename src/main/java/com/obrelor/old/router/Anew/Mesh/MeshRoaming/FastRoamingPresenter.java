/*
 * Reads and writes the router's fast roaming setting through mRequestService, inherited from
 * BaseModel, and passes each outcome to the view. Reads go through GetWlRoaming and hand the
 * enable flag to showRoamingStatus, or report an error code through showRoamingError. Writes send
 * the given message with SetWlRoaming and answer with setResultOk or setResultError. The view is
 * held from construction and is called from every completion callback.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRoaming;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1904Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

public class FastRoamingPresenter extends BaseModel implements FastRoamingContract.fastRoamingPresenter{

    FastRoamingContract.fastRoamingView mView;

    public FastRoamingPresenter(FastRoamingContract.fastRoamingView mView) {
        this.mView = mView;
    }
    @Override
    public void getRoamingStatus() {
        mRequestService.GetWlRoaming(new ICompletionListener(){
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes the read reply is parsed as a Protocal1904Parser; any other
                // BaseResult subclass would throw ClassCastException here.
                Wlan.WlanRoaming wlanRoaming = ((Protocal1904Parser) result).getWlanRoaming();
                if (wlanRoaming!=null){
                    boolean enable = wlanRoaming.getEnable();
                    mView.showRoamingStatus(enable);
                }else {
                    // missing roaming data is reported with error code 546
                    mView.showRoamingError(546);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Passes the transport's response code through unchanged.
                mView.showRoamingError(responseCode);
            }
        });
    }

    @Override
    public void setRoamingStatus(Wlan.WlanRoaming wlanRoaming) {
        mRequestService.SetWlRoaming(wlanRoaming, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Success carries no payload that is checked; the view keeps the state it already
                // shows.
                mView.setResultOk();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setResultError(responseCode);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
