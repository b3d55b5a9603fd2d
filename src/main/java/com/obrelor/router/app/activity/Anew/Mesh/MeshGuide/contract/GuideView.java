/*
 * Callbacks that GuidePresenterImpl calls on the Wi-Fi step screen. Each of its requests has a
 * success method carrying its data and a failure method carrying the response code.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.List;

/**
 * What the guide's Wi-Fi step shows of its presenter's answers.
 */
public interface GuideView {
    void openActivity(Class pClass);

    void onGetWlanCfg(List<Wlan.WlanCfg> list);

    void onGetSuiteFailed(int code);

    /**
     * Receives the suite status read from the 1600 answer.
     */
    void onGetSuite(boolean suite);

    void onGetMeshId(String meshId);

    void onGetMeshIdFailed(int code);

    void onLoadFailed(int code);

    void setPresenter(GuidePresenter presenter);

    void onStatusChanged(boolean flag);

    void onSetWlanSuccess();

    void onRequestFailed(int code);

    void onGuideDoneSuccess();

    void onSetWlanFailed(int code);

    void onGuideDoneFailed(int code);
}
