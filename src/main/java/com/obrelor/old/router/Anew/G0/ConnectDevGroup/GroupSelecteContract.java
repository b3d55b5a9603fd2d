/*
 * Defines the two sides of the group-selection screen: a presenter that submits a family group or
 * a user group, and a view that is told when each submission succeeds.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public class GroupSelecteContract {
    interface groupPresenter extends BasePresenter {
        void setFamilGroup(Family.familyGroup family);

        void setUserGroup(Family.UserGroup userGroup);
    }

    interface groupContract extends BaseView<groupPresenter> {
        void setFamilySuccess();

        void setUserSuccess();
    }
}
