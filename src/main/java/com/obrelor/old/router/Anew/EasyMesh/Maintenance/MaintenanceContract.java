/*
 * Defines the two sides of the maintenance screen: the presenter reads or writes an
 * Advance.AutoMaint, and the view receives one success and one failure callback for each request.
 */
package com.obrelor.old.router.Anew.EasyMesh.Maintenance;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface MaintenanceContract {

    interface IPresenter extends BasePresenter {
        void getMaintenance();
        void setMaintenance(Advance.AutoMaint maintenance);
    }

    interface IView extends BaseView<IPresenter> {
        void getMaintenanceSuccess(Advance.AutoMaint maintenance);
        void getMaintenanceFailed(int errCode);
        void setMaintenanceSuccess();
        void setMaintenanceFailed(int errCode);
    }

    /**
     * Plain holder of two flags and a reboot time kept as an int.
     */
    class MaintenanceInfo {
        public boolean mainStatus;
        public boolean delayStatus;
        public int rebootTime;
    }
}
