/*
 * Defines the contract between the mobile internet screen and its presenter. The presenter starts
 * reads whose results come back through the view callbacks. Its three save methods instead return
 * Observables, which the caller subscribes to and combines. MobileInternet groups the three parsed
 * responses that arrive together on a successful read.
 */
package com.obrelor.old.router.Anew.MobileInternet;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0113Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0114Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0116Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0117Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import rx.Observable;

public interface MobileInternetContract {

    interface IPresenter extends BasePresenter {

        void getSimSta();

        void getInternet();

        Observable<Protocal0114Parser> setSimInternet(UcMSystem.proto_set_internet_info submitData);

        Observable<Protocal0600Parser> setWan(UcMWan.proto_wan_basic_detail basicInfo);

        Observable<Protocal0116Parser> setFailover(UcMSystem.proto_failover_message message);

        /** Reads the mobile band setting; answers through getBandInfoSuccess (null when it fails). */
        void getBandInfo();
    }

    interface IView extends BaseView<IPresenter> {
        /**
         * Receives the raw SIM status code; the view treats 0 and 5 as usable.
         */
        void getSimSta(int sta);

        void getInternetSuccess(MobileInternetContract.MobileInternet mobileInternet);

        void handleError(int errCode);

        void setSimInternetSuccess();

        void setSimInternetError(int errCode);

        void getBandInfoSuccess(UcMSystem.proto_band_info band_info);
    }

    /**
     * Holds the SIM internet settings, the WAN details and the failover flag from one load; the
     * view reads all three fields.
     */
    class MobileInternet {
        public Protocal0113Parser protocal0113Parser;
        public Protocal0601Parser protocal0601Parser;
        public Protocal0117Parser protocal0117Parser;
    }
}
