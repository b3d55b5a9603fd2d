/*
 * Submits a WAN configuration during setup, then polls WAN diagnostics until the link is up or the
 * attempts run out. A failed submit resets the local IP and is retried after 1.5 s, up to five
 * times. Each diagnostic result that is not yet connected schedules another poll after 3 s, up to
 * ten times, before the view is told about trouble. subscribe holds one timer at a time, and pause
 * and start cancel it and later re-create it from the pending flags.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuideDHCPPresenter extends BaseModel implements GuideDHCPContract.guideDhcpPresenter {

    GuideDHCPContract.guideDhcpView mView;
    private Wan.WanCfg mWanCfg;
    /**
     * mErrorCount limits submit retries and circle limits polls; circle is shared by the
     * error-code and status branches, and only reset clears them.
     */
    private int mErrorCount = 0,count = 0,circle = 0;
    private Subscription subscribe;
    /**
     * mSubscribedPoll tells pause which kind of timer subscribe holds, so that the matching
     * pending flag is set and start can restart it.
     */
    private boolean mPaused, mPollPending, mRetryPending, mSubscribedPoll;
    private Wan.MESH_CONN_STA mStatus;
    private Wan.MESH_CONN_ERR errcode;

    public GuideDHCPPresenter(GuideDHCPContract.guideDhcpView view){
        mView = view;
    }

    /**
     * 方法重置
     */
    private void reset(){

        // Clearing the counters gives the next attempt a full budget; the view's popup is hidden
        // on every give-up path.
        mErrorCount = 0;
        count = 0;
        circle = 0;
        mView.hidePopWindow();
    }


    /**
     * 多次获取连接状态
     */
    private void circleRequest(){
      if (mPaused){
          mPollPending = true;
          return;
      }
      mSubscribedPoll = true;
      subscribe = Observable.timer(3, TimeUnit.SECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<Long>() {
                  @Override
                  public void call(Long aLong) {
                      getWanDiag();
                  }
              },new Action1<Throwable>(){
                  @Override
                  public void call(Throwable throwable) {
                      getWanDiag();
                  }
              });
    }

    /**
     * 错误重试
     */
    private void retrySubmit(){
        if (mPaused){
            mRetryPending = true;
            return;
        }
        // Marks the held timer as a retry for pause.
        mSubscribedPoll = false;
        subscribe = Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Without a stored config there is nothing to resend, so the flow ends.
                        if (mWanCfg!=null){
                            setWanCfg(mWanCfg);
                        }else {
                            reset();
                        }
                    }
                });
    }


    @Override
    public void setWanCfg(Wan.WanCfg wanCfg) {
        mWanCfg = wanCfg;
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getWanDiag();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.v("kamisama","-------------resetIP");
                Utils.resetLocalIP();
                // Example: failures with mErrorCount 0 to 4 each schedule a retry, so the sixth
                // failure in a row calls reset.
                if (mErrorCount<5){
                    retrySubmit();
                    mErrorCount++;
                }else {
                    reset();
                }
            }

        });
    }



    private void getWanDiag(){
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only the first diagnostic entry is read.
                Wan.WanDiag diags = ((Protocal1804Parser)result).getnWanDiag().getDiags(0);
                mStatus = diags.getStatus();
                errcode = diags.getErrcode();
                // A non-SUCCESS error code polls again after 3 s, counted against circle.
                if (errcode!=Wan.MESH_CONN_ERR.SUCCESS){
                    // Example: results seen with circle 0 to 9 schedule a poll, so the eleventh
                    // unsuccessful result shows trouble type (0,3).
                    if (circle<10){
                        circleRequest();
                        circle++;
                    }else {
                        reset();
                        mView.showTroubleType(0,3);
                    }
                    return;
                }
                // The status is checked only once the error code is SUCCESS.
                switch (mStatus){
                    case CONNECTED:
                        mView.showNextStep();
                        break;
                    case CONNECTING:
                    case DISCONNECT:
                    case DIALING:
                        if (circle<10){
                            circleRequest();
                            circle++;
                        }else {
                            reset();
                            mView.showTroubleType(0,3);
                        }
                        break;
                    // An UNPLUGED status gives up at once with trouble type (0,0).
                    case UNPLUGED:
                        reset();
                        mView.showTroubleType(0,0);
                        break;
                    // Any other status ends the flow without telling the view about trouble.
                    default:
                        reset();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed diagnostic request also ends the flow, with no retry.
                reset();
            }
        });
    }

    @Override
    public void start() {
        mPaused = false;
        // Restarts whichever timer was cancelled or held back while paused.
        if (mPollPending){
            mPollPending = false;
            circleRequest();
        }
        if (mRetryPending){
            mRetryPending = false;
            retrySubmit();
        }
    }

    @Override
    public void pause() {
        mPaused = true;
        // Only a timer that has not fired yet is cancelled and queued again; a request already
        // under way is not affected.
        if (subscribe!=null && !subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
            if (mSubscribedPoll){
                mPollPending = true;
            }else {
                mRetryPending = true;
            }
        }
    }
}
