/*
 * Declares the contract between the internet settings screen and its presenter. The presenter's
 * three fetch methods return void, so any result has to come back through the View's handle
 * methods. Its three save methods return rx Observables of the reply parser. The View also shows
 * and hides a saving dialog, a cloud setting and a reboot-and-reset dialog, and receives the LAN
 * IP reply.
 */
package com.obrelor.old.router.Anew.InternetSettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0111Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0114Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0605Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import rx.Observable;

public interface InternetSettingsContract {
    interface View extends BaseView<Presenter> {
        void handleWanInfo(Protocal0601Parser protocal0601Parser);

        /**
         * Takes the combined failover and LTE holder defined below rather than a single reply
         * parser.
         */
        void handleFailover(LteFailover protocal0117Parser);

        void showSaveingDialog();

        void hideSaveingDialog();

        void handleIpInfo(Protocal0605Parser protocal0605Parser);

        void handleLanIp(BaseResult result);

        void showCloudSet();

        void showRebootAndResetDialog();
    }

    /**
     * Mutable carrier with public fields and no constructor: the failover switch state, two parsed
     * replies, and one LTE profile's settings. It is the type handleFailover receives and saveLte
     * sends.
     */
    class LteFailover {
        public boolean action;
        public boolean failoverStatus;
        public Protocal0601Parser protocal0601Parser;
        public Protocal0113Parser protocal0113Parser;
        public int sta;

        public int id;
        public String profileName;
        public String profileApn;
        public String username;
        public String password;
        public int pdpType;
        public int authType;
        public boolean isSys;

        /**
         * Prints the failover status, sta, isSys and the profile fields; action, id and both
         * parser references are left out.
         */
        @Override
        public String toString() {
            return "LteFailover{" +
                    "failoverStatus=" + failoverStatus +
                    ", sta=" + sta +
                    ", isSys=" + isSys +
                    ", profileName='" + profileName + '\'' +
                    ", profileApn='" + profileApn + '\'' +
                    ", username='" + username + '\'' +
                    ", password='" + password + '\'' +
                    ", pdpType=" + pdpType +
                    ", authType=" + authType +
                    '}';
        }
    }

    interface Presenter extends BasePresenter {
        void getWanInfo();

        void getIpInfo();

        /**
         * The saves are the only members that return Observables, each typed by the reply parser
         * that save yields.
         */
        Observable<Protocal0600Parser> saveInternetSettings(UcMWan.proto_wan_basic_detail[] detail, boolean isMalaysia);

        Observable<Protocal0111Parser> saveFailover(boolean isEnable);

        Observable<Protocal0114Parser> saveLte(LteFailover lte);

        void getFailoverInfo();
    }
}
