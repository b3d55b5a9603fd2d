/*
 * Declares the two sides of the guide's WiFi step. The presenter fetches WiFi info, PLDT and sets
 * the system time zone. The view is told of each success or failure, and failures pass the
 * router's error code.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;

/**
 * 指导页 2.4\5G WiFi Contact Mvp Pattern Design
 */
public interface GuideWiFiContract {

    interface IView extends BaseView<IPresenter>{

        /**
         * 获取WiFi列表成功
         * @param result
         */
        void getWiFiSuccess(Protocal0501Parser result);

        /**
         * 获取WiFi列表失败,显示默认的WiFi
         */
        void getWiFiFailed(int errCode);

        /**
         * 保存WiFi成功
         */
        void saveDoneSuccess();

        /**
         * 保存WiFi失败失败
         */
        void saveDoneError(int errCode);

        /**
         * 保存WiFi之前需要保存用户输入的管理员密码
         */
        void saveManagerPwd();

        /**
         * 获取用户输入的管理员密码
         *
         * @return
         */
        String getAdminPwd();


        /**
         * 获取帮助码aDSL；设置显示
         */
        void setPH_Sign(boolean sign);


        /**
         * Takes no arguments, so which help info is shown or hidden is up to the view.
         */
        void showHelpInfo();

        void hideHelpInfo();

        /**
         * 显示套餐选择
         * @param isHide
         */
        void showIsSuite(boolean isHide);
    }


    /**
     * These methods return nothing; results come back only through the IView callbacks.
     */
    interface IPresenter extends BasePresenter{

        /**
         * 获取2.4G Wifi信息
         */
        void getWiFiInfo();

        /**
         * 获取PLDT
         */
        void getPLDT();

        /**
         * 设置系统时区
         */
        void setSysTimeZone();

    }
}
