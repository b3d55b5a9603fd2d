/*
 * Defines the contract between the family-rule control screen and its presenter. The presenter
 * loads a rule by name, deletes it and reports the device count. The view is told of the loaded
 * rule with its devices, of a save, or of an error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ControlDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public interface ControlContract {

    interface IView extends BaseView<IPresenter> {
        void setFamilyRulesSuccess();

        void setFamilyFailed(int code);

        void getFamilyRulesSuccess(Family.familyRule rule, List<Family.DeviceInfo> familyDevices);

        void getFamilyRulesFailed(int respcode);


    }

    interface IPresenter extends BasePresenter {
        void getFamilyRules(String ruleType);

        void deleteFamilyRule();

        int getUserCount();

    }
}
