/*
 * Defines the contract between the connection-detail screen and its presenter. The view receives
 * WAN port status, per-port diagnostics, per-port up and down rates, or error codes, and the
 * presenter exposes a WAN status fetch on top of the shared base start and pause calls.
 */
package com.obrelor.old.router.Anew.G0.ConnectDetail;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;

public interface ConnectDetailContract {

    interface connectDetailView extends BaseView<connectDetailPrsenter>{

        void showWanCfg(List<Wan.WanPortStatus> result, int wanCount);
        void showWanErrror(int wanErrorCode, int errorMsg);

        void showDiag(Wan.WanDiag result1, Wan.WanDiag result2, Wan.WanDiag result3, Wan.WanDiag result4);

        void showDiagError(int errorCode);

        void showRate(int up1, int down1, int up2, int down2, int up3, int down3, int up4, int down4);
    }

    interface connectDetailPrsenter extends BasePresenter{

        void getWan();
    }
}
