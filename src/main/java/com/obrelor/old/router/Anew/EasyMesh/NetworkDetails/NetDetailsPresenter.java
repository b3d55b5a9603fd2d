/*
 * Loads a router's WAN settings, online state and line rates through callback requests wrapped as
 * RxJava observables, and pushes each result to the view. getAll waits for all three replies,
 * shows them, then starts a poll that runs every 3 s and reschedules itself after each successful
 * rate reply. An empty WAN list instead starts retryGetNetInfo, which retries once a second until
 * a non-empty reply or a fourth timer firing, which shows an error. The retry counters, the stop
 * flag and the single pending poll timer are shared by all of these paths, and stopCheck halts
 * them.
 */
package com.obrelor.old.router.Anew.EasyMesh.NetworkDetails;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0602Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0611Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Holds per-screen polling state, so one instance serves one view.
 */
public class NetDetailsPresenter extends BaseModel implements NetDetailsContract.IPresenter {
    NetDetailsContract.IView mView;
    /**
     * Counts online-state request failures since the last successful rate reply; polling stops
     * doing work once it reaches MAX_RETRY_COUNT.
     */
    int retryNetCnt;
    /**
     * Counts retryGetNetInfo attempts; reset by getAll and once the limit is reached.
     */
    int retryWanCnt;
    private final int RETRY_TIME = 8;
    /**
     * Milliseconds between WAN configuration retries.
     */
    private final int DELAY_TIME = 1000;
    private final int CHECK_WAN_CONNECT_TIME = 3000;   // 轮询检查联网状态的时间间隔
    private final int MAX_RETRY_COUNT = 3;
    private final int WAN2_IDX = 1;
    private boolean isActivityDestroy;
    /**
     * The single pending poll timer; each new schedule cancels the previous one.
     */
    private Subscription mCheckSub;

    public NetDetailsPresenter(NetDetailsContract.IView view){
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void getAll() {
        // combineLatest emits only after all three requests have delivered a reply. If the
        // online-state or rate request fails, the combiner never runs, and that request's own
        // failure path takes over.
        Observable.combineLatest(getWan(), getWanDialog(), getNetRate(), (wanRet, wanDialogRet, rateRet) -> {
            // 上网方式
            if (wanRet == null || wanRet.getWanStatus().getWanCount() == 0) {
                // A missing or empty WAN list is retried later; the rest of this block still runs.
                retryGetNetInfo();
            } else {
                mView.showWanCfg(wanRet.getWanStatus().getWanList());
            }
            //在线状态
            UcMWan.proto_wan_staus wanStatus = wanDialogRet.getWanState(0);
            // Only the state at index 0 is shown.
            mView.showNetStatus(wanStatus.getSta());
            wan1Up = rateRet.getAllUpRate();
            wan1Down = rateRet.getAllDownRate();
            LogUtil.i(TAG, "up rate = " + wan1Up + ", down rate = " + wan1Down);
            mView.showWanRate(wan1Up, wan1Down);

            // A full set of replies clears both retry counts before polling begins.
            retryNetCnt = 0;
            retryWanCnt = 0;
            delayCheckNetStatus();

            // The return value is never used; the subscriber ignores every event.
            return null;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    // 获取上网方式
    public Observable<Protocal0611Parser> getWan(){
        // The observable only ever emits onNext. A failure emits null instead of onError, so
        // subscribers see neither completion nor an error.
        return Observable.create(subscriber -> mRequestService.em_GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0611Parser protocal0611Parser = (Protocal0611Parser) result;
                subscriber.onNext(protocal0611Parser);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG,"获得WAN口状态信息失败，responseCode= " + responseCode);
                // Callers test for null to tell a failure from an empty list.
                subscriber.onNext(null);
            }
        }));
    }

