/*
 * Serves the AP detail screen by turning two calls on the inherited request service into view
 * callbacks: a fetch of all AP and WLAN data handed to showAP, and an AP delete reported through
 * setSuccess or setFail.
 */
package com.obrelor.old.router.Anew.G0.APDetail;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public class APDetailPresenter extends BaseModel implements APDetailContract.apDetailPrsenter {

    /**
     * Set once in the constructor, and every callback below calls into it.
     */
    APDetailContract.apDetailView mView;

    public APDetailPresenter(APDetailContract.apDetailView view) {
        mView = view;
    }

    @Override
    public void getApManage() {
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The AP info request is expected to answer with a Protocal2808Parser. Any other
                // result type fails this cast.
                Protocal2808Parser parser = (Protocal2808Parser) result;
                mView.showAP(parser.ap_manage.getApListList(),parser.ap_manage.getWifiListList());
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    @Override
    public void deleteAP(G0.AP_LIST apList) {
        mRequestService.deleteAp(apList, new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // The response code is not passed on; the view only learns that the delete failed.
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
