/*
 * Turns the cloud-account request callback into values for an Rx subscriber, used only by the
 * presenter's account-aware fetch; success emits the parsed 0318 result.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0318Parser;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Subscriber;

class CloudAccountListener implements ICompletionListener {
    final DeviceInfoPresenter presenter;
    final Subscriber subscriber;

    CloudAccountListener(final DeviceInfoPresenter presenter, final Subscriber subscriber) {

        this.presenter = presenter;
        this.subscriber = subscriber;
    }

    public void onSuccess(BaseResult result) {
        final Protocal0318Parser parser = (Protocal0318Parser) result;
        LogUtil.d("ppyppyppy","0318 : "+parser);
        this.subscriber.onNext(parser);
    }

    /**
     * Failure reports the code to the view and then errors the stream, which sends the whole
     * combined fetch to its error path, where no next poll is scheduled.
     */
    public void onFailure(int responseCode) {
        presenter.mView.showGetAcFail(responseCode);
        subscriber.onError(null);
    }
}