    // 获取在线状态
    public Observable<Protocal0601Parser> getWanDialog() {
        if(isActivityDestroy){
            // After stopCheck no request is sent; subscribers get an error with a null Throwable.
            return Observable.create(subscriber -> subscriber.onError(null));
        }
        else{
            return Observable.create(subscriber -> mRequestService.getWanInfo(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0601Parser protocal = (Protocal0601Parser) result;
                    subscriber.onNext(protocal);
                }

                @Override
                public void onFailure(int responseCode) {
                    // A failure shows status 1 and counts toward the limit. After three failures
                    // with no successful rate reply in between, retryNetCnt is 3 and the next
                    // timer runs no requests, so polling ends.
                    mView.showNetStatus(1);
                    retryNetCnt++;
                    delayCheckNetStatus();
                }
            }));
        }
    }

    // 获取线路实时速率
    private int wan1Up, wan1Down;
    public Observable<Protocal0602Parser> getNetRate(){
        // The stored rates are cleared to 0 as soon as the observable is built, before any request
        // runs.
        wan1Up = wan1Down = 0;
        if(isActivityDestroy){
            return Observable.create(subscriber -> subscriber.onError(null));
        }
        else{
            return Observable.create(subscriber -> mRequestService.getWanSpeedRate(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0602Parser Parser = (Protocal0602Parser) result;
                    subscriber.onNext(Parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    // A rate failure shows 0/0 and schedules another check.
                    mView.showWanRate(0, 0);
                    LogUtil.e(TAG,"获得WAN口上行下载速度异常，responseCode = " + responseCode);
                    // Together with the reschedule from a failed online-state request, this still
                    // leaves one pending timer, because delayCheckNetStatus cancels the earlier
                    // one.
                    delayCheckNetStatus();
                }
            }));
        }
    }

    @Override
    public void stopCheck() {
        // This blocks online-state and rate requests built from now on. getWan does not read
        // the flag; timers already scheduled still fire but do nothing.
        isActivityDestroy = true;
    }

    /**************************主动联网状态检查--start*****************************/
    /**
     * 延迟匹配WAN口信息
     */
    final void retryGetNetInfo(){
        // The timer fires off the main thread; observeOn moves the callback there before the view
        // is touched.
        Observable.timer(DELAY_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isActivityDestroy) {
                    return;
                }
                // With a limit of 3, the WAN list is requested again at most three times (count 1,
                // 2, 3); the fourth firing resets the count and shows the error.
                if (retryWanCnt < MAX_RETRY_COUNT) {
                    retryWanCnt++;
                    getWan().subscribe(wRet -> {
                                if (wRet != null && wRet.getWanStatus().getWanCount() != 0) {
                                    mView.showWanCfg(wRet.getWanStatus().getWanList());
                                } else {
                                    // A failed request also lands here, because getWan turns
                                    // failure into null, and it waits another DELAY_TIME.
                                    retryGetNetInfo();
                                }
                            },
                            error -> {
                            });
                } else {
                    retryWanCnt = 0;
                    mView.showWanError();
                }
            }
        });
    }

    /**
     * 延迟检查联网状态
     */
    final void delayCheckNetStatus(){
        // Cancelling first keeps at most one poll timer pending.
        if (mCheckSub != null) {
            mCheckSub.unsubscribe();
        }
        mCheckSub = Observable.timer(CHECK_WAN_CONNECT_TIME, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (isActivityDestroy) {
                    return;
                }
                // Once failures reach the limit, this firing does nothing and schedules nothing
                // more.
                if (retryNetCnt < MAX_RETRY_COUNT) {
                    // The three requests run independently. Scheduling a check replaces any check
                    // still pending, so only one round follows.
                    getWan().subscribe(wRet -> {
                                if (wRet != null && wRet.getWanStatus().getWanCount() != 0) {
                                    mView.showWanCfg(wRet.getWanStatus().getWanList());
                                }
                            },
                            error -> {
                            });

                    // A failure here increments retryNetCnt and reschedules through getWanDialog's
                    // own failure handler.
                    getWanDialog().subscribe(wdRet -> {
                                // 在线状态
                                UcMWan.proto_wan_staus wanStatus = wdRet.getWanState(0);
                                mView.showNetStatus(wanStatus.getSta());
                            },
                            error ->{
                            });

                    getNetRate().subscribe(wsRet -> {
                                wan1Up = wsRet.getAllUpRate();
                                wan1Down = wsRet.getAllDownRate();
                                LogUtil.i(TAG, "up rate = " + wan1Up + ", down rate = " + wan1Down);
                                mView.showWanRate(wan1Up, wan1Down);

                                // Only a successful rate reply clears the failure count.
                                retryNetCnt = 0;

                                // Each successful rate reply schedules the next round 3 s later.
                                delayCheckNetStatus();
                            },
                            error -> {
                            });
                }
            }
        });
    }
    /**************************主动联网状态检查--end*****************************/
}
