/*
 * Pairs a presenter that loads the black list and removes one device by its mac string or all
 * devices with a view that shows the loaded list and opens or closes a saving dialog.
 */
package com.obrelor.old.router.Anew.BlackList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

public interface BlackListContract {

    interface Presenter extends BasePresenter{

        void requestBlackList();
        void removeBlackDevice(String mac);
        void removeAllBlackDevices();
    }

    interface View extends BaseView<Presenter>{

        void showBlackListView(ArrayList<OlHostDev> mTmpList);

        void showSaveingDialog();

        void dismissSaveDialog();
    }
}
