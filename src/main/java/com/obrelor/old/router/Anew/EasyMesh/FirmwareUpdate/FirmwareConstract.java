/*
 * Pairs the firmware screen's view with its presenter. The presenter loads nodes, checks for
 * updates and starts upgrades, and the view receives the results and drives the popups through
 * checking, download, upgrade and failure. NodeInfo is a plain serializable holder for one node's
 * version details.
 */
package com.obrelor.old.router.Anew.EasyMesh.FirmwareUpdate;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.io.Serializable;
import java.util.List;

public interface FirmwareConstract {

    interface IView extends BaseView<IPresenter> {
        void getNodeSuccess(List<Node.MxpInfo> nodes);
        void getNodeError(int error);
        //显示检测弹窗
        void showCheckingPop();
        //显示下载弹窗
        void prepareDownload();
        /**
         * In FirmwareActivity, a percent of -1 keeps the preparing text instead of showing
         * progress.
         */
        void showDownloadInfo(int percent, int size);
        /**
         * FirmwareActivity counts down 180 seconds for -1, and otherwise 240 minus timerCount,
         * floored at 0.
         */
        void showUpgrade(int timerCount);
        //显示下载或者升级失败的弹窗
        void showUpgradeFail(int errorCode);
        //隐藏检测弹窗
        void hideCheckingPop();
        //刷新固件信息
        void showUpdateInfo(List<UcMOlUpgrade.version_info_t> datas);

        void dismissDialog();
    }

    interface IPresenter extends BasePresenter {
        /**
         * 获取节点列表
         */
        void getNodeList();
        void getNodeVersion();
        void requestUpdateInfo();
        void requestUpdate();
        /**
         * FirmwareActivity passes a single serial number here.
         */
        void doSingleUpgrade(String imeis);
        void detachView();
    }

    class NodeInfo implements Serializable {
        public  boolean hasNew;
        public int type;
        public String location;
        public String curVer;
        public String newVer;
        /**
         * Change-log lines for the new version, as the existing note says.
         */
        public List<String> updateInfo; //更新日志
        public String date;

    }

}
