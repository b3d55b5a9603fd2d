/*
 * Declares the DNS settings screen's presenter and view roles. The presenter loads the DNS
 * configuration and submits one list of DNS servers per WAN, each with an auto flag. The view
 * receives WAN state, whether a second WAN is on, the DNS lists, errors and the save result.
 */
package com.obrelor.old.router.Anew.Mesh.MeshDNS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.List;

public class DnsContract {

    interface dnsPresenter extends BasePresenter {

        void getDnsCfg();

        void submitDnsData(boolean isWan1Auto, List<String> dns1List, boolean isWan2Auto, List<String> dns2List);

    }

    interface dnsView extends BaseView<dnsPresenter> {
        void showWANInfo(boolean isWAN1Auto, boolean isWAN1LayoutEnable, boolean isWAN2Auto, boolean isWAN2LayoutEnable);


        /**
         * 提示错误信息
         *
         * @param errorStr
         */
        void showError(int errorStr);

        void showWanStatusError(int code);

        /**
         * wan2是否开启
         *
         * @param isOpen
         */
        void showIsDoubleWANOpen(boolean isOpen);

        /**
         * DNS
         */
        void showDNSData(List<String> wan1Dns, List<String> wan2Dns);

        void showSaveSucc();

        void showSaveFailed();

    }
}
