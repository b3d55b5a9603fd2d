package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * One family group's page: the presenter reads and writes the family rules, the devices (user
 * group) and the time rules (time group); the view shows them.
 */
public class ControlConnectContract {

    public interface ControlPresenter extends BasePresenter {
        void loadFamilyRules();

        void loadDevices();

        void loadTimeRules();

        void saveFamilyRules(Family.familyGroup group);

        void saveUserGroup(Family.UserGroup group);

        void saveTimeGroup(Family.TimeGroup group);
    }

    public interface ControlView {
        void showCount(int count);

        void setPresenter(ControlPresenter presenter);

        void navigateTo(Class cls);

        void showDevices(List<Family.DeviceInfo> devices);

        void showResult(int status);

        void showTimeRules(List<Family.TimeRule> rules);

        void showStatus(int status);

        void showFamilyRules(List<Family.familyRule> rules);
    }
}
