package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.SchduleList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * A family group's schedules: the presenter reads the family rules when it starts, then the time
 * rules one rule refers to; the view lists them.
 */
public class ScheduleContract {

    public interface SchedulePresenterContract extends BasePresenter {
        void loadTimeRules(List<Integer> ruleIds);
    }

    public interface ScheduleView {
        void onRuleRemoved(int id);

        void setPresenter(SchedulePresenterContract presenter);

        void navigateTo(Class activity);

        void showTimeRules(List<Family.TimeRule> list);

        void onRuleSelected(int id);

        void onFamilyRulesLoaded(List<Family.familyRule> rules);

        void showError(int errorCode);
    }
}
