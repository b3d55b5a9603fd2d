/*
 * Sets out the calls between the internet-settings presenter and its view. The presenter fetches
 * WAN details and the IPTV port configuration and applies new WAN settings. The view gets each
 * outcome back through a matching callback, either as parsed data or as an int result code on
 * failure.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2346Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public interface InternetSettingsContract {

    interface IPresenter extends BasePresenter {
        /**
         * 获取wan口信息
         */
        void getWanInfo();

        void getIptvPort();

        /**
         * Takes an array, so one call can carry several WAN detail entries.
         */
        void setInternetSettings(UcMWan.proto_wan_basic_detail[] details);
    }

    interface IView extends BaseView<IPresenter> {
        void handleWanInfo(Protocal0601Parser mParser, Protocal2346Parser usedIPSegment);

        void getIptvPortSuccess(Advance.IptvConfig iptvConfig);

        void getIptvPortFail(int ret);

        void setInternetSettingsSuccess();

        void setInternetSettingError(int ret);
    }
}
