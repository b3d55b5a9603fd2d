/*
 * Saves AP power settings: setApPower passes the AP_INFO to the request service from BaseModel and
 * reports the result to the view as setSuccess or setFail.
 */
package com.obrelor.old.router.Anew.G0.APPower;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class APPowerPresenter extends BaseModel implements APPowerContract.apPowerPrsenter {
    APPowerContract.apPowerView  mView;
    public APPowerPresenter(APPowerContract.apPowerView view) {
        // The view is only stored here; the activity's initPresenter assigns this object to its
        // presenter field itself.
        mView=view;
    }

    @Override
    public void setApPower(G0.AP_INFO apInfo) {
        mRequestService.setApPower(apInfo, new ICompletionListener() {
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

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
