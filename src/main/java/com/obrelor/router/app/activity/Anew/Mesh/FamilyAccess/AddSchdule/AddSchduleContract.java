package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess.AddSchdule;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * Adding or changing a schedule of a family group: the presenter (ScheduleItem) reads and writes
 * the time group and the family group; the screen (AddSchduleView) shows them and the outcome.
 */
public class AddSchduleContract {

    public interface ScheduleItem extends BasePresenter {
        void requestTimeGroup();

        void requestFamilyGroup();

        void saveTimeGroup(Family.TimeGroup timeGroup);

        void saveFamilyGroup(Family.familyGroup familyGroup);
    }

    public interface AddSchduleView {
        void onSelectedIndex(int index);

        void showItem(ScheduleItem item);

        void navigateTo(Class cls);

        void showTimeRules(List<Family.TimeRule> timeRules);

        void showFamilyRules(List<Family.familyRule> familyRules);

        void hideLoading();

        void onSaved();
    }
}
