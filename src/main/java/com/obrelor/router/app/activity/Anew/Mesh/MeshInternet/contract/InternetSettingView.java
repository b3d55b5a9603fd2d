/*
 * Callbacks that InternetSettingPresenterImpl calls on the internet settings page, carrying the
 * parsed WAN answer, the reduced link state, the SSID and the save outcome.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract;

import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * What the internet settings page shows of its presenter's answers.
 */
public interface InternetSettingView {
    void setPresenter(InternetSettingPresenter presenter);

    void onWanConfigLoaded(Protocal1802Parser parser);

    /**
     * Receives CONNECTED when any WAN port is connected, and DISCONNECT otherwise or when the
     * request fails.
     */
    void onMeshConnState(Wan.MESH_CONN_STA sta);

    void navigateTo(Class target);

    void setTargetSsid(String ssid);

    void showErrorToast(int error);

    void onStatusChanged(int result);

    void onSaveSuccess();

    void onSaveFailed(int error);
}
