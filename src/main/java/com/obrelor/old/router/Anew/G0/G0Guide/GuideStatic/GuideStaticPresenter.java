/*
 * Sends a WAN configuration, then polls the router's WAN diagnosis until entry 0 reports
 * connected. setWanCfg stores and sends the config. A 0x1002 failure resets the local IP and
 * resends after 1.5 s, up to 5 times, while any other failure goes to showErroCode. After a
 * successful send, getWanDiag runs. A non-SUCCESS error code is re-queried at once, up to 5 times,
 * and connecting states re-poll every 3 s through circleRequest, up to 10 times. reset zeroes the
 * counters and hides the popup; pause cancels a pending poll and start resumes it.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuideStaticPresenter extends BaseModel implements GuideStaticContract.guideStaticPresenter {
    GuideStaticContract.guideStaticView mView;
    /**
     * Kept so that retrySubmit can resend the same config.
     */
    private Wan.WanCfg mWanCfg;
    private Subscription subscribe;
    /**
     * Set only when pause cancelled a timer that was still pending.
     */
    private boolean mPollPaused = false;
    private int mErrorCount = 0;
    private int count = 0;
    private int circle = 0;
    /**
     * Counts the immediate re-queries made after a diagnosis reports an error.
     */
    private int mIgonre = 0;

    public GuideStaticPresenter(GuideStaticContract.guideStaticView view) {
        mView = view;
    }

    @Override
    public void start() {
        if (mPollPaused) {
            mPollPaused = false;
            circleRequest();
        }
    }

    @Override
    public void pause() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            mPollPaused = true;
        }
    }

    private void reset() {
        mErrorCount = 0;
        count = 0;
        circle = 0;
        mIgonre = 0;
        mView.hidePopWindow();
    }

    /**
     * 请求失败重试
     */
    private void retrySubmit() {
        // Resends the stored config 1.5 s later. With none stored, it only resets.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mWanCfg != null){
                            setWanCfg(mWanCfg);
                        }else {
                            reset();
                        }
                    }
                });
    }

    /**
     * wan口检测
     * <p>
     * 3秒后发一次
     */
    private void circleRequest() {
        // The Subscription is stored so pause can cancel it. The error branch also runs a
        // diagnosis, so the poll does not stall.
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
    public void setWanCfg(Wan.WanCfg mWanCfg) {

        this.mWanCfg = mWanCfg;
        mRequestService.SetWanCfg(mWanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getWanDiag();
            }

            @Override
            public void onFailure(int respCode) {
                // For 0x1002 the same config is sent again 1.5 s after Utils.resetLocalIP(), up to
                // 5 times; any other code goes to the view.
                if (respCode == 0x1002) {
                    Utils.resetLocalIP();
                    // The count is checked before it is incremented, so 5 resends follow the first
                    // send. The sixth 0x1002 failure only resets and shows no error.
                    if (mErrorCount < 5) {
                        retrySubmit();
                        mErrorCount++;
                    } else {
                        reset();
                    }
                } else {
                    // Other codes go straight to the view without retry or reset, so the counters
                    // keep their values.
                    mView.showErroCode(respCode);
                }
            }
        });
    }

    private Wan.MESH_CONN_STA mStatus;
    private Wan.MESH_CONN_ERR errcode;

    private void getWanDiag() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the diagnosis for index 0 is read.
                Wan.WanDiag mWanDiag = ((Protocal1804Parser) result).getnWanDiag().getDiags(0);
                mStatus = mWanDiag.getStatus();
                errcode = mWanDiag.getErrcode();
                // Any error other than SUCCESS, authentication included, is re-queried at once
                // with no 3 s delay. After 5 such re-queries, the next error resets with no view
                // message.
                if(errcode != Wan.MESH_CONN_ERR.SUCCESS){
                    if (mIgonre <  5) {
                        getWanDiag();
                        mIgonre++;
                        return;
                    }
                    reset();
                    return;
                }

                switch (mStatus) {
                    case CONNECTED:
                        // Connected ends polling without reset, so the counters keep their values.
                        mView.showNextStep();
                        break;
                    case DISCONNECT:
                    case CONNECTING:
                    case DIALING:
                        // Up to 10 re-polls run 3 s apart, about 30 s. The eleventh such answer
                        // shows trouble type 0 with detail 3.
                        if (circle < 10) {
                            circleRequest();
                            circle++;
                            break;
                        }
                        reset();
                        mView.showTroubleType(0,3);
                        break;
                    case UNPLUGED:
                        // Unplugged stops at once and shows trouble type 0 with detail 0.
                        reset();
                        mView.showTroubleType(0,0);
                        break;
                    default:
                        // Any other status resets without a view message.
                        reset();
                        break;

                }

            }

            @Override
            public void onFailure(int respCode) {
                // A failed diagnosis request ends polling with no retry.
                reset();
            }
        });
    }
}
