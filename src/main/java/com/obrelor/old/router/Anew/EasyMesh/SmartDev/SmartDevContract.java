/*
 * Pairs the smart device screen with its presenter: the presenter's get and set calls report back
 * through the view's show and failure methods.
 */
package com.obrelor.old.router.Anew.EasyMesh.SmartDev;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public interface SmartDevContract {
    interface IView extends BaseView<IPresenter> {
        void showConnectInfo(Advance.DeviceAssistant DevAss);

        void showSetSuccess();

        void setFailed();

        void showGetFailed();

        /**
         * Receives the IP the presenter matched in the router's host list.
         */
        void showIP(String s);

    }

    interface IPresenter extends BasePresenter {
        /**
         * 获取智能设备助手
         */
        void getConnectInfo(String mac);

        /**
         * 设置智能设备助手
         */
        void setConnectInfo(String mac);

    }
}
