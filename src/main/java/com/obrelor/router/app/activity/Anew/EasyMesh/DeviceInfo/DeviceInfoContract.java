/*
 * Declares the contract between the device-detail screen and its presenter. IView receives results
 * as callbacks, with failures reported as int error or return codes. IPresent takes requests that
 * mostly identify the device by a MAC string.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.DeviceInfo;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public interface DeviceInfoContract {

    /**
     * The view side, typed to IPresent through BaseView, so each view is paired with a presenter
     * of this contract.
     */
    interface IView extends BaseView<DeviceInfoContract.IPresent> {

        void getStatusSuccess(UcMRubNet.globel_mac_filter globel);

        void getStatusFailed(int error);

        void addBlackError();

        void addBlackSuccess();

        void showGetError(int error);

        void showUser(Family.UserGroup user);

        void showFamily(String mac, Family.familyGroup familyGroup);

        void showDeviceInfo(OlHostDev host);

        void showConcernNotify(boolean isConcern, boolean isConNotify, boolean isNetNotify);

        void showNotifySwitch(boolean open);

        void showLimitRateInfo(int up, int down, int speedLimitSwitch);

        void getBlackNum(int blackNum);

        void showGetSuccess();

        void showGetWanFail(int retCode);

        void showGetAcFail(int error);
    }

    /**
     * Requests that the view sends to the presenter; results come back through the matching IView
     * callbacks.
     */
    interface IPresent extends BasePresenter {
        /**
         * Takes the caller's WAN status object as its input, rather than fetching that status
         * inside this call.
         */
        void getAllData(UcMWan.proto_wan_staus wanStatus);

        void setNotifyTbClose(String mac);

        void setNotifyTbOpen(String mac);

        void addBlackList(String mac, String comment);

        /**
         * The boolean flag, named lan, travels with the MAC on every alias change request.
         */
        void modifyAlias(String mac, boolean lan);
    }
}
