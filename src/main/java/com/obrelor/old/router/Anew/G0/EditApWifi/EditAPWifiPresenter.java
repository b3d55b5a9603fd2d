/*
 * Sends an edited AP_INFO through the request service inherited from BaseModel and reports the
 * outcome to the view given at construction. Success calls setSuccess and any failure calls
 * setFail, while start and pause do nothing.
 */
package com.obrelor.old.router.Anew.G0.EditApWifi;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

public class EditAPWifiPresenter extends BaseModel implements EditAPWifiContract.editeApWifiPrsenter {

    EditAPWifiContract.editeApWifiView mView;


    public EditAPWifiPresenter(EditAPWifiContract.editeApWifiView view) {
        mView = view;
    }

    @Override
    public void setAPWifi(G0.AP_INFO apinfo) {
        LogUtil.d("apinfo",""+apinfo);
        // Both callbacks go straight to mView, and neither the result nor the response code is
        // passed on to it.
        mRequestService.setApWifi(apinfo,new ICompletionListener() {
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
