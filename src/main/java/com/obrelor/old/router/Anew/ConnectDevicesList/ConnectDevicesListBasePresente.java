/*
 * Base for presenters of the connected-devices list: it holds the view, one subscription in
 * mSubscriber and a flag that start sets and pause clears. pause and reFreshDatas both cancel
 * mSubscriber, and reFreshDatas then calls the subclass's initInfo to rebuild the data chain.
 * getWanSpeed wraps a single WAN-rate request in an Observable, and the isVisible flag is set from
 * the fragment through setVisible.
 */
package com.obrelor.old.router.Anew.ConnectDevicesList;

import android.view.View;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0602Parser;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Observable;
import rx.Subscriber;

public abstract class ConnectDevicesListBasePresente extends BaseModel {
    ConnectDevicesListContract.ContractView mView;
    Protocal0602Parser wanRateDetail;
    Subscriber mSubscriber;
    boolean isCuntinueSend;

    public ConnectDevicesListBasePresente(ConnectDevicesListContract.ContractView view) {
        mView = view;
    }

    void start() {
        // Calling start again while the flag is already set does nothing.
        if (isCuntinueSend) {
            return;
        }
        isCuntinueSend = true;
    }

    void pause() {
        isCuntinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }

    public abstract void initInfo();

    Observable<Protocal0602Parser> getWanSpeed() {
        return Observable.create((Subscriber<? super Protocal0602Parser> subscriber) -> {
            // When the check for 602 fails, a Protocal0602Parser built with 0 is emitted and the
            // speed layout hidden without sending a request. Neither this branch nor onSuccess
            // calls onCompleted, so subscribers receive values but no completion.
            if (!Utils.IsModleCmdAlive(602)) {
                subscriber.onNext(new Protocal0602Parser(0));
                mView.showSpeedLayout(View.GONE);
                return;
            }
            mRequestService.getWanSpeedRate(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    subscriber.onNext((Protocal0602Parser) baseResult);
                }

                @Override
                public void onFailure(int errcode) {
                    LogUtil.i("----------", "获取速度失败");
                    // The error code is carried as the Throwable's message text; the view's error
                    // handler is called only while the flag is still set.
                    subscriber.onError(new Throwable("" + errcode));
                    // pause() clears isCuntinueSend but does not cancel this request's chain.
                    if (isCuntinueSend)
                        mView.ErrorHandle(errcode);
                }
            });
        });
    }

    /**
     * Defaults to true; the list fragment's canFreshList writes it through setVisible.
     */
    boolean isVisible = true;

    public void reFreshDatas() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        initInfo();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
