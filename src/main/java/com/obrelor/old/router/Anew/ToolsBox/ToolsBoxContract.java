/*
 * Declares the contract between the tools box presenter and its view. The view hands user actions
 * to the presenter. The presenter supplies grid item lists and runs router reboot, reset and
 * firmware update checks and downloads. It then calls back into the view to show tips, dialogs and
 * download progress.
 */
package com.obrelor.old.router.Anew.ToolsBox;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.old.router.view.MyGridView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;

import java.util.ArrayList;

/**
 * Pairs the presenter and view interfaces for the tools box screen (this package's and router.app's
 * older ToolsBoxFragment).
 */
public class ToolsBoxContract {
    public interface ToolsBoxPresenter extends BasePresenter {
        ArrayList<MyGridView.MyGridPlugin> getrouterSettingMoreItemData();
        ArrayList<MyGridView.MyGridPlugin> getIntelligenteApplicationData();
        /**
         * These update methods take no arguments, so any update state they act on is kept by the
         * presenter itself.
         */
        void download();
        void clearUpdateInfo();
        void getUpdateInfo();
        /**
         * 请求远程路由器更新信息
         */
        void requestRouterUpdateInfo();

        /**
         * 重启路由器
         */
        void rebootRouter();
        /**
         * 复位路由器
         */
        void resetRouter();
    }

    public interface ToolsBoxView extends BaseView<ToolsBoxPresenter> {
        /**
         * Lets the presenter ask whether the fragment is on screen before it drives any view
         * change.
         */
        boolean fragmentIsVisible();
        /**
         * 正在重启提示
         */
        void showRestartDownTip();

        /**
         * 正在复位提示
         */
        void showResetDownTip();
        /**
         * 路由器重启提示
         */
        void showRebootAndResetDialog(int type);

        /**
         * 显示路由器更新信息
         */
       void showRouterUpdateDialog(Protocal0324Parser protocal0324Parser);
       void showUpdateState(int type);

       void showStartUpdateDialog();

       /**
        * The progress value is passed through as an int; its range is set by the implementations.
        */
       void showDownLoadDialogProgress(int progress);
       void showDownLoadDialog(String file);
       void dismissDownLoadDialog();
    }
}
