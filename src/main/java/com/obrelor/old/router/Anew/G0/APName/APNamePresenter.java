/*
 * Sends a renamed AP record through the request service inherited from BaseModel and reports the
 * outcome to the view. start and pause do nothing, so this presenter holds no state beyond its
 * view.
 */
package com.obrelor.old.router.Anew.G0.APName;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class APNamePresenter extends BaseModel implements APNameContract.apNamePrsenter{
    APNameContract.apNameView mView;

    public APNamePresenter(APNameContract.apNameView mView) {
        this.mView=mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void setApName(G0.AP_INFO ap_info) {
        // Each call issues one request and gets exactly one callback. The response code on failure
        // is ignored; the view only learns that saving failed.
        mRequestService.setApName(ap_info, new ICompletionListener() {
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
