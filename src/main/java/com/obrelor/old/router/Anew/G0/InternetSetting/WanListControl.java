/*
 * Shows WAN settings through the view: it loads the WAN config, commits a new config with delayed
 * retries, and checks whether any WAN link is connected. Each call goes through the request
 * service from BaseModel, and an ICompletionListener callback hands the result or a fallback to
 * the view. setWanCfg stores its config in mWanCfg so that each retry resends it, while count
 * tracks failures across those calls. start only runs the status check.
 */
package com.obrelor.old.router.Anew.G0.InternetSetting;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WanListControl extends BaseModel implements WanListContract.IWanListPresenter {

    private WanListContract.IView mView;
    //default time = 1000 millis
    private final int DEFAULT_DELAY_TIME = 1000;
    /**
     * Failures at count 0, 1 and 2 each schedule a retry, so a config that keeps failing is sent
     * four times before showSetFailed.
     */
    private final int MAX_RETRY_COUNT = 3;
    //try operate times
    private int count;

    /**
     * Last config given to setWanCfg; retryCommitWanCfg sends this one again.
     */
    private Wan.WanCfg mWanCfg;


    public WanListControl(WanListContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        checkWanStatus();
    }

    @Override
    public void getWanConfig() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser parser = (Protocal1802Parser)result;
                Wan.WanCfg wanCfg = parser.getWanCfg();
                if (mView != null) {
                    mView.showWanConfig(wanCfg);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    // A null config tells the view the load failed.
                    mView.showWanConfig(null);
                }
            }
        });
    }

    private void retryCommitWanCfg() {
        // After DEFAULT_DELAY_TIME it calls setWanCfg on the main thread, so the retry runs
        // through the same success and failure handling.
        Observable.timer(DEFAULT_DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        setWanCfg(mWanCfg);
                    }
                });
    }

    @Override
    public void setWanCfg(final Wan.WanCfg wanCfg) {
        mWanCfg = wanCfg;
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // count goes back to 0 here, on success, and after the final failed attempt.
                count = 0;
                if (mView != null) {
                    mView.showSetSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (count < MAX_RETRY_COUNT) {
                    //retry
                    retryCommitWanCfg();
                    // The timer fires later than this line, so the retried attempt already sees
                    // the raised count.
                    count++;
                } else {
                    count = 0;
                    if (mView != null) {
                        mView.showSetFailed(errorCode);
                    }
                }
            }
        });
    }

    @Override
    public void checkWanStatus() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1804Parser parser = (Protocal1804Parser)result;
                boolean isConnected = false;
                Wan.nWanDiag wanDiag = parser.getnWanDiag();
                if (wanDiag != null) {
                    // One entry with CONNECTED status is enough. A null diag or an empty list
                    // leaves isConnected false.
                    for (Wan.WanDiag wan : wanDiag.getDiagsList()) {
                        if (wan.getStatus() == Wan.MESH_CONN_STA.CONNECTED) {
                            isConnected = true;
                            break;
                        }
                    }
                }
                mView.showWanConnected(isConnected);
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed request is shown the same way as a disconnected WAN.
                mView.showWanConnected(false);
            }
        });
    }

    @Override
    public void pause() {

    }
}
