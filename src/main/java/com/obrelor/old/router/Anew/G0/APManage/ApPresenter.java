/*
 * Hands both AP requests to the request service inherited from BaseModel and routes each callback
 * to a view method. A fetch result is cast to Protocal2808Parser and passed to showAP, and a fetch
 * failure goes to ErrorHandle with its code. A save ends in setSuccess or setFail, and the failure
 * code is not passed on.
 */
package com.obrelor.old.router.Anew.G0.APManage;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class ApPresenter extends BaseModel implements ApContract.apPrsenter {
    ApContract.apView mView;

    public ApPresenter(ApContract.apView mView) {
        this.mView = mView;
    }

    public void getApManage() {
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast requires getApInfo to produce this parser type. Any other result type
                // throws ClassCastException here, before the view is called.
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showAP(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }
    /**
     * The message is sent as given. ApActivity builds it with only the enable flag and a
     * timestamp.
     */
    public void setApManage(G0.AP_MANAGE ap_manage){
        mRequestService.setApManage(ap_manage, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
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
