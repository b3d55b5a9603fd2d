/*
 * Passes reads and writes straight through for the DHCP screen. getDhcpCfg gives the view the
 * whole reply cast to Protocal2306Parser, so the view unpacks the settings itself. setDhcpCfg
 * sends the given config and reports either success or the failure code. Read failures and save
 * failures go to separate view methods, so the screen can treat them differently.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reads and writes the router's DHCP server settings (GetDhcpsCfg / SetDhcpsCfg) for DhcpActivity.
 */
public class DhcpPresenterImpl extends BaseModel implements DhcpContract.DhcpPresenter {

    /**
     * Set once in the constructor; it is the only state this presenter keeps.
     */
    private final DhcpContract.DhcpView mView;

    public DhcpPresenterImpl(DhcpContract.DhcpView view) {
        this.mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void getDhcpCfg() {
        mRequestService.GetDhcpsCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The parser object itself goes to the view, not a field read from it; a reply of
                // another type would throw on this cast.
                mView.onConfigLoaded((Protocal2306Parser) result);
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed read goes here, never to showSaveFailed, so the two errors stay apart
                // on screen.
                mView.onNetworkError(responseCode);
            }
        });
    }

    @Override
    public void setDhcpCfg(Advance.DhcpCfg dhcpCfg) {
        mRequestService.SetDhcpsCfg(dhcpCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onSaveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // The router's response code is passed unchanged for the view to show.
                mView.showSaveFailed(responseCode);
            }
        });
    }
}
