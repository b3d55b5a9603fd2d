/*
 * Declares the paired presenter and view interfaces for the guest network screen: the presenter
 * loads a device flag, guest info and main Wi‑Fi info and saves guest settings, and it reports
 * each result back through the view callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guest;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;

public interface GuestContract {
    interface IPresenter extends BasePresenter {
        void getPLDT();
        void saveGuestSetting(Protocal0503Parser guestInfo);
        void getWifiAllInfo();
    }

    interface IView extends BaseView<IPresenter> {
        void initGuestNetInfo(Protocal0503Parser guestInfo);
        void showHelpInfo();
        void hideHelpInfo();
        void saveGuestSuccess();
        void saveGuestError(int code);
        void showForbidGuestNet();
        void setPH_Sign(boolean haveSign);
    }
}
