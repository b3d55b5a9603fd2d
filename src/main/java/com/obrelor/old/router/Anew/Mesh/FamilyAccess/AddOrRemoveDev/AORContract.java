/*
 * Declares the pair of interfaces that a device-picking screen and its presenter share. The
 * presenter is asked for devices by an integer type, and the view gets back device lists, filtered
 * host lists and numeric error codes.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class AORContract {

    public interface aorPresenter extends BasePresenter {
        void getMainDevice(int type);
    }

    public interface aorView extends BaseView<aorPresenter> {
        void showDevices(List<Family.DeviceInfo> deviceInfos);

        void showError(int respCode);

        void setHost(List<Onhosts.hostInfo> newHosts);
    }
}
