/*
 * Submits a WAN configuration to the router, then polls its WAN diagnosis until the link connects
 * or a failure becomes final, and reports each outcome to the view. submitWanCfg starts the chain.
 * Each poll either ends it or schedules another poll three seconds later. The pending retry is
 * kept in subscribe, so pause can cancel it and start can resume polling. Retry limits come from
 * two counters that grow across polls and are zeroed whenever polling ends through resetCount.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia;

import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设置俄罗斯接入
 */
public class GuideRussiaPresenter extends BaseModel implements GuideRussiaContract.guideRussiaPresenter {

    GuideRussiaContract.guideRussiaView mView;

    /**
     * Timer for the next poll; it stays null until the first retry.
     */
    private Subscription subscribe;
    private Wan.MESH_CONN_STA mStatus;
    private Wan.MESH_CONN_ERR errcode;
    private int mGetMeshIdSum = 0;

    /**
     * Polls spent while not yet connected; once it reaches 10, the view is shown a trouble type
     * instead.
     */
    private int mCheckWanDiagSum = 0;

    /**
     * Retries spent on server or no-response errors, capped at 5.
     */
    private int mIgnoreCount = 0;

    /**
     * Set by pause when it cancels a waiting retry, so that start polls again once.
     */
    private boolean mResumeWanDiag = false;

    public GuideRussiaPresenter(GuideRussiaContract.guideRussiaView view) {
        mView = view;
    }

    @Override
    public void start() {
        if (mResumeWanDiag) {
            mResumeWanDiag = false;
            getWanDiag();
        }
    }

    @Override
    public void pause() {
        // Acts only while a retry is still waiting; a diagnosis request already sent through
        // mRequestService is not cancelled.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            mResumeWanDiag = true;
        }
    }

    /**
     * 入网诊断次数重置为0
     */
    private void resetCount() {
        mGetMeshIdSum = 0;
        mCheckWanDiagSum = 0;
        mIgnoreCount = 0;
        mView.hidePopwindow();
    }

    private void retryWanDiag() {
        // Waits 3 seconds, then polls on the main thread. The error path also polls, so a timer
        // failure still continues the loop.
        subscribe = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getWanDiag();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getWanDiag();
                    }
                });
    }

    @Override
    public void submitWanCfg(Wan.WanCfg config) {
        mRequestService.SetWanCfg(config, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getWanDiag();
            }

            @Override
            public void onFailure(int code) {
                // Code 4098 also triggers Utils.resetLocalIP before the failure toast and popup
                // hide.
                if(code == 4098){
                    Utils.resetLocalIP();
                }
                CustomToast.ShowCustomToast(R.string.usb_tip_operation_failed);
                mView.hidePopwindow();
            }
        });
    }

    private void getWanDiag() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the first diagnosis entry is read; an empty list would make getDiags(0)
                // throw.
                Wan.WanDiag wanDiag = ((Protocal1804Parser)result).getnWanDiag().getDiags(0);
                mStatus = wanDiag.getStatus();
                errcode = wanDiag.getErrcode();
                // An authentication error is final. The error area is shown with no retry, and the
                // counters are reset.
                if (errcode == Wan.MESH_CONN_ERR.AUTH_ERROR) {
                    resetCount();
                    mView.isErrorVisible(View.VISIBLE);
                    return;
                }
                // Server and no-response errors are checked before the status, so they take
                // precedence. After 5 retries the view gets SERVER_ERROR's ordinal even if the
                // last error was NORESP.
                if (errcode == Wan.MESH_CONN_ERR.SERVER_ERROR || errcode == Wan.MESH_CONN_ERR.NORESP) {
                    if (mIgnoreCount < 5) {
                        retryWanDiag();
                        mIgnoreCount ++;
                    } else {
                        resetCount();
                        mView.showTroubleType(Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal(), -1);
                    }
                    return;
                }
                switch (mStatus) {
                    case DISCONNECT: //未连接
                    case DIALING://正在拨号
                    case CONNECTING: //连接中
                        // Example: the 11th poll that finds one of these states sees the counter
                        // at 10 and reports trouble (0, 3), after ten 3-second waits.
                        if (mCheckWanDiagSum < 10) {
                            retryWanDiag();
                            mCheckWanDiagSum ++;
                        } else {
                            resetCount();
                            mView.showTroubleType(0, 3);
                        }
                        break;
                    case CONNECTED://已连接
                        // Connected: the view advances and no further poll is scheduled.
                        mView.showNextStep();
                        break;
                    case UNPLUGED://未插网线
                        resetCount();
                        mView.showTroubleType(0, 0);
                        break;
                    // Any other status stops polling silently, apart from resetCount hiding the
                    // popup.
                    default:
                        resetCount();
                        break;
                }
            }

            @Override
            public void onFailure(int code) {
                // A failed diagnosis request stops polling with no retry.
                resetCount();
            }
        });
    }
}
