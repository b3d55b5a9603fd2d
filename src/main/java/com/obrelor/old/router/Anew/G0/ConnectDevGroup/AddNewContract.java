/*
 * Pairs the view and presenter interfaces for adding a family group. The presenter takes a
 * familyGroup or UserGroup message to save and reports back through the view's success or failure
 * callbacks, which carry an error code on failure.
 */
package com.obrelor.old.router.Anew.G0.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public class AddNewContract {

    interface addNewView extends BaseView<addNewPresenter> {
        public void setSuccess();

        public void setUserSuccess();

        public void setFailed(int code);

        public void setUserFailed(int code);
    }

    interface addNewPresenter extends BasePresenter {
        public void setFamilyGroup(Family.familyGroup familyRule);

        public void setUserGroup(Family.UserGroup userGroup);
    }
}
