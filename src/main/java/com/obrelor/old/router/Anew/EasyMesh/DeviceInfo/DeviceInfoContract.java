/*
 * Declares the two sides of the device info screen. IView holds the callbacks through which the
 * presenter delivers host, family, limit, filter and list results. IPresent holds the requests the
 * view can make. Results come back only through IView methods, not as return values.
 */
package com.obrelor.old.router.Anew.EasyMesh.DeviceInfo;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.LinkedHashMap;
import java.util.List;

public interface DeviceInfoContract {
    /**
     * Each method delivers one reply; getBlackNum and getWhiteHost supply the list sizes that are
     * checked before an add.
     */
    interface IView extends BaseView<IPresent> {
        void showDeviceInfo(OlHostDev olHostDev);

        void showGetError(int errCode);

        void showGetSuccess();

        void getBlackNum(int size);

        void showConcernNotify(boolean verSupported, boolean wanSupported, boolean is0318);

        void showNotifySwitch(boolean checked);

        void showFamily(String family, Family.familyGroup familyGroup);

        void showUser(Family.UserGroup user);

        void showLimitRateInfo(int upLimit, int downLimit, int max);

        void getStatusSuccess(UcMRubNet.globel_mac_filter filter);

        void getStatusFailed(int errCode);

        void getWhiteHost(LinkedHashMap<String, OlHostDev> map);

        void getHostsFailed(int errCode);

        void closeLimit(boolean success);

        void addBlackSuccess();

        void addBlackError();
    }

    /**
     * Requests on top of BasePresenter. The activity also calls closeLimit, setStatus and start
     * directly on DeviceInfoPresenter.
     */
    interface IPresent extends BasePresenter {

        void getAllData(UcMWan.proto_wan_staus proto_wan_staus);

        void setNotifyTbOpen(String mac);

        void setNotifyTbClose(String mac);

        void addBlackList(String mac, String alias);

        void getWhiteList();

        /**
         * mac and alias are parallel lists matched by index.
         */
        void addWhite(List<String> mac, List<String> alias);
    }
}
