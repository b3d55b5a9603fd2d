package com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The internet settings page's requests: the WAN setting, the link's state, the mesh's Wi-Fi name
 * (the phone reconnects to it after a repeater change) and the save.
 */
public interface InternetSettingPresenter extends BasePresenter {
    void queryWanCfg();

    void queryMeshState();

    void querySsid();

    void saveWanCfg(Wan.WanCfg wanCfg);
}
