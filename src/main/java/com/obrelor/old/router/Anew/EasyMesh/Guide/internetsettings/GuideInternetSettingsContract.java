/*
 * Declares the presenter and view pair for the guide's WAN setup step: the presenter reads and
 * writes the WAN settings and checks the link, and the view gets each result back as a callback.
 * In the presenter shown, getWanInfo ends in getWanInfoSuccess or getWanInfoFailed, setWanInfo in
 * setWanInfoSuccess or setWanInfoError, and checkWan in getWanConnected or getWanNoconnected.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public interface GuideInternetSettingsContract {
    interface IPresenter extends BasePresenter {
        /**
         * 获取wan的配置参数
         */
        void getWanInfo();

        /**
         * 设置wan口
         *
         * @param wanInfo-wan口信息
         */
        void setWanInfo(UcMWan.proto_wan_basic_detail wanInfo);

        /**
         * 检测wan口是否配置成功
         */
        void checkWan(boolean isNeedReboot);
    }

    interface IView extends BaseView<IPresenter> {
        /**
         * 获取wan口配置信息错误
         */
        void getWanInfoFailed(int error_code);

        /**
         * 获取wan口配置信息成功
         */
        void getWanInfoSuccess(Protocal0601Parser parser);

        /**
         * 设置wan口成功
         */
        void setWanInfoSuccess();

        /**
         * 设置wan口错误
         */
        void setWanInfoError(int error_code);

        /**
         * wan口连接成功
         */
        void getWanConnected();

        /**
         * Gets the last WAN status stored while polling; it is null if no poll read succeeded.
         */
        void getWanNoconnected(UcMWan.proto_wan_staus wanStaus);

        /**
         * The id can be empty when the presenter could not obtain one.
         */
        void setMeshId(String meshId);

    }
}
