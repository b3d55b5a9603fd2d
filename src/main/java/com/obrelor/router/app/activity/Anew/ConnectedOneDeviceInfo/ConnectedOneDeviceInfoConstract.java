package com.obrelor.router.app.activity.Anew.ConnectedOneDeviceInfo;

import com.obrelor.router.app.activity.Anew.base.BasePresenter;
import com.obrelor.router.app.activity.Anew.base.BaseView;

public class ConnectedOneDeviceInfoConstract {
    interface onDeviceInfoView extends BaseView<OneDeviceInfoPresente> {
        /**
         * -1 means offline; other values are access-type codes that the view maps to labels.
         */
        void setConnectType(int connect_type);

        void setIPAndMac(String mac, String ip);

        /**
         * Given in seconds; shown as days, hours and minutes.
         */
        void setOnlineTime(int online_time);
    }

    interface OneDeviceInfoPresente extends BasePresenter{

    }


}
