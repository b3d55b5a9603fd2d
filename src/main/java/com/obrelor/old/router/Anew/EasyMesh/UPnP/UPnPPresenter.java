/*
 * Reads and writes the router's UPnP settings and reports each result to the view. A successful
 * write is followed by a fresh read, so the view ends up showing the settings as the router now
 * holds them.
 */
package com.obrelor.old.router.Anew.EasyMesh.UPnP;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2302Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.util.LogUtil;

public class UPnPPresenter extends BaseModel implements UPnPContract.IPresenter{


    private UPnPContract.IView mView;

    public UPnPPresenter(UPnPContract.IView view) {
        mView = view;
    }

    @Override
    public void getUpnp() {
        LogUtil.d(TAG, "get upnp");
        mRequestService.GetUPnPCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The cast assumes the request service answers GetUPnPCfg with a
                // Protocal2302Parser; any other result type throws here.
                Protocal2302Parser parser = (Protocal2302Parser) baseResult;
                mView.showGetSuccess(parser);
            }

            @Override
            public void onFailure(int i) {
                mView.showFailed(i);
            }
        });
    }

    @Override
    public void setUpnp(Advance.UPnPCfg uPnPCfg) {
        LogUtil.d(TAG, "set upnp:" + uPnPCfg);
        mRequestService.SetUPnPCfg(uPnPCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.showSetSuccess();
                // This re-read reports its own failure through showFailed, not showSetFailed, even
                // though it follows a save.
                getUpnp();
            }

            @Override
            public void onFailure(int i) {
                mView.showSetFailed(i);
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
