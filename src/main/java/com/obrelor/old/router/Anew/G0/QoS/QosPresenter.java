/*
 * Bridges the QoS view to the request service inherited from BaseModel: each contract call issues
 * one asynchronous request and forwards its outcome to the view. The view must also be a
 * BaseActivity, because the loading dialog is shown and hidden through that cast. The dialog
 * opened by getWanCfg is hidden only in getQos's callbacks.
 */
package com.obrelor.old.router.Anew.G0.QoS;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class QosPresenter extends BaseModel implements QosContract.qosPresenter {

    QosContract.qosView mView;

    public QosPresenter(QosContract.qosView view){
        mView = view;
    }

    @Override
    public void getWanCfg() {
        ((BaseActivity)mView).showLoadingDialog();
        mRequestService.getRouterInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes getRouterInfo completes with a Protocal2804Parser; any other
                // result type throws here.
                Protocal2804Parser router=(Protocal2804Parser) result;
                G0.ROUTE_INFO routeInfo= router.getWanCfg();
                mView.getWanOk(routeInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure the view receives null instead of route info, so getWanOk must accept
                // null.
                mView.getWanOk(null);
            }
        });
    }

    @Override
    public void getQos() {
        mRequestService.GetQOS(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                ((BaseActivity)mView).hideLoadingDialog();
                mView.setView((Protocal2308Parser)result);
            }

            @Override
            public void onFailure(int errorCode) {
                ((BaseActivity)mView).hideLoadingDialog();
            }
        });
    }

    @Override
    public void setQos(Advance.QosRule qosRule) {
        mRequestService.SetQOS(qosRule,new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.saveFail(errorCode);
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
