/*
 * Declares the presenter–view contract for the mesh home screen. The presenter side takes requests
 * such as loading WAN info, update info, the SSID and node versions, switching routers,
 * reconnecting and refreshing everything. The view side receives results through set and show
 * calls, opens and closes a loading dialog, and answers boolean queries about what it currently
 * shows. BaseView<IPresenter> ties each view to this presenter type.
 */
package com.obrelor.old.router.Anew.EasyMesh.Main.Fragment;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

public interface EMMainFragmentContract {

    interface IPresenter extends BasePresenter {
        void getWanInfo();

        void requestUpdateInfo();

        /**
         * The listener type is nested in EMMainFragmentPresenter, so this contract depends on that
         * concrete class.
         */
        void setFragmentListener(EMMainFragmentPresenter.FragmentListener mFragmentListener);

        void switchRouters(RouterData routerData, boolean delete);

        /**
         * 重新检测智能家居路由器
         */
        void autoConnectRouter();

        void getNodeVersion(List<UcMOlUpgrade.fw_mesh_device_info_t> mFw_mesh_device_infos);

        void getSsid();

        void refreshAllData();

        void querryNodeResult(Node.MxpInfo mxpInfo);
    }

    interface IView extends BaseView<IPresenter> {
        void setDevNum(int size);

        void showUpdateInfo(UcMOlUpgrade.version_info_t info);

        /**
         * Progress arrives as two counts; for example, current 512 of total 2048 is one quarter
         * done.
         */
        void showDownloadInfo(int current, int total);

        void showUpgrade(int error);

        void showFoundNewNova(Protocal0100Parser mProtocal0100Parser, String ssid);

        void retryConnectOtherRouter();

        void showMeshHomePage();

        void showNodevice();

        boolean isLocalRoutersShown();

        void showRouterOffline();

        void setNodeConnectNum(List<MeshNodeNumBean> list);

        void setMeshNodeList(Protocal2900Parser protocal2900Parser);

        void setWanSpeed(int errorCode,int upSpeed,int downSpeed);

        void goToG0Main(RouterData mRouterData);

        void showLoadingDialog();

        void dismissDialog();

        /**
         * The trouble kind comes from an enum nested in EMMainFragment, and it is passed with an
         * error code and a port number.
         */
        void handelWanTrouble(EMMainFragment.TROUBLETYPE trouble,int errorCode,int port);

        void setUpdate(boolean update);

        boolean isUpdate();

        void getWorkModeDone();

        void prepareDownload();

        void goToOldMain(RouterData mRouterData);

        boolean isNoconnectShown();

        boolean isShouldRefeshData();

        void showAddSuccess();

        void showAddFailed();

        void showUpgradeFail(int errorCode);

        void showRealAdd();

        void showRealFailed(int errorCode);
    }
}
