package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * The DHCP server page: the presenter reads and writes the router's LAN address and mask; the
 * view shows them and the outcome of a save.
 */
public class DhcpContract {

    interface DhcpView {
        void setPresenter(DhcpPresenter presenter);

        void onNetworkError(int errorCode);

        void onConfigLoaded(Protocal2306Parser config);

        void navigate(Class activity);

        void showSaveFailed(int msg);

        void onSaveSuccess();

        void onProgress(int totalPkg);
    }

    interface DhcpPresenter extends BasePresenter {
        void getDhcpCfg();

        void setDhcpCfg(Advance.DhcpCfg dhcpCfg);
    }
}
