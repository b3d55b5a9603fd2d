/*
 * Defines the two sides of the system time screen: the presenter fetches or saves an EmSysTimeNew
 * record, and the view receives the fetched parser or the save outcome through paired success and
 * failure callbacks.
 */
package com.obrelor.old.router.Anew.SystemTime;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0122Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public interface SystemTimeContract {

    interface IView extends BaseView<IPresenter> {
        void getSuccess(Protocal0122Parser bean);
        void getFaild(int errorCode);
        void saveSuccess();
        void saveFailed(int errorCode);
    }

    interface IPresenter extends BasePresenter {
        void getEMSysTimeNew();
        void setEMSysTimeNew(UcMSystem.EmSysTimeNew emSysTimeNew);
    }



}
