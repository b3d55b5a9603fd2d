package com.obrelor.old.router.Anew.G0.UserList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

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

    }

    interface userListPresenter extends BasePresenter {
        void getHostList();

        void getApManage();

    }


}
