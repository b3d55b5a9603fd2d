/*
 * Declares both sides of a file-browser screen. The Presenter side logs in for a cookie, lists a
 * directory, and runs numbered operations on a path with optional extra text. The View side
 * receives listings and updates navigation, selection, header and bottom bars, loading and login
 * dialogs, and handling of the back key.
 */
package com.obrelor.old.router.Anew.UsbAll;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.old.router.model.usb.UsbDirectory;

public interface UsbAllContract {
    interface Presenter extends BasePresenter {

        void  requestCookie();

        void requestDir(String Path);

        void request(int operateCode, String Path);
        /**
         * In the implementation shown, info carries the file name for the open operation.
         */
        void request(int operateCode, String Path, String info);

    }

    interface View extends BaseView<Presenter> {
        void showDirectory( UsbDirectory entity,String currentPath);

        void addPathToNavigation(String fileName);

        void backLastBrowser();

        void  setUscChooseHeaderViewVisibility( int  visibility);

        void requestPartDir(String rootPath);

        void dataChange();

        void stopCheck();

        void setCheckAll(boolean state);

        void setUsbHeaderVisibility(int visibility);

        void setUsbBottomViewVisibility(int visibility);

        void  setBottomBtnEnable(UsbAllFragment.bottomBtnEnable bottomBtnEnable);

        void showNoUsbDevices();

        void setBrowserCanClick(boolean state);

        void showUnLoginDialog();

        void hideLoaddialog();

        void  hideUsbLoading();

        boolean onBackKeyDown();
    }
}
