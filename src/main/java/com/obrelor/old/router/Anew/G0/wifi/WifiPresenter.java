/*
 * Passes the G0 Wi-Fi read and save requests to mRequestService, which comes from BaseModel, and
 * turns each asynchronous completion into one call on the view. start and pause do nothing, so
 * requests go out only when the view calls getWlanCfg or setWlanCfg.
 */
package com.obrelor.old.router.Anew.G0.wifi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

/** Reads (1901) and saves (1900) the G0 router's Wi-Fi and tells the screen the outcome. */
public class WifiPresenter extends BaseModel implements WifiContract.wifiPrsenter {
    private final WifiContract.wifiView mView;

    public WifiPresenter(WifiContract.wifiView view) {
        mView = view;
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
            public void onSuccess(BaseResult result) {
                // If the listener reports success with a null result, the view gets a read failure
                // with the fixed code 546 instead of a null parser.
                Protocal1901Parser parser = (Protocal1901Parser) result;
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
            public void onSuccess(BaseResult result) {
                // A save needs no reply content, so any success result is reported as saved.
                mView.saveSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                mView.saveFailed(errorCode);
            }
        });
    }
}
