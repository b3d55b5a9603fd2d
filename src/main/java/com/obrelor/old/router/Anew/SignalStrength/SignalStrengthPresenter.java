/*
 * Connects the signal-strength view to the inherited request service. Each presenter method sends
 * one asynchronous request, and its listener passes the parsed result or the error code back to
 * the view. A failed Wi-Fi info request still goes on to request signal strength. The Wi-Fi info
 * result also updates the shared Constants.HAS_5G flag. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.SignalStrength;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0507Parser;
import com.obrelor.router.network.net.util.LogUtil;

public class SignalStrengthPresenter extends BaseModel implements SignalStrengthContract.Presenter {

    private final SignalStrengthContract.View mView;

    public SignalStrengthPresenter(SignalStrengthContract.View view) {
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void getWifiInfo() {
        mRequestService.getWifiBasic(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast relies on the Wi-Fi basic request always answering with a
                // Protocal0501Parser.
                Protocal0501Parser parser = (Protocal0501Parser) baseResult;
                // The static flag is shared across the app and is true only for exactly two
                // wifiDetail entries; one or three entries give false.
                Constants.HAS_5G = parser.wifiDetail.length == 2;
                mView.handleWifiInfo(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
                // After reporting the error, the strength request is still sent so the view can
                // show strength data. The success path does not chain this call.
                getSignalStrength();
            }
        });
    }

    @Override
    public void getSignalStrength() {
        mRequestService.getWifiStrength(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0507Parser parser = (Protocal0507Parser) baseResult;
                mView.handleSignalStrength(parser);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void setSignalStrength(int wifi_2g_power) {
        LogUtil.e("wifi_2g", wifi_2g_power + "");
        mRequestService.setWifiStrength(wifi_2g_power, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.handleSetStrengthSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                // These four codes reach the view as a success, and ErrorHandle is not called for
                // them.
                if (errorCode == 82 || errorCode == 83 || errorCode == 84 || errorCode == 85) {
                    mView.handleSetStrengthSuccess();
                } else {
                    // Any other code goes first to the screen's failure handler and then to the
                    // general ErrorHandle.
                    mView.handleSetStrengthFailur(errorCode);
                    mView.ErrorHandle(errorCode);
                }
            }
        });

    }

    @Override
    public void pause() {

    }
}
