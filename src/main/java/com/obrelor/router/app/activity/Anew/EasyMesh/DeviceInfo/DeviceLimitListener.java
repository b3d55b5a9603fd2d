/*
 * Turns the device speed-limit request callback into values for an Rx subscriber. Success emits
 * the parsed 2345 result. Failure emits null, so the presenter's combined fetch still fires and
 * only skips showing limits.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2345Parser;

import rx.Subscriber;

class DeviceLimitListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    DeviceLimitListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal2345Parser parser = (Protocal2345Parser) result;
        this.subscriber.onNext(parser);
    }

    public void onFailure(int responseCode) {
        this.subscriber.onNext(null);
    }
}
