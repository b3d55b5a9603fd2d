/*
 * Polls the WAN line status until a cable is detected, then asks the view to move on. start clears
 * both stop flags and sends the first query. A negative answer or a failed request schedules
 * another query 2000 ms later on the main thread. pause ends the loop by clearing isContinue and
 * cancelling the pending timer, and detachView makes any later checkWanStatus return at once.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GuideNoWanPresenter extends BaseModel implements GuideNoWanContract.guideNoWanPresenter {
    GuideNoWanContract.guideNoWanView mView;
    /**
     * The timer that is currently waiting; kept so that pause and the next retry can cancel it.
     */
    private Subscriber mSubscrib;

    private int mDelayTime = 2000;
    /**
     * Read when the timer fires, so a retry scheduled before pause sends no new query.
     */
    private boolean isContinue;
    private boolean isActivityDestroy;

    public GuideNoWanPresenter(GuideNoWanContract.guideNoWanView view) {
        this.mView = view;
    }

    @Override
    public void start() {
        isContinue = true;
        isActivityDestroy = false;
        checkWanStatus();
    }

    @Override
    public void pause() {
        isContinue = false;
        if (mSubscrib != null && !mSubscrib.isUnsubscribed()) {
            mSubscrib.unsubscribe();
        }
    }

    @Override
    public void detachView() {
        isActivityDestroy = true;
    }

    @Override
    public void checkWanStatus() {
        if (isActivityDestroy) {
            return;
        }
        mRequestService.getWanLineStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal1807Parser status = (Protocal1807Parser) baseResult;
                // A successful reply ends the loop only when status is true; in that case no retry
                // is scheduled.
                if (status.status) {
                    mView.jumpToOtherActivity();
                } else {
                    retryCheckWan();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "getWanLineStatus onFailure responseCode = " + responseCode);
                retryCheckWan();
            }
        });
    }

    /**
     * 延迟2秒查询WAN
     */
    private void retryCheckWan() {
        Observable.timer(mDelayTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Cancels any earlier pending timer before taking its place, so at most
                        // one scheduled retry waits at a time.
                        if (mSubscrib != null && !mSubscrib.isUnsubscribed()) {
                            mSubscrib.unsubscribe();
                        }
                        mSubscrib = this;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // If pause ran before the timer fired, the chain stops here and only start
                        // resumes it.
                        if (isContinue) {
                            checkWanStatus();
                        }
                    }
                });
    }
}
