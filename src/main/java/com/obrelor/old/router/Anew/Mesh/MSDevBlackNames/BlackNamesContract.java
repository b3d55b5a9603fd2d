/*
 * Defines the presenter and view interfaces for the blacklist screen. The presenter loads device
 * remarks and the MAC filter list and submits updated lists. The view receives rules, remarks and
 * numeric error codes.
 */
package com.obrelor.old.router.Anew.Mesh.MSDevBlackNames;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class BlackNamesContract {

    interface blackPresenter extends BasePresenter {
        void getRemarks();
        void deleteDev(Macfilter.mf_lists rules);
        void getBlackList();
        /**
         * Takes the same list type as deleteDev but is sent through a different request.
         */
        void deleteG0Dev(Macfilter.mf_lists mf_lists);
    }

    interface blackView extends BaseView<blackPresenter> {
        void showBlackList(List<Macfilter.mf_rule> rules);
        void showError(int code);
        void  showRemarkError(int code);
        void showRemarks(List<Onhosts.DevicMarks> mMarks);
    }
}
