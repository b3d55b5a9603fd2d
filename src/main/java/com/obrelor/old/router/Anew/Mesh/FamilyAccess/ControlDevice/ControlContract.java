package com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

/**
 * Pairs the presenter and view for the rule-control screen.
 */
public class ControlContract {
    /**
     * Every method returns void. Results and errors come back only through the controlView
     * callbacks, so the activity shows its loading or save dialog before calling them.
     */
    interface controlPresenter extends BasePresenter {
        /**
         * get the rule's devices
         */
        void getUserGroup();

        /**
         * get time group
         */
        void getTimeGroup();

        /**
         * get family group
         */
        void getFamilyGroup();

        /**
         * remove family rule
         */
        void deleteFamilyRule();

        /**
         * add or remove devices of the rule
         *
         * @param add
         */
        void changeFamilyRuleDeviceInfoList(boolean add, List<Family.DeviceInfo> devList);

        /**
         * change family internet rule
         *
         * @param block
         */
        void changeFamilyRuleBlockStatus(boolean block);
    }

    /**
     * The activity ignores success and block-status callbacks once it is finishing. Several of its
     * set*Failed methods are empty.
     */
    interface controlView extends BaseView<controlPresenter> {
        /**
         * get devices success
         *
         */
        void getUserSuccess(List<Family.DeviceInfo> devices);

        /**
         * get devices failed
         *
         * @param errCode
         */
        void getUserFailed(int errCode);
        /**
         * change devices failed
         * @param errCode
         */
        void setUserFailed(int errCode);

        /**
         * get time group success
         *
         * @param timeGroup
         */
        void getTimeSuccess(boolean isBlocked, Family.TimeGroup timeGroup);
        /**
         * get time group failed
         * @param errCode
         */
        void getTimeFailed(int errCode);

        /**
         * set time group failed
         *
         * @param errCode
         */
        void setTimeFailed(int errCode);

        /**
         * get family group success
         *
         * @param family
         */
        void getFamilySuccess(Family.familyGroup family,Family.familyRule rule);
        /**
         * set family group failed
         *
         * @param errCode
         */
        void setFamilyFailed(int errCode);

        /**
         * set family rule internet block status success
         *
         */
        void setFamilyRuleBlockStatusSuccess();

        /**
         * set family rule internet block status failed
         *
         * @param errCode
         */
        void setFamilyRuleBlockStatusFailed(int errCode);


    }
}
