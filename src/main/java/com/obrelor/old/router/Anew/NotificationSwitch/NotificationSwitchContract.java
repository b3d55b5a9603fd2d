/*
 * Contract for the notification screen: the presenter loads and saves two flags as 1 or 0 ints,
 * and the view shows them and closes its save dialog.
 */
package com.obrelor.old.router.Anew.NotificationSwitch;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface NotificationSwitchContract {
    interface View extends BaseView<Presenter> {

        /**
         * Each argument is 1 for on; the view treats any other value as off.
         */
        void showSwitch(int notificationEnable,int notificationTimeEnable);

        void hideSaveingDialog();
    }

    interface Presenter extends BasePresenter {

        void getNotificationSwitch();

        void setNotificationSwitch(int notificationEnable,int notificationTimeEnable);
    }
}
