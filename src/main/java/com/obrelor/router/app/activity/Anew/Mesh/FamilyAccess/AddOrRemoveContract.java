package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * Adding devices to a family group: the presenter finds the clients no group holds yet; the view
 * lists them.
 */
public class AddOrRemoveContract {

    public interface FamilyAccessPresenter extends BasePresenter {
        void loadAddableDevices();
    }

    public interface FamilyAccessView {
        void showCount(int count);

        void setPresenter(FamilyAccessPresenter presenter);

        void navigateTo(Class cls);

        void showAddableDevices(List<Family.DeviceInfo> devices);

        void showError(int flag);
    }
}
