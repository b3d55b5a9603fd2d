/*
 * Declares the Wi-Fi step's two contracts. The presenter pushes a new name and password together
 * with a mesh id, then checks that mesh id after the phone reconnects. The view receives the
 * result of each step and also gets product, firmware, network-type and help-visibility data.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

/**
 * Description: 向导设置wifi的Contract
 */

public class GuideWiFiContract {
    interface guideWiFiView extends BaseView<guideWiFiPresenter> {
        //激活WiFi成功
        void setWiFiSuccess();

        //激活WiFi失败
        void setWiFiError();

        //重新连接当前WiFi
        void reconnectWiFi();

        //重新连接当前WiFi成功
        void reConectedWiFi();

        //未知原因断开连接手机当前连接的WiFi
        void disconnectWiFi();

        // 判断网络是否是Suite
        void showIsSuite(boolean isSuite);

        //获取Mesh的软件信息
        void getMeshSoftVer(String version);

        //显示提示信息
        void showHelpInfo();

        //隐藏提示信息
        void hideHelpInfo();

        //设置isPH_CEN，并据此显示或隐藏提示信息
        void setPH_Sign(boolean isPH_CEN);

        //获取mesh从机信息
        void getMeshProduct(String product);
    }

    interface guideWiFiPresenter extends BasePresenter {
        //激活WiFi新的名称和密码
        void initWiFiInfo(String ssid, String pwd, String meshId);

        //延时获取Mesh的ID
        void delayGetMeshid();

        //比较Mesh的ID
        void compareMeshId();

        //释放
        void detachView();

        /**
         * Loads the device's current WLAN settings so initWiFiInfo can reuse them.
         */
        void getWiFiInfo();

        //获取PLDT信息
        void getPLDT();
    }
}
