/*
 * Pairs the view and presenter interfaces for the single-device screen; the presenter pushes
 * connection type, addresses and online time into the view.
 */
package com.obrelor.old.router.Anew.ConnectedOneDeviceInfo;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class ConnectedOneDeviceInfoConstract {
    interface onDeviceInfoView extends BaseView<OneDeviceInfoPresente> {
        /**
         * A value of -1 means offline; other codes become access-type labels in the fragment.
         */
        void setConnectType(int connect_type);

        void setIPAndMac(String mac, String ip);

        void setOnlineTime(int online_time);
    }

    interface OneDeviceInfoPresente extends BasePresenter{

    }


}
