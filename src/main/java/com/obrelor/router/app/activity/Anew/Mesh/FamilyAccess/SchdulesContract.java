package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * A family group's schedules: the presenter reads the family rules, then the time rules one rule
 * refers to; the view lists them.
 */
public class SchdulesContract {

    public interface IPresenter extends BasePresenter {
        void loadData();

        void getTimeRules(List<Integer> timeRuleIds);
    }

    public interface IView {
        void setPresenter(IPresenter mvpPresenter);

        void toNextActivity(Class clazz);

        void showTimeRules(List<Family.TimeRule> list);

        void onSetSuccess(int position);

        void onSetFailed(int position);

        void showFamilyRules(List<Family.familyRule> list);

        void onGetFailed(int position);
    }
}
