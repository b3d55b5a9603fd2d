/*
 * Declares the DHCP screen's view and presenter roles. The presenter fetches the DHCP config, the
 * WLAN config and the WAN status, and saves a DhcpCfg. The view receives each parsed response or
 * an error code.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDhcp;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class DhcpContract {
    interface dhcpView extends BaseView<DhcpContract.dhcpPresenter> {

        void getSuccess(Protocal1901Parser protocal1901Parser);

        void showGetSuccess(Protocal2306Parser protocal2306Parser);

        void showSetSuccess();
        void showWanIp(String wanSettingParser);

        /**
         * DhcpPresenter reports save failures through showFailed and read failures through
         * getFaild.
         */
        void showFailed(int errorcode);
        void getFaild(int errorcode);

    }
    interface dhcpPresenter extends BasePresenter {
       public  void  getDhcp();
       void setDhcp(Advance.DhcpCfg mDhcparser);
       void  getWlanCfg();
        void  getWan();
    }
}
