/*
 * Defines the DNS screen's two sides: the presenter fetches WAN status and saves a full WanCfg,
 * and the view receives the refreshed config, the status parser and the save outcome with its
 * failure code.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class DNSContract {

     interface IDNSPresenter extends BasePresenter {

        void getWanStatus();

        void setDnsCfg(Wan.WanCfg wanCfg);
    }

    interface IView extends BaseView<IDNSPresenter>{

        void showDnsCfg(Wan.WanCfg wanCfg);

        void getWanStatus(Protocal1800Parser mWanStatus);

        void showSaved();

        void showSaveFailed(int code);
    }

}
