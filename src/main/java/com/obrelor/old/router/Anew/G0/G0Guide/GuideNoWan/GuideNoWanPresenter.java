/*
 * Polls the router's WAN line status until it reports up, then tells the view to move on.
 * checkWanStatus sends one request. A null result, a false status or any failure calls
 * retryCheckWan, which waits 2.5 s on the main thread and calls checkWanStatus again only while
 * isContinue is true. start sets that flag, and pause clears it and cancels the pending timer.
 * Polling therefore runs only between start and pause, and one call to checkWanStatus begins it.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideNoWan;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GuideNoWanPresenter extends BaseModel implements GuideNoWanContract.guideNoWanPresenter {

    GuideNoWanContract.gudieNoWanView mView;
    private boolean isContinue; //防止 循环 获取数据 请求未过期问题
    /**
     * Holds the latest pending retry timer, so that pause or a newer retry can cancel it.
     */
    private Subscriber mSubscrib;

    public GuideNoWanPresenter(GuideNoWanContract.gudieNoWanView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        isContinue = true;
    }

    @Override
    public void pause() {
        isContinue = false;
        if (mSubscrib != null && !mSubscrib.isUnsubscribed())
            mSubscrib.unsubscribe();
    }

    @Override
    public void checkWanStatus() {
        mRequestService.getWanLineStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1807Parser parser = (Protocal1807Parser) result;
                // A null result passes the cast and is handled like a line that is down.
                if (parser == null) {
                    retryCheckWan();
                    return;
                }
                if (parser.status) {
                    mView.jumpToOtherActivity();
                } else { //没插网线 或者 网络不通
                    retryCheckWan();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // Only code 4098 triggers Utils.resetLocalIP. Every failure code is retried.
                if (responseCode == 4098) {
                    Utils.resetLocalIP();
                }
                retryCheckWan();
            }
        });
    }

    private void retryCheckWan() {
        Observable.timer(2500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs before the timer starts. Cancelling the previous subscriber keeps
                // at most one retry pending, so overlapping callbacks cannot fork into parallel
                // polls.
                if (mSubscrib != null && !mSubscrib.isUnsubscribed())
                    mSubscrib.unsubscribe();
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
                // A request still in flight during pause can schedule a new timer. This check
                // stops that tick from polling again.
                if (isContinue)
                    checkWanStatus();
            }
        });
    }
}
