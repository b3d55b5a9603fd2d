/*
 * Declares the paired roles for the SIM screen: the presenter fetches LTE data and the view
 * receives it.
 */
package com.obrelor.old.router.Anew.ConnectSim;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface ConnectSimContract {

    interface IView extends BaseView<IPresenter> {

        void getMobileDataSuccess(MobileLteData lteData);
    }

    interface IPresenter extends BasePresenter {

        void getMobileLte();
    }
}
