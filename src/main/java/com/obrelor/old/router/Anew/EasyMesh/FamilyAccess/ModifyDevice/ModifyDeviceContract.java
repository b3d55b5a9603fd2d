/*
 * Contract between the device-modification presenter and its view. The presenter loads devices and
 * rules and submits group changes. The view receives the device list with current and maximum
 * counts, any errors, and the result of a change.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public interface ModifyDeviceContract {

    interface IPresenter extends BasePresenter {
    void getMainDevice();
    void getAllRules();
    void modifyUserGroup(boolean create, boolean addHost, List<Family.DeviceInfo> devices);
    }

    interface IView extends BaseView<IPresenter>{
        void showDevices(List<Family.DeviceInfo> list, int curNum, int maxNum);
        void showError(int err);
        void setSuccess();
        void setFailed(int err);
    }
}
