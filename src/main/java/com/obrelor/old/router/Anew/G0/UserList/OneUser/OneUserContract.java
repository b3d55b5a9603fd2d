/*
 * Declares the two sides of the screen for a single connected device. The presenter side starts
 * requests for hosts, MAC filter rules, remarks, family groups and user groups, and can submit a
 * new MAC filter list. The view side receives each returned list, or an error code.
 */
package com.obrelor.old.router.Anew.G0.UserList.OneUser;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class OneUserContract {
    interface oneUserPresent extends BasePresenter{
        void getHostList();
        void getBlackList();
        void getRemarkList();
        void addBlackList(Macfilter.mf_lists mf_lists);
        void getFamilyGroup();
        void getUserGroup();
    }

    interface oneUserView extends BaseView<OneUserContract.oneUserPresent>{
        void showSuccess(List<G0.USR_INFO> usrListList);
        void showRemarks(List<Onhosts.DevicMarks> marksList);
        void showGetError(int responseCode);
        /**
         * Kept apart from showGetError so that a failed MAC filter load can be handled without
         * touching the other error paths.
         */
        void showBlackError(int responseCode);
        void showAddSuccess();
        void showAddError();
        void showBlackList(List<Macfilter.mf_rule> rulesList);
        void showFamily(List<Family.familyRule> familyRules);
        void showUser(List<Family.DeviceInfo> deviceInfos);
    }
}
