package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

/**
 * The guide's Wi-Fi step: the router's Wi-Fi (read and written), whether it is a suite, the mesh
 * id it reports, and the end of the guide.
 */
public interface GuidePresenter extends BasePresenter {
    void getWlanCfg();

    void setWlanCfg(Wlan.WlanCfgAll cfgAll);

    void getSuiteInfo();

    void getMeshId();

    void setGuideDone();
}
