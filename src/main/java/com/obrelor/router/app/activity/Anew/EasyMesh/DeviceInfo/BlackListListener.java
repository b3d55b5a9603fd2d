/*
 * Turns the callback-based blacklist request into values for an Rx subscriber, as one input to the
 * presenter's combined fetch. Success emits the parsed 0905 result. Failure emits null rather than
 * an error, so the combined stream still produces a value.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;

import rx.Subscriber;

class BlackListListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    BlackListListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal0905Parser parser = (Protocal0905Parser) result;
        this.subscriber.onNext(parser);
    }

    public void onFailure(int responseCode) {
        this.subscriber.onNext(null);
    }
}
