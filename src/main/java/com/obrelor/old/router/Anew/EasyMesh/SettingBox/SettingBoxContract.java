package com.obrelor.old.router.Anew.EasyMesh.SettingBox;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

/**
 * IView callbacks receive what IPresenter requests: work mode, bound account and month report.
 */
public class SettingBoxContract {
    interface IView extends BaseView<IPresenter> {

        void showWorkModeSuccess(int workMode);

        void showWorkModeFailed(int responseCode);

        void setAccount(String account);

        void showMonthReport();
        void showMonthFail();
    }

    interface IPresenter extends BasePresenter {
        void getWorkMode();

        void getBindAccount();

        void getReport(String sn);
    }
}
