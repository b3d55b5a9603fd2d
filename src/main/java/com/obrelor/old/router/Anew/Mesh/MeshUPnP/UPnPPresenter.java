/*
 * Forwards the view's get and set requests to mRequestService, which it inherits from BaseModel,
 * and reports each outcome back to mView. A successful set is followed by a fresh read, so the
 * view ends up showing the configuration as the router now stores it. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUPnP;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class UPnPPresenter extends BaseModel implements UPnPContract.upnpPresenter {

    UPnPContract.upnpView mView;

    public UPnPPresenter(UPnPContract.upnpView view) {
        mView = view;
    }

    @Override
    public void start() {

    }



    @Override
    public void getUpnp() {
        mRequestService.GetUPnPCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast assumes GetUPnPCfg completes with a Protocal2302Parser. Any other
                // result type would throw ClassCastException here.
                Protocal2302Parser parser = (Protocal2302Parser) result;
                mView.showGetSuccess(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showFailed(responseCode);
            }
        });
    }

    @Override
    public void setUpnp(Advance.UPnPCfg uPnPCfg) {
        mRequestService.SetUPnPCfg(uPnPCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
                // This re-read reports through showGetSuccess or showFailed. A failure at this
                // step therefore shows as a read failure, not as showSetFailed.
                getUpnp();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showSetFailed(responseCode);
            }
        });
    }

    @Override
    public void pause() {

    }

}
