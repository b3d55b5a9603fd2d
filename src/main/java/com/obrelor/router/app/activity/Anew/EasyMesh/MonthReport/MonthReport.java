/*
 * Contract for the monthly report screen: getReport answers with showReport or showFail, and
 * getYearAndMonth answers with setSelectLabels or showFail.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface MonthReport {

    interface IView extends BaseView<IPresenter> {
        void showReport(MonthBean res);
        void setSelectLabels(MonthSelectBean res);
        void showFail(int code);
    }

    interface IPresenter extends BasePresenter {
        void getReport(String sn, String month);

        void getYearAndMonth(String sn);
    }
}
