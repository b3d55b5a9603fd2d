/*
 * Pairs the network-details view with its presenter. The view receives the WAN config, errors,
 * rates and connection status; the presenter loads everything on getAll and ends its checks on
 * stopCheck.
 */
package com.obrelor.old.router.Anew.EasyMesh.NetworkDetails;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.List;

public interface NetDetailsContract {
    interface IView extends BaseView<IPresenter> {

        /**
         * 展示wan口配置列表
         * @param list
         */
        void showWanCfg(List<UcMWan.WanPortStatus> list);

        /**
         * Called when no WAN configuration could be obtained.
         */
        void showWanError();

        /**
         * 展示上下行速率
         * @param up
         * @param down
         */
        void showWanRate(int up, int down);

        /**
         * 展示网络连接状态
         * @param status
         */
        void showNetStatus(int status);

    }

    interface IPresenter extends BasePresenter {

        void getAll();

        void stopCheck();
    }
}
