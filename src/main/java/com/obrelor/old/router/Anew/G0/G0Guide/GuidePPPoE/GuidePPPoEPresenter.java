/*
 * Sends a WAN configuration, then polls the router's WAN diagnosis until entry 0 reports
 * connected, and reports each outcome to the view. setWanCfg stores and sends the config. A failed
 * send is repeated after 1.5 s, up to 5 times, and a successful one starts getWanDiag. Depending
 * on the error code and status, getWanDiag either schedules another diagnosis 3 s later through
 * circleRequest or ends with reset, often followed by a view call. mErrorCount, mIgnoreCount and
 * circle cap each kind of retry and are zeroed by reset. pause cancels a pending poll and start
 * resumes it; getWanCfg is a separate one-shot read.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuidePPPoEPresenter extends BaseModel implements GuidePPPoEContract.guidePPPoEPresenter {
    GuidePPPoEContract.guidePPPoEView mView;
    private int mErrorCount=0;
    private int mIgnoreCount = 0;
    private int count = 0;
    private int circle = 0;
    private Subscription subscribe;
    /**
     * Set only when pause cancelled a timer that was still pending, so start resumes polling only
     * in that case.
     */
    private boolean mPollPaused = false;
    /**
     * Kept so that retrySubmit can resend the same config.
     */
    private Wan.WanCfg mWanCfg;
    private Wan.MESH_CONN_STA mStatus;
    private Wan.MESH_CONN_ERR errcode;

    public GuidePPPoEPresenter(GuidePPPoEContract.guidePPPoEView view){
        this.mView=view;
    }
    /**
     * Every path that stops polling calls this, so the next submit starts with a full retry budget
     * and the popup closes.
     */
    private void reset(){
        mErrorCount = 0;
        mIgnoreCount = 0;
        count = 0;
        circle = 0;
        mView.hidePopWindow();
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
    private void retrySubmit(){
        // Waits 1.5 s, then resends the stored config. With no config stored, it gives up through
        // reset.
        Observable.timer(1500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if(mWanCfg!=null){
                    setWanCfg(mWanCfg);
                }else{
                    reset();
                }

            }
        });
    }
    private void circleRequest(){
        // The Subscription is stored for pause. The error branch also runs a diagnosis, so a timer
        // error does not stall the poll.
        subscribe = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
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
    public void getWanCfg() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1802Parser p = (Protocal1802Parser) result;
                Wan.WanCfg wanCfg = p.getWanCfg();
                // Only the first port is shown. A null config, an empty list or a failed request
                // all lead to showWanPortCfg(null).
                if (wanCfg != null) {
                    List<Wan.WanPortCfg> list = wanCfg.getWanList();
                    if (list != null && list.size() > 0) {
                        Wan.WanPortCfg cfg = list.get(0);
                        mView.showWanPortCfg(cfg);
                        return;
                    }
                }

                mView.showWanPortCfg(null);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.showWanPortCfg(null);
            }
        });
    }

    @Override
    public void setWanCfg(Wan.WanCfg wanCfg) {
        mWanCfg=wanCfg;
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                getWanDiag();
            }

            @Override
            public void onFailure(int errorCode) {

                if(errorCode == 4098){
                    Utils.resetLocalIP();
                }

                // The count is checked before it is incremented. Failures one to five see 0 to 4
                // and resend, and the sixth sees 5 and resets, so there are 5 resends after the
                // first send.
                if(mErrorCount<5){
                    retrySubmit();
                    mErrorCount++;
                }else{
                    reset();
                }
            }
        });

    }
    private void getWanDiag(){
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

                Protocal1804Parser parser = (Protocal1804Parser) result;

                // Only the diagnosis for index 0 is read.
                int wan = 0;

                Wan.WanDiag wanDiag = parser.getnWanDiag().getDiags(wan);
                mStatus = wanDiag.getStatus();
                errcode=wanDiag.getErrcode();

                // An authentication error ends polling at once and shows the account error.
                if (errcode==Wan.MESH_CONN_ERR.AUTH_ERROR){
                    reset();
                    mView.showAccountError();
                    return;
                }
                // For a server error or no response, mIgnoreCount allows 5 re-polls 3 s apart.
                // After that, both errors are reported as the SERVER_ERROR ordinal with detail -1.
                if(errcode==Wan.MESH_CONN_ERR.SERVER_ERROR||errcode==Wan.MESH_CONN_ERR.NORESP){
                    if (mIgnoreCount < 5) {
                        circleRequest();
                        mIgnoreCount++;
                    }else{
                        reset();
                        mView.showTroubleType(Wan.MESH_CONN_ERR.SERVER_ERROR.ordinal(),-1);
                    }
                    return;
                }

                switch (mStatus) {
                    case CONNECTED:
                        // Connected ends polling without reset, so the counters keep their values.
                        mView.showNextStep();
                        break;
                    case DIALING:
                    case CONNECTING:
                    case DISCONNECT:
                        // While dialing, connecting or disconnected, up to 10 re-polls run 3 s
                        // apart, about 30 s. The eleventh such answer shows trouble type 0 with
                        // detail 3.
                        if (circle < 10) {
                            circleRequest();
                            circle++;
                        }else {
                            reset();
                            mView.showTroubleType(0, 3);
                        }
                        break;
                    // Unplugged stops at once and shows trouble type 0 with detail 0.
                    case UNPLUGED:
                        reset();
                        mView.showTroubleType(0, 0);
                        break;
                    // Any other status resets without a view message.
                    default:
                        reset();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed diagnosis request ends polling with no retry.
                reset();
            }
        });
    }

}
