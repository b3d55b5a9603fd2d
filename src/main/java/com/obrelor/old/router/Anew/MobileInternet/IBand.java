package com.obrelor.old.router.Anew.MobileInternet;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

/**
 * Contract of the mobile band page: read the bands in use or the scanned ones, save a choice or
 * start a band search.
 */
public interface IBand {

    interface IView extends BaseView<IPresenter> {
        void getBandInfoSuccess(UcMSystem.proto_band_info info);

        /** A read failed; op is the read that failed, so the page can repeat it. */
        void getBandInfoFailed(int responseCode, int op);

        void setBandInfoSuccess();
    }

    interface IPresenter extends BasePresenter {
        /** op: BandListPresenter.GET_SCANNED_BANDLIST or GET_USED_BANDLIST. */
        void getBandInfo(int op);

        /** Sends info as it is: op SET_USED_BANDLIST saves, BAND_SEARCH starts a search. */
        void setBandInfo(UcMSystem.proto_band_info info);
    }
}
