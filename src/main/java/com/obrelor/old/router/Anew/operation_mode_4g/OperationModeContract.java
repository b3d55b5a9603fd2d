/*
 * Pairs the mode screen with its presenter: the view receives save results and the reboot
 * countdown length, and the presenter takes the mode value to send.
 */
package com.obrelor.old.router.Anew.operation_mode_4g;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class OperationModeContract {

    interface IOperationModeView extends BaseView<OperationModeContract.IOperationModePresenter> {

        void showModeSuccess();

        void showModeFailed(int respCode);

        void showRebootAndResetDialog(int maxTime);
    }


    interface IOperationModePresenter extends BasePresenter {

        void setOperationMode(int status);  //0 无线中继 ; 1 3G-4G
    }

}
