/*
 * Declares the firmware update page's contract. The view side covers the checking popup, the node
 * list, version info in two shapes (a per-node version list or a single Protocal0324Parser),
 * download progress and the upgrade prompt. The presenter side fetches nodes and version info,
 * starts the download, reads upgrade info, and detaches the view.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUpdate;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public class UpdateContract {

    interface  updataView extends BaseView<updatePresenter> {
        void showCheckingPop();
        void hideCheckingPop();
        void showAllNode(List<Node.MxpInfo> nodes);
        void showUpdateInfo(List<UcMOlUpgrade.version_info_t> newVerList);
        void showOldUpdateInfo(Protocal0324Parser updateInfo);
        void dismissDialog();
        void preparDownload(String version_name);
        void showDownloadInfo(int downloadProgress, int overTime);
        void showUpgrade();
    }

    interface updatePresenter extends BasePresenter{
        void getAllNode();
        void requestUpdateInfo();
        void requestOldUpdateInfo();
        void download();
        void getUpgradeInfo();
        /**
         * Declared alongside BasePresenter's own calls, so implementations must provide it.
         */
        void detachView();
    }

}
