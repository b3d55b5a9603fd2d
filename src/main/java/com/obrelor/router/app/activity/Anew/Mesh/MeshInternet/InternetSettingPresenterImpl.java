/*
 * Runs the internet settings page's requests through the mRequestService from BaseModel and
 * reports each answer to InternetSettingView. The WAN setting is handed over as the raw
 * Protocal1802Parser. The link state is reduced from the per-port diagnostics to one MESH_CONN_STA
 * value. The SSID comes from the NetWorkUtils singleton without a request, and saving reports
 * either success or the failure code.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshInternet;

import com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract.InternetSettingPresenter;
import com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract.InternetSettingView;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Reads and writes the router's WAN setting (GetWanCfg / SetWanCfg) and reads the link's state
 * (GetWanDiag: connected when a port is) for InternetSettingActivity.
 */
public class InternetSettingPresenterImpl extends BaseModel implements InternetSettingPresenter {

    private final InternetSettingView mView;

    public InternetSettingPresenterImpl(InternetSettingView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void queryWanCfg() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The whole parser is passed, so the page reads the WAN fields it needs itself.
                mView.onWanConfigLoaded((Protocal1802Parser) result);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showErrorToast(responseCode);
            }
        });
    }

    @Override
    public void queryMeshState() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Starts from DISCONNECT, so an empty diagnostics list reports disconnected.
                Wan.MESH_CONN_STA state = Wan.MESH_CONN_STA.DISCONNECT;
                // Any single CONNECTED port makes the whole state CONNECTED, since the loop never
                // resets the value; for example, ports DISCONNECT, CONNECTED, DISCONNECT give
                // CONNECTED.
                for (Wan.WanDiag diag : ((Protocal1804Parser) result).getnWanDiag().getDiagsList()) {
                    if (diag.getStatus() == Wan.MESH_CONN_STA.CONNECTED) {
                        state = Wan.MESH_CONN_STA.CONNECTED;
                    }
                }
                mView.onMeshConnState(state);
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed request is shown as disconnected rather than as an error.
                mView.onMeshConnState(Wan.MESH_CONN_STA.DISCONNECT);
            }
        });
    }

    @Override
    public void querySsid() {
        // Answered synchronously from the SSID that NetWorkUtils holds; no router request is made.
        mView.setTargetSsid(NetWorkUtils.getInstence().getmSsid());
    }

    @Override
    public void saveWanCfg(Wan.WanCfg wanCfg) {
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.onSaveSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // The page gets the failure code to choose its message.
                mView.onSaveFailed(responseCode);
            }
        });
    }
}
