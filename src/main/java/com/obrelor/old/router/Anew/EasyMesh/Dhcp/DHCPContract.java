/*
 * Pairs a presenter that loads and saves the DHCP server config with a view that gets the config,
 * the LAN mask, and success or error codes for each direction.
 */
package com.obrelor.old.router.Anew.EasyMesh.Dhcp;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface DHCPContract {
    interface IView extends BaseView<IPresenter>{
        void getDataSuccess(Advance.DhcpServerCfg dhcpCfg);
        void getDataFailed(int errCode);
        void setDataSuccess();
        void setDataFailed(int errCode);
        void getLanMask(String mask);
    }
    interface IPresenter extends BasePresenter{
        void getDhcp();
        void setDhcp(Advance.DhcpServerCfg dhcpCfg);
    }
}
