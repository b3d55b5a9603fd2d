/*
 * Pairs a black-list presenter with a view. The presenter fetches the list and removes one device
 * by mac and name, or all devices. The view gets a success callback, or a failure callback with an
 * int code, for each fetch and removal. The view also declares the same pair of callbacks for
 * fetching and deleting a white list.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;
import java.util.List;

public interface BlackListContract {
    interface IPresenter extends BasePresenter {
        void getBlackList();
        void removeBlackDevice(String mac, String name);
        void removeAllBlackDevices();
    }

    interface IView extends BaseView<IPresenter> {
        void getBlackListSuccess(List<OlHostDev> list);
        void getBlackListFailed(int code);
        void removeSuccess();
        void removeFailed(int code);

        void getWhiteListSuccess(ArrayList<OlHostDev> olHostDevs);
        void getWhiteListFailed(int responseCode);
        void deleteWhiteListSuccess();
        void deleteWhiteListFailed(int responseCode);
    }
}
