/*
 * Declares two package-private nested interfaces for an update screen. updatePresenter holds the
 * actions a view can trigger: node lookup, download, update-info requests and reset. updataView
 * holds the callbacks a presenter uses to render results, from parsed node and version lists to a
 * checking popup and download progress.
 */
package com.obrelor.old.router.Anew.G0.Update;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public class UpdateContract {
    interface updatePresenter extends BasePresenter {

        void getAllNode();

        void download();

        void requestUpdateInfo(List<UcMOlUpgrade.fw_mesh_device_info_t> mDevInfos);

        void getUpgradeInfo(List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos);

        void requestOldUpdateInfo();
        void resetOp();

    }

    /**
     * Extending BaseView with updatePresenter as its type argument ties each implementing view to
     * this presenter interface.
     */
    interface updataView extends BaseView<updatePresenter>{

        void showAllNode(Protocal1700Parser pUarser);

        void showUpdateInfo(List<UcMOlUpgrade.version_info_t> versionInfos);

        void showCheckingPop();

        void hideCheckingPop();

        void showOldUpdateInfo(Protocal0324Parser inFo_new);
        void preparDownload(String tips);

        void showUpgrade();

        void dismissDialog();

        void showDownloadInfo(int progress, int left);

    }
}
