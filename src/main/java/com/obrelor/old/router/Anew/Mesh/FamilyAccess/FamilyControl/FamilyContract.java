/*
 * Pairs the view and presenter interfaces for the family access screen: the presenter loads or
 * changes the rule group and reports back through the view's show methods.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class FamilyContract {
    /**
     * Here position indexes the list last passed to showFamilyGroup.
     */
    interface familyPresenter extends BasePresenter{
        void getFamilyGroup();

        /**
         *修改该Group禁用和解禁
         */
        void setFamilyGroup(boolean isTure,int position);
    }

    interface familyView extends BaseView<familyPresenter>{
        void showFamilyGroup(Family.familyGroup familyGroup, List<Family.familyRule> familysList);
        void showGroupError(int code);
        /**
         * 显示设置失败
         */
        void showSetFailed(int code);
    }
}
