/*
 * Pairs a view and a presenter for picking hosts and saving a family rule: the presenter loads
 * either Onhosts host entries or G0 user entries, and passes the loaded lists or error codes back
 * through the view's callbacks.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class SelecteDevContract {

    interface selectDevView extends BaseView<selecetDevPresenter> {
        void showHostList(List<Onhosts.hostInfo> hostList);
        void showG0HostList(List<G0.USR_INFO> usr_infos);
        void showHostError(int code);
        void showSetSuccess();
        void showSetFailed(int code);
    }

    interface selecetDevPresenter extends BasePresenter {
        void getMainDev();
        void getG0Dev();
        /**
         * The G0 variant below takes G0.USR_INFO entries instead of Onhosts.hostInfo, so each host
         * list type has its own rule-creation call.
         */
        void createNewFamilyRule(List<Onhosts.hostInfo> list, Family.familyGroup familyGroup, String s);

        void createNewG0FamilyRule(List<G0.USR_INFO> g0Info, Family.familyGroup familyGroup, String familyGroupName);
    }
}
