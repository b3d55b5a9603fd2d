/*
 * Polls the router's online-host list and pushes the state of one device, picked by its MAC, into
 * the view. start() sets the running flag and sends the first request. Each reply, success or
 * failure, schedules another request three seconds later through a one-shot Rx timer, so polling
 * forms a chain rather than a fixed-rate loop. The chain goes on only while isCountinueSend is
 * true. pause() clears the flag and cancels the timer that is waiting. For a matched host the view
 * gets a title, the trust and offline switch, the up and down rates, and the connection info.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ConnectedOneDeviceSpeedPresente extends BaseModel implements ConnectedOneDeviceConstract.ConnectedOneDevPresente {
    ConnectedOneDeviceConstract.ConnectedOneDevUpView mView;
    String mac;
    boolean isCountinueSend;
    /**
     * Holds the one pending timer subscriber so that pause() or the next timer can cancel it.
     */
    Subscriber mSubscriber;


    /**
     * Registers itself with the view straight away, so the view holds this presenter before
     * start() is called.
     */
    protected ConnectedOneDeviceSpeedPresente(ConnectedOneDeviceConstract.ConnectedOneDevUpView view, String mac) {
        mView = view;
        this.mac = mac;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Set before the first request so that the timer which follows its reply goes on to poll
        // again.
        isCountinueSend = true;
        initView();
    }

    @Override
    public void pause() {
        // Cleared first, so a reply still in flight schedules a timer whose onCompleted does
        // nothing.
        isCountinueSend = false;
        if (null != mSubscriber && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
    }

    /**
     * Fires once after 3 seconds on the main thread. Only onCompleted acts: it polls again unless
     * pause() has cleared the flag. Errors and ticks are ignored.
     */
    private void delayGetHost() {
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (isCountinueSend) {
                    initView();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onStart() {
                // Cancels any timer still waiting before storing this one, so overlapping replies
                // cannot start parallel polling chains.
                if (null != mSubscriber && !mSubscriber.isUnsubscribed())
                    mSubscriber.unsubscribe();
                mSubscriber = this;
                super.onStart();
            }
        });
    }


    private void initView() {
        mRequestService.getOlHosts(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Assumes getOlHosts always answers with a Protocal1000Parser; any other result
                // type throws ClassCastException here.
                Protocal1000Parser parser = (Protocal1000Parser) baseResult;
                ArrayList<OlHostDev> createDevices = parser.olHostDevArray;
                // Matched by exact, case-sensitive MAC string. An empty list shows the device as
                // offline, as a list without it does.
                if (createDevices.isEmpty()) {
                    mView.showSpeedRate("0", "0", 0);
                    mView.showOnlineTipsSwitch(true, 8);
                    mView.showDeviceInfo(mac, "0.0.0.0", -1, 0);
                }
                for (OlHostDev dev : createDevices) {
                    if (dev.getMac().equals(mac)) {
                        mView.showTitle(dev.getHostDeviceName());
                        // The ternary binds looser than ||, so the second argument is 8 when the
                        // access type is 0 or 2 or the host is offline, and 0 otherwise. The trust
                        // switch is on when the trust value is 0.
                        mView.showOnlineTipsSwitch(dev.getTrust() == 0, dev.getAccess_type() == 0 ||
                                dev.getAccess_type() == 2 || dev.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE ? 8 : 0);
                        // The state argument is 1 only for ONLINE. Any other state passes 0, and
                        // the fragment then shows its zero-line views instead of the rates.
                        mView.showSpeedRate("" + dev.getCurr_up_rate(), "" + dev.getCurr_down_rate(),
                                dev.getState() == CmdRouterListAResult.DevInfo.OnlineState.ONLINE ? 1 : 0);
                        // An offline host reports connection type -1 whatever its access type is,
                        // which hides the band label in the fragment.
                        mView.showDeviceInfo(dev.getMac(), dev.getIp(),
                                dev.getState() == CmdRouterListAResult.DevInfo.OnlineState.OFFLINE ? -1 : dev.getAccess_type(),
                                dev.getOnline_time());
                        // Stops at the first host whose MAC matches, so later duplicates are
                        // ignored.
                        break;
                    } else {
                        // Reaching the last entry without a match shows the device as offline with
                        // zero rates. The trust flag is taken from the placeholder for this MAC.
                        if (createDevices.indexOf(dev) == createDevices.size() - 1) {
                            //no local device
                            OlHostDev dev1 = new OlHostDev(11);
                            dev1.setMac(mac);
                            dev1.setState(CmdRouterListAResult.DevInfo.OnlineState.OFFLINE);
                            mView.showSpeedRate("0", "0", 0);
                            mView.showOnlineTipsSwitch(dev1.getTrust() == 0, 8);
                            mView.showDeviceInfo(dev1.getMac(), "0.0.0.0", -1, 0);
                        }
                    }
                }
                delayGetHost();
            }

            @Override
            public void onFailure(int error) {
                // A failed request still schedules the next poll, so temporary errors do not stop
                // updates.
                delayGetHost();
                mView.ErrorHandle(error);
            }
        });
    }
}
