/*
 * Sets the calls between the family list screen and its presenter: the view asks for all groups,
 * for a rule's allow state to be changed by position, or for the user count. The presenter reports
 * load and save results back through the four IView methods.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.FamilyList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public interface FamilyListContract {
    interface IPresenter extends BasePresenter {
        void getFamilyAll();
        void setFamilyGroup(boolean isAllow, int position);
        int userSize();
    }

    interface IView extends BaseView<IPresenter> {
        void showFamilyGroup(Family.familyGroup familyGroup, List<Family.familyRule> familyRuleList);
        void showGroupError(int code);
        void showSetSuccess();
        void showSetFailed(int code);
    }
}
