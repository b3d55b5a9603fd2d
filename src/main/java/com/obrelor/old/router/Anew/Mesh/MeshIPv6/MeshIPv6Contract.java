/*
 * Pairs the presenter and view sides of the mesh IPv6 screen: the presenter reads or writes an
 * Advance.IPv6Cfg, and the view receives the loaded config or a success or failure callback.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIPv6;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class MeshIPv6Contract {
    interface meshIPv6Presenter extends BasePresenter{

        void getIPv6Status();

        void setIPv6Status(boolean isOpen);

        void setIPv6(Advance.IPv6Cfg pBean);
    }
    interface meshIPv6View extends BaseView<meshIPv6Presenter>{


        void showIPv6Status(Advance.IPv6Cfg pBean);

        void setStatusSuccess();

        void setStatusFailed();

        void getIPv6StatusFailed();


    }
}
