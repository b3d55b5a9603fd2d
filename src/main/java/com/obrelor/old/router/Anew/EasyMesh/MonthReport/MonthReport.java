/*
 * Pairs a presenter that fetches one month's report and loads selectable labels for a language
 * with a view that shows the report, those labels or an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.MonthReport;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.List;

public interface MonthReport {
    interface IPresenter extends BasePresenter{

        void getReport(String month,String year);

        void getYearAndMonth(String language);

    }

    interface IView extends BaseView<IPresenter>{

        void showReport(MonthBean.DataBean data);

        void setSelectLabels(List<String>label);

        void showFail(int error);
    }
}
