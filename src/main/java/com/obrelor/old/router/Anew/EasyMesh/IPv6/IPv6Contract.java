package com.obrelor.old.router.Anew.EasyMesh.IPv6;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * IPv6 settings: the presenter reads and writes the router's IPv6Cfg and reads its WAN, the view
 * gets each result.
 */
public interface IPv6Contract {

    interface IView extends BaseView<IPresenter> {
        void getIPv6Success(Advance.IPv6Cfg cfg);

        void getIPv6Failed(int errorCode);

        void setIPv6Success();

        void setIPv6Failed(int errorCode);

        void getWanSuccess(Protocal0601Parser protocal0601Parser);

        void getWanFailed(int errorCode);
    }

    interface IPresenter extends BasePresenter {
        void getIPv6();

        void setIPv6(Advance.IPv6Cfg cfg);

        void getWan();
    }
}
