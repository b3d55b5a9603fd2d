/*
 * Ties the device priority screen's view to its presenter: the presenter loads and saves the
 * prioritized device list, and the view receives that list, load error codes and save results.
 */
package com.obrelor.old.router.Anew.EasyMesh.Priority;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

public interface IPriorityContract {
    interface IPresenter extends BasePresenter {
        void getPriorityList();
        void savePriorityList(ArrayList<OlHostDev> priDevList);
    }

    interface IView extends BaseView<IPresenter> {
        void showPriorityList(ArrayList<OlHostDev> olHostDevs);
        void showHostError(int code);

        void showSetSuccess();
        void showSetFailed(int code);
    }
}
