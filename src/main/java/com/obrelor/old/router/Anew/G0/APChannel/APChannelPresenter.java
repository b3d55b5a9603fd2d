/*
 * Sends the edited AP record through the request service inherited from the base model and passes
 * the outcome to the view. A success callback calls setSuccess, and a failure calls setFail and
 * drops the response code. The view is fixed at construction, and start and pause do nothing.
 */
package com.obrelor.old.router.Anew.G0.APChannel;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class APChannelPresenter extends BaseModel implements APChannelContract.apChannelPrsenter {
    APChannelContract.apChannelView mView;

    public APChannelPresenter(APChannelContract.apChannelView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setApChannel(G0.AP_INFO ap_info) {
        // The result content is not inspected, so the arrival of onSuccess alone counts as a
        // completed save.
        mRequestService.setApChannel(ap_info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setFail();
            }
        });
    }
}
