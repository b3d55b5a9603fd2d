/*
 * Defines the IPTV screen's view and presenter roles. The view receives the fetched IPTV config,
 * the WAN ISP info (with port info when available) and the result of each save. The presenter
 * sends IPTV and WAN settings to the router.
 */
package com.obrelor.old.router.Anew.EasyMesh.Iptv;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public interface IptvContract {

    interface IView extends BaseView<IPersenter> {

        void getIptvSuccess(Advance.IptvConfig iptvConfig);
        void getIptvFailed(int errCode);
        /**
         * Used instead of getWanIspSuccess when port status was also queried.
         */
        void getWanIspAndPortInfoSuccess(UcMWan.proto_wan_basic_info wanBasicInfo, UcMSystem.sys_port_info_s portInfo);
        void getWanIspSuccess(UcMWan.proto_wan_basic_info wanBasicInfo);
        void setResultOk();
        void setResultError(int errCode);
    }

    /**
     * Both setters report back only through setResultOk or setResultError.
     */
    interface IPersenter extends BasePresenter {
        void setIptv(Advance.IptvConfig iptvCfg);
        void setWanIsp(UcMWan.proto_wan_basic_detail[] wanInfo);
    }

}
