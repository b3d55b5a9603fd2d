package com.obrelor.old.router.Anew.G0.UserList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;

import java.util.List;

/**
 * Screen and presenter for the user list.
 */
public interface UserListContract {

    interface userListView extends BaseView<userListPresenter> {
        /**
         * Online users come first, then offline ones.
         */
        void showHostList(List<G0.USR_INFO> list);

        /**
         * Gets every access point. The view picks its own by MAC.
         */
        void showAPUser(List<G0.AP_INFO> list);

        void showError(int code);

        /** The blacklist rules, so blacklisted clients can be left out of the lists. */
        void getBackList(List<Macfilter.mf_rule> rules);

    }

    interface userListPresenter extends BasePresenter {
        void getHostList();

        void getApManage();

        /** Reads the blacklist, then the users (type 0) or the access points' users (type 1). */
        void getBlackList(int type);

    }


}
