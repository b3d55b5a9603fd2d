/*
 * Fetches the AP list and deletes APs for the offline screen, passing the results to the view.
 * getApManage polls: after each reply, success or failure, it schedules itself again 5 seconds
 * later, but only while isCuntinueSend is true. start sets that flag and pause clears it. deleteAP
 * is a single request that reports back through setSuccess or setFail.
 */
package com.obrelor.old.router.Anew.G0.APOffline;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class APOfflinePresenter extends BaseModel implements APOfflineContract.Presenter {
    APOfflineContract.View mView;
    /**
     * Starts false, so until start is called getApManage fetches once and does not reschedule.
     */
    boolean isCuntinueSend;

    public APOfflinePresenter(APOfflineContract.View mView) {
        this.mView = mView;
        // Registers itself with the view, which is how the fragment gets its presenter.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        isCuntinueSend = true;
    }

    @Override
    public void pause() {
        isCuntinueSend = false;
    }

    @Override
    public void getApManage() {
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The reply to this request is taken to be a Protocal2808Parser; the cast throws
                // if it is anything else.
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showAP(parser.ap_manage.getApListList());
                if (isCuntinueSend) {
                    delayInfo();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed fetch is retried on the same 5-second schedule.
                if (isCuntinueSend) {
                    delayInfo();
                }
            }
        });
    }

    @Override
    public void deleteAP(G0.AP_LIST ap_list) {
        mRequestService.deleteAp(ap_list, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
            }
        });
    }

    private void delayInfo() {
        // The subscription is not kept, so a timer that is already pending still fires once after
        // pause. That call then fetches but does not reschedule.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        getApManage();
                    }
                });
    }
}
