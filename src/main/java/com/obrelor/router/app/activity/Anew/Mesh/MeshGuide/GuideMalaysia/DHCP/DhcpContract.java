package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.DHCP;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The Malaysian guide's DHCP step (with the ISP's VLAN ids): the presenter sends the setting; the screen shows the outcome.
 */
public class DhcpContract {

    public interface DhcpPresenter extends BasePresenter {
        void submitWanCfg(Wan.WanCfg wanCfg);
    }

    public interface DhcpView {
        void setPresenter(DhcpPresenter presenter);

        void openActivity(Class classz);

        void onConfigSuccess(String meshId);

        void onProgress(int percent);

        void showError(int errorCode, int conCode);

        void hideLoading();
    }
}
