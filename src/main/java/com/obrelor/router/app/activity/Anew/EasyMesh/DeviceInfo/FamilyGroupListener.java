/*
 * Turns the family-group request callback into values for an Rx subscriber; success emits the
 * parsed 2204 result to the presenter's combined fetch.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;

import rx.Subscriber;

class FamilyGroupListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    FamilyGroupListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal2204Parser parser = (Protocal2204Parser) result;
        this.subscriber.onNext(parser);
    }

    /**
     * Failure emits null so the combined fetch still goes ahead, and it clears the view's family
     * display at once rather than waiting for the combined result.
     */
    public void onFailure(int responseCode) {
        this.subscriber.onNext(null);
        this.presenter.mView.showFamily("", null);
    }
}
