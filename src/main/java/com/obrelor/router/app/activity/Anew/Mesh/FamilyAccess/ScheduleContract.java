package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * Adding or changing a schedule of a family group: the presenter reads and writes the time rules
 * (time group) and the family rules that refer to them; the view shows them and the outcome.
 */
public class ScheduleContract {

    public interface SchedulePresenter extends BasePresenter {
        void loadTimeRules();

        void loadFamilyRules();

        void saveTimeGroup(Family.TimeGroup timeGroup);

        void saveFamilyGroup(Family.familyGroup familyGroup);
    }

    public interface ScheduleView {
        void setPresenter(SchedulePresenter presenter);

        void onSaveSuccess();

        void showFamilyRules(List<Family.familyRule> familyRuleList);

        void showTimeRules(List<Family.TimeRule> timeRuleList);

        void onRequestResult(int ret);

        void jumpToActivity(Class cls);

        void onSaveFailed();
    }
}
