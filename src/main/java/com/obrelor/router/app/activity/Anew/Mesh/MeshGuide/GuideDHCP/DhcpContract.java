package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideDHCP;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The guide's DHCP step: the presenter (named GuideDhcpView by the screen) sends the WAN setting
 * and follows the link until the mesh id is known; the screen (GuideDhcpContract) shows the result.
 */
public class DhcpContract {

    public interface GuideDhcpView extends BasePresenter {
        void submit(Wan.WanCfg wanCfg);
    }

    public interface GuideDhcpContract {
        void onDhcpResult(GuideDhcpView result);

        void navigateTo(Class type);

        void showTroubleShooting(int reason, int connectState);

        void onConnected(String meshId);

        void onStatusChanged(int status);

        void hideLoading();
    }
}
