/*
 * Pairs the About screen's view with its presenter. The presenter checks whether an app is
 * installed, given a position and package name, and requests update checks. The view answers with
 * version text, the open-app dialog or the update dialog. The position indexes the activity's
 * parallel string arrays.
 */
package com.obrelor.old.router.Anew.About;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;

public interface AboutContract {

    interface View extends BaseView<Presenter> {
        /**
         * 更新安装的版本
         */
        void showAppNewVersion();

        /**
         * 关注时，提示打开应用
         * @param position
         */
        void showOpenAppDialog(int position,String clsStr);

        /**
         * 显示更新的提示框
         * @param mResult
         */
        void showUpdateDialog(CmdAppNewVerAResult mResult);
    }

    interface Presenter extends BasePresenter {


        /**
         * 检测应用是否存在
         * @param position
         * @param pkgStr
         */
        void checkApp(int position, String pkgStr);

        /**
         * 检测是否有更新，有更新则更新
         */
        void requestUpdate();
    }
}
