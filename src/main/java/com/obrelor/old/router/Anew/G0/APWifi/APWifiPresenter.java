/*
 * Forwards the screen's fetch and save requests to the inherited request service and sends the
 * answers back to the view. A fetch hands its reply to showAP as a Protocal2808Parser; a failed
 * fetch does nothing, so any loading dialog stays up. A successful save starts a new fetch and
 * then reports success; a failed save reports failure.
 */
package com.obrelor.old.router.Anew.G0.APWifi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

public class APWifiPresenter extends BaseModel implements APWifiContract.apWifiPrsenter {
    APWifiContract.apWifiView mView;

    public APWifiPresenter(APWifiContract.apWifiView view) {
        this.mView = view;
    }

    @Override
    public void getApManage() {
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast expects the reply to be a Protocal2808Parser; any other type would
                // throw ClassCastException here.
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showAP(parser);
            }

            @Override
            public void onFailure(int error) {

            }
        });
    }

    @Override
    public void setAllWifi(G0.AP_MANAGE apmanage) {
        LogUtil.d("apmanage", "" + apmanage);
        mRequestService.setAllWifi(apmanage, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Fetching again lets showAP replace the list with what the router now holds.
                getApManage();
                mView.setSuccess();
            }

            @Override
            public void onFailure(int error) {
                mView.setFail();
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }
}
