/*
 * Turns the user-group request callback into values for an Rx subscriber; success emits the parsed
 * 2202 result, which the presenter uses to find the device's id.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;

import rx.Subscriber;

class UserGroupListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    UserGroupListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal2202Parser parser = (Protocal2202Parser) result;
        this.subscriber.onNext(parser);
    }

    /**
     * Failure emits null so the combined fetch still fires and shows no user group, and it also
     * passes the code to the view's error handler.
     */
    public void onFailure(int responseCode) {
        this.subscriber.onNext(null);
        this.presenter.mView.ErrorHandle(responseCode);
    }
}
