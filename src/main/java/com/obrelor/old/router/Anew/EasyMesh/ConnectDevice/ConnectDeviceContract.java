/*
 * Pairs a view and a presenter interface for the connected-device screen: the presenter side
 * requests the host list and deletion of offline hosts by MAC, while the view side receives a
 * device count, the host list, deletion success or an int error code, and supplies the selected
 * node name and SN.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectDevice;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ConnectDeviceContract {
    interface IView extends BaseView<IPresenter> {
        void showDeviceNum(int num);

        void showHostList(ArrayList<EMUtils.HostList.HostInfo> hostInfos);

        String getSelectNodeName();

        String getSelectSN();

        void delOfflineSuccess();

        void delOfflineFailed(int error);

        void showError(int error);
    }

    interface IPresenter extends BasePresenter {
        void getHostList();

        void delOfflineHost(List<String> delMac);
    }
}
