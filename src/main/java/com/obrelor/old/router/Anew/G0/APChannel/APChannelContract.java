/*
 * Pairs a presenter that sends an access point's updated channel settings with a view that is told
 * whether the save succeeded or failed.
 */
package com.obrelor.old.router.Anew.G0.APChannel;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface APChannelContract {

    interface apChannelPrsenter extends BasePresenter {
        void setApChannel(G0.AP_INFO ap_info);
    }

    interface apChannelView extends BaseView<apChannelPrsenter> {
        void setSuccess();

        void setFail();
    }
}
