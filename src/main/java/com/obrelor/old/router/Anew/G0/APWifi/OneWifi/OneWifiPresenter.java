/*
 * Carries the single-WiFi screen's two router calls through mRequestService, inherited from
 * BaseModel, and reports each answer to the view given to the constructor. getApManage hands the
 * fetched AP_MANAGE to showWifi. setWifi sends the edited AP_MANAGE and answers with setSuccess. A
 * failure of either call lands in setFail, and start and pause do nothing.
 */
package com.obrelor.old.router.Anew.G0.APWifi.OneWifi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

public class OneWifiPresenter extends BaseModel implements OneWifiContract.oneWifiPrsenter {

    /**
     * View that every callback reports to; it is set once in the constructor.
     */
    OneWifiContract.oneWifiView mView;

    public OneWifiPresenter(OneWifiContract.oneWifiView view) {
        mView = view;
    }

    @Override
    public void getApManage() {
        // The result is cast to Protocal2808Parser. On failure the view is told through setFail.
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showWifi(parser.getAp_manage());
            }

            @Override
            public void onFailure(int statusCode) {
                mView.setFail();
            }
        });
    }

    @Override
    public void setWifi(G0.AP_MANAGE ap_manage) {
        // the message holds WiFi passwords, so only the call itself is logged
        LogUtil.d("999999","setWifi");
        // The whole AP_MANAGE is sent, not only the changed entry, so the caller must pass the
        // complete list with the edit already applied.
        mRequestService.setAllWifi(ap_manage, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int statusCode) {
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
