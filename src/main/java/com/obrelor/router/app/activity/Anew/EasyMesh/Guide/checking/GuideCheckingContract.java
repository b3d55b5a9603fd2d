/*
 * Pairs the WAN-check screen with its presenter: the presenter offers getWanStatus to start a
 * check, and the view gets three callbacks, for a detected type, a failed check or a missing
 * cable.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

/**
 * 描述:检测外网接口
 */
public interface GuideCheckingContract {

    interface IView extends BaseView<IPresenter>{
        //获取检测结果
        void getConnectType(int type);
        //检测失败
        void getConnectTypeFailed();
        //检测wan口线路状态，无网线跳转到无网线页面
        void showWanLineStatus(boolean status);
    }

    interface IPresenter extends BasePresenter{
        //获取wan口的连接状态
        void getWanStatus();
    }
}
