/*
 * Declares both sides of the LAN settings screen. The presenter fetches or applies the router's
 * DHCP LAN config. It reports back to the view with the parsed config and its conflicting IPs, a
 * set success, or an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.Lan;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.List;

public interface LanContract {
    interface IView extends BaseView<IPresenter> {

        void showGetSuccess(Protocal2306Parser data, List<Advance.IpConflict> ipList);

        void showSetSuccess();

        void showFailed(int code);

        void getLanFailure(int errCode);

    }

    interface IPresenter extends BasePresenter {
        void getLan();

        void setLan(Advance.DhcpCfg dhcpCfg);
    }
}
