/*
 * Saves a Wi-Fi timer schedule to the router and then moves the screen on. saveWifiCloseTime
 * passes the status, start time, end time and day fields of the given parser to the request
 * service inherited from BaseModel. On success the view is sent to WifiTimeSwitchActivity, and on
 * failure the response code goes to the view's ErrorHandle.
 */
package com.obrelor.old.router.Anew.WifiCloseTime;

import com.obrelor.old.router.Anew.WifiTimeSwitch.WifiTimeSwitchActivity;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser;

public class WifiCloseTimePresenter extends BaseModel implements WifiCloseTimeContract.Presenter {
    private final WifiCloseTimeContract.View mView;


    public WifiCloseTimePresenter(WifiCloseTimeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void saveWifiCloseTime(Protocal0702Parser p) {
        mRequestService.setWirelessTimerStatus(p.status, p.start_time, p.end_time, p.day, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult responce) {
                mView.toNextActivity(WifiTimeSwitchActivity.class);
            }

            @Override
            public void onFailure(int respcode) {
                mView.ErrorHandle(respcode);
            }
        });
    }
}
