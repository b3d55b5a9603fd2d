/*
 * Pairs a presenter that requests time and family groups with a view that receives them; each view
 * callback takes either protobuf Family data or an int error code.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SchduleList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public class SchduleContract {
    interface schdulePresenter extends BasePresenter {
        public void getTimeGroup();
        void getFamilyGroup();
    }

    interface schduleView extends BaseView<schdulePresenter> {
        public void showError(int errorMessage);

        /**
         * Delivers a family group and one family rule together in a single call.
         */
        public void getFamilySuccess(Family.familyGroup familyGroup,Family.familyRule familyRule);

        public void getFamilyFailed(int errorMessage);

        public void showTimeRules(Family.TimeGroup timeGroup);
    }
}
