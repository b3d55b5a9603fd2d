/*
 * Turns the online-hosts request callback into values for an Rx subscriber; success emits the
 * parsed 1000 result, which the presenter searches for the selected device.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;

import rx.Subscriber;

class OnlineHostsListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    OnlineHostsListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal1000Parser parser = (Protocal1000Parser) result;
        this.subscriber.onNext(parser);
    }

    /**
     * Errors rather than emitting null, since the presenter's combine step reads the host list
     * without a null check; the response code travels as the message text.
     */
    public void onFailure(int responseCode) {
        this.subscriber.onError(new Throwable("" + responseCode));
    }
}
