/*
 * Declares the presenter and view sides of the mesh internet settings screen. The presenter loads
 * or saves a Wan.WanCfg and checks the WAN. The view receives the loaded result, set success,
 * error codes or a mesh connection status.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class InternetSettingContract {
    interface internetSettingPresenter extends BasePresenter{
        void getWanCfg();

        void setWanCfg(Wan.WanCfg cfg);

        void checkWan();
    }
    interface internetSettingView extends BaseView<internetSettingPresenter>{
        void showSuccessResult(Protocal1802Parser result);


        void ShowErrorResult(int errorCode);

        void showSuccessSetData();

        void showStatus(Wan.MESH_CONN_STA status);

        void showSetFailed(int errorCode);
    }
}
