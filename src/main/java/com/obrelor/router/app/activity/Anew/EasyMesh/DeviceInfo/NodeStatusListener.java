/*
 * Turns the mesh node-status request callback into values for an Rx subscriber; success emits the
 * parsed 2900 result, which the presenter uses to pick a node and its BSSID.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;

import rx.Subscriber;

class NodeStatusListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    NodeStatusListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal2900Parser parser = (Protocal2900Parser) result;
        this.subscriber.onNext(parser);
    }

    /**
     * Failure errors the stream, so the presenter's combined fetch ends in its error path and
     * polling stops.
     */
    public void onFailure(int responseCode) {
        this.subscriber.onError(null);
    }
}
