/*
 * Loads the router's auto-safety state and safety-check info and passes both to the safety
 * screen's view. The constructor registers this presenter with its view. start() runs the first
 * load with loading set to true, and pause() cancels whatever load is still pending.
 */
package com.obrelor.old.router.Anew.Safe;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

import rx.Observable;
import rx.Subscription;

public class SafeRePresente extends BaseModel implements SafeContract.safeRePresente {
    SafeContract.safeReView mView;
    private Subscription mSubscription;

    public SafeRePresente(SafeContract.safeReView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        initReSafe(true);
    }

    @Override
    public void initReSafe(boolean loading) {
        // combineLatest calls the combiner once both sources have emitted, then again each time
        // either emits later, so the view can be called more than once per load. The parsers reach
        // the view in the order 1302 then 1300.
        mSubscription = Observable.combineLatest(mergeRequestService.getAutoSafeState(), mergeRequestService.getSafeCheckInfo()
            , (protocal1300Parser, protocal1302Parser) -> {
                    mView.showRestartCheing(protocal1302Parser, protocal1300Parser, loading);
                    return "";
                })
                .subscribe(s -> { }, throwable -> mView.showRestartCheing(new Protocal1300Parser()
                        , new Protocal1302Parser(),false));
    }

    @Override
    public void pause() {
        // Null until initReSafe has run, hence the check.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
