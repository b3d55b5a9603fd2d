package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

/**
 * A new family group from the clients online: the presenter reads the clients and the devices
 * the groups hold, and writes the new group; the view lists the clients and the outcome.
 */
public class SelectDeviceContract {

    public interface SelectDevicePresenter extends BasePresenter {
        void loadDevices();

        void saveFamilyRules(Family.familyGroup familyGroup);

        void saveUserGroup(Family.UserGroup userGroup);
    }

    public interface SelectDeviceView {
        void bindPresenter(SelectDevicePresenter presenter);

        void goToActivity(Class clazz);

        void showOnlineNum(String num);

        void showHostList(List<Onhosts.hostInfo> list);

        void showError(int code);

        void loadDeviceInfos(List<Family.DeviceInfo> deviceInfoList);

        void onGroupSaved();

        void onSelectCount(int num);

        void onCountUpdated(int number);
    }
}
