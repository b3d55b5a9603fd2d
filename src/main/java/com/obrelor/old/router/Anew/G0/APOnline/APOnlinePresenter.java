/*
 * Drives the AP-online screen: it polls the AP list and sends reset or reboot requests for a
 * chosen AP. getApManage asks the request service for AP info and hands the list to the view.
 * While isCuntinueSend is true, every reply leads to delayInfo, which calls getApManage again five
 * seconds later, so the calls form a loop. start and pause only set or clear that flag, so polling
 * must be started with an explicit getApManage call. resetAP and rebootAP each send one request
 * and report only success or failure to the view.
 */
package com.obrelor.old.router.Anew.G0.APOnline;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class APOnlinePresenter extends BaseModel implements APOnlineContract.Presenter {

    APOnlineContract.View  mView;
    /**
     * The flag is read only when a reply arrives. After pause, a timer already pending or a
     * request in flight still runs once, but its reply does not schedule another poll.
     */
    boolean isCuntinueSend;
    public APOnlinePresenter(APOnlineContract.View view) {
        mView = view;
        // Registers this presenter with the view as soon as it is built, so the view can call it
        // before start.
        mView.setPresenter( this );
    }

    @Override
    public void start() {
        // Setting the flag sends no request; a poll loop that has already stopped resumes only
        // when getApManage is called again.
        isCuntinueSend = true;
    }

    @Override
    public void pause() {
        isCuntinueSend = false;
    }

    @Override
    public void getApManage() {
        mRequestService.getApInfo( new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes getApInfo always answers with a Protocal2808Parser; any other
                // BaseResult type would throw ClassCastException here.
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showAP( parser.ap_manage.getApListList() );
                // The next poll is scheduled 5 s after each successful reply, so the period is 5 s
                // plus request time. A failed request also schedules the next poll.
                if ( isCuntinueSend )
                    delayInfo();
            }

            @Override
            public void onFailure(int responseCode) {
                if ( isCuntinueSend )
                    delayInfo();
            }
        } );
    }

    @Override
    public void resetAP(G0.AP_LIST apList) {
        // There is no retry and no repeat here; the view gets exactly one setSuccess or setFail
        // per call.
        mRequestService.resetAP( apList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
            }
        } );
    }

    @Override
    public void rebootAP(G0.AP_LIST apList) {
        mRequestService.rebootAP( apList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
            }
        } );
    }

    /**
     * Observable.timer emits once after 5 s, and observeOn delivers it on the Android main thread,
     * so each new getApManage call starts from the UI thread. The subscription is not kept, so
     * nothing here cancels a pending tick.
     */
    private void delayInfo() {
        Observable.timer( 5, TimeUnit.SECONDS ).observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getApManage();
                    }
                });
    }
}
