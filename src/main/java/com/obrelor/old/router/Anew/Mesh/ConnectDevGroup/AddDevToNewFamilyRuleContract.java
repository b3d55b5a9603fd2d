/*
 * Pairs the view and presenter interfaces for putting a device into a new family rule. The
 * presenter either creates a rule or moves the device into one, and the view gets separate success
 * and failure callbacks for the family-group write and the user-group write.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

class AddDevToNewFamilyRuleContract {

    interface addNewView extends BaseView<addNewPresenter> {

        /**
         * 设置成功
         */
        void setSuccess();

        /**
         * 设置失败
         * @param error 错误码
         */
        void setFailed(int error);
        /**
         * 设置成功
         */
        void setUserSuccess();

        /**
         * 设置失败
         * @param error 错误码
         */
        void setUserFailed(int error);

    }

    interface addNewPresenter extends BasePresenter {
        void saveNewFamilyRule(String newGroupName);
        void moveDevToNewFamilyRule(int indexInGamilyGroup, String newGroupName);
    }

}
