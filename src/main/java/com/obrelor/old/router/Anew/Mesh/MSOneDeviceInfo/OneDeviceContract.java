/*
 * Declares the MVP pair for one device: a presenter that requests its rate limit by MAC, the
 * blacklist, remarks, user and family groups, and adds blacklist entries, and a view that receives
 * each result or error. Both interfaces are package-private.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class OneDeviceContract {
    interface oneDevicePresent extends BasePresenter {
        void getLimit(String mac);

        void getBlackList();

        void getRemarkList();

        void getUserGroup();

        void getFamilyGroup();

        void addBlackList(Macfilter.mf_lists list);

    }

     /**
      * BaseView is parameterized with the presenter type, tying each view to this presenter.
      */
     interface oneDeviceView extends BaseView<oneDevicePresent> {
        void showSuccess(List<Onhosts.hostInfo> hosListinfos);
        void showGetError(int errorCode);
        /**
         * Receives the three rate-limit numbers exactly as passed, with no units given here.
         */
        void showLimitRateInfo(int floc, int ceil, int burst);
         void showFamily(String userId,Family.familyGroup familyGroup);
         void showBlackList(List<Macfilter.mf_rule> ruls);
         void showBlackError(int resCode);
         void showRemarks(List<Onhosts.DevicMarks> marksList);
         void showUser(Family.UserGroup userGroup);
         void showAddSuccess();
         void showAddError();

    }
}
