/*
 * Requests the router's Wi-Fi channel status and channel optimisation through the mRequestService
 * inherited from BaseModel, and forwards each result to the view supplied at construction. A
 * successful status result reaches handleWifiStatus as a Protocal0505Parser. Every failure reaches
 * ErrorHandle. For codes 4097, 4098, 82 and 83, the view also receives a placeholder parser whose
 * chan_2g_sta is 20. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.WifiAcclerate;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0505Parser;

public class WifiAccleratePresenter extends BaseModel implements WifiAcclerateContract.Presenter {

    private final WifiAcclerateContract.View mView;

    public WifiAccleratePresenter(WifiAcclerateContract.View view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getWifiChanelStatus() {
        mRequestService.getWifiChannelStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The success result must be a Protocal0505Parser; any other BaseResult subtype
                // makes this cast throw.
                Protocal0505Parser parser = (Protocal0505Parser) baseResult;
                mView.handleWifiStatus(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                // For 4097 and 4098 the placeholder status is delivered before ErrorHandle; for 82
                // and 83 it is delivered after ErrorHandle. Any other code only reaches
                // ErrorHandle.
                if (4098 == errorCode || 4097 == errorCode) {
                    Protocal0505Parser parser = new Protocal0505Parser();
                    parser.chan_2g_sta = 20;
                    mView.handleWifiStatus(parser);
                }
                mView.ErrorHandle(errorCode);
                if (errorCode == 82 || errorCode == 83) {
                    Protocal0505Parser parser = new Protocal0505Parser();
                    parser.chan_2g_sta = 20;
                    mView.handleWifiStatus(parser);
                }
            }
        });
    }

    @Override
    public void optimzeChanel() {
        mRequestService.requestWifiChannelOpti(new ICompletionListener() {
            // A successful optimisation request produces no call on the view; only failures are
            // reported.
            @Override
            public void onSuccess(BaseResult baseResult) {
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
    }
}
