/*
 * Defines the contract for the WAN check: the view shows a retry state or opens WAN setup, and the
 * presenter runs the detection and is told when the view goes away.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class CheckingWanContract {
    interface checkingWanView extends BaseView<checkingWanPresenter> {

        /**
         * 显示重试按钮
         */
        void showRetryView();

        /**
         * 跳转到其他页面
         *
         * @param mode
         * @param wanCfg
         */
        void jumpToOtherActivity(int mode,Wan.WanPortCfg wanCfg);

    }

    interface checkingWanPresenter extends BasePresenter {

        /**
         * Starts a detection round; the view also calls it directly for a manual re-check.
         */
        void getConnecType();

        void detachView();
    }
}
