/*
 * Defines the contract between the static IP list screen and its presenter. The presenter fetches
 * the list, and the view is told either the fetched rule list or an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.StaticIP.IPList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface IPListContract {
    interface IPresenter extends BasePresenter {
        void getIPList();
    }

    interface IView extends BaseView<IPresenter> {

        void getIPListSuccess(Advance.StaticIpCfgList portList);

        void getIPListFailed(int err);
    }
}
