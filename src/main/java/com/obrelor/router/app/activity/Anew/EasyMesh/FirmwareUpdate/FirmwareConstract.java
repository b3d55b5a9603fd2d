/*
 * Declares the contract between the firmware update screen's presenter and its view. The presenter
 * side fetches nodes and their versions, requests an update and its info, and detaches. The view
 * side receives node lists or an integer error, update info, show and hide calls for a checking
 * popup, download progress as a percent and remaining time, the upgrade step, and dialog
 * dismissal.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.FirmwareUpdate;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.io.Serializable;
import java.util.List;

public interface FirmwareConstract {
    interface IPresenter extends BasePresenter {
        void getNodeList();

        void getNodeVersion();

        void requestUpdate();

        void requestUpdateInfo();

        void detachView();
    }

    interface IView extends BaseView<IPresenter> {
        void getNodeSuccess(List<Node.MxpInfo> infos);

        void getNodeError(int error);

        void showUpdateInfo(List<UcMOlUpgrade.version_info_t> infos);

        void showCheckingPop();

        void hideCheckingPop();

        void prepareDownload();

        void showDownloadInfo(int percent, int remainTime);

        void showUpgrade();

        void dismissDialog();
    }

    /**
     * A plain holder of public fields with no logic; implementing Serializable lets instances pass
     * through Java serialization.
     */
    class NodeInfo implements Serializable {
        public String location;
        public String curVer;
        public String newVer;
        public boolean hasNew;
        public String date;
        public int type;
        // 升级说明
        public List<String> updateInfo;
    }
}
