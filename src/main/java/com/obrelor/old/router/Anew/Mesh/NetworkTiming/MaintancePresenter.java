/*
 * Links the maintenance view to the inherited request service. A fetch hands the parsed reply or
 * the error code to the view. A save that succeeds starts a fresh fetch before confirming, so the
 * view is refreshed from the router's stored config.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkTiming;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2304Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MaintancePresenter extends BaseModel implements MaintanceContract.maintancePresenter {
    MaintanceContract.maintanceView mView;
    public MaintancePresenter(MaintanceContract.maintanceView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getMaintance() {
        mRequestService.GetAutoMaintainCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes this request always completes with a Protocal2304Parser; any
                // other BaseResult subtype would throw ClassCastException here.
                Protocal2304Parser parser = (Protocal2304Parser) result;
                mView.showGetSuccess(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showGetFailed(errorCode);
            }
        });
    }
    @Override
    public void setMaintance(Advance.AutoMaint autoMaint) {
        mRequestService.SetAutoMaintainCfg(autoMaint, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The reload is asynchronous, so showSetSuccess runs first and the refreshed
                // values arrive later through showGetSuccess.
                getMaintance();
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showSetFailed(errorCode);
            }
        });
    }

}
