/*
 * Pairs a presenter with a view for the mesh main fragment. The presenter methods return void;
 * callers ask it to fetch WAN, SSID, update or node data, to connect, switch routers or log in,
 * and results come back through the IView callbacks. IView also has query methods
 * (isShouldRefeshData, isLocalRoutersShown, isNoconnectShown, isUpdate, getAddSN) that report the
 * view's current state. Because IView extends BaseView with IPresenter as its type argument, a
 * view built on this contract is typed to this presenter.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Main.Fragment;

import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshNodeNumBean;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2900Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;

import java.util.List;

import org.json.JSONObject;

public interface EMMainFragmentContract {

    interface IPresenter extends BasePresenter{
         void  getWanInfo();
         void getSsid();
         void requestUpdateInfo();
         void autoConnectRouter();
         void switchRouters(RouterData routerData,boolean toMain);
         void getNodeVersion();
         void getSupportType();
         /**
          * The final modifiers on the parameters only matter to whoever implements this; they do
          * not bind callers.
          */
         void cloudLogin(final String appId, JSONObject user, final String diff, final String token);
         void facebookLogin(JSONObject json);
         void mThirdLogin(final String id, String type);
         /**
          * The listener type is nested inside the concrete presenter class, so this interface
          * depends on that class.
          */
         void setFragmentListener(EMMainFragmentPresenter.FragmentListener listener);
         void querryNodeResult(final Node.MxpInfo macList);
         void addNova(Node.MxpManageList macList);
         void refreshAllData();
    }

    interface IView extends BaseView<IPresenter>{
         void showMeshHomePage();
         void setWanSpeed(int upSpeed, int downSpeed, int speedIndex);
         void setDevNum(int totalNode);
         void showCloudTip();
         void showSsid(String ssid);
         boolean isShouldRefeshData();
         void showNodevice();
         boolean isLocalRoutersShown();
         void dismissDialog();
         void retryConnectOtherRouter();
         void goToG0Main(RouterData rd);
         void goToOldMain(RouterData rd);
         void showUpdateInfo(UcMOlUpgrade.version_info_t verInfo);
         void setNodeConnectNum(List<MeshNodeNumBean> beanList);
         void showPlatforState(Advance.PlatformState platformState);

         boolean isNoconnectShown();

         boolean isUpdate();
         void setUpdate(boolean update);
         void showAddSuccess();
         void showAddFailed();
         void setMeshNodeList(Protocal2900Parser protocol);
         void dismissLoadingDialog();
         void showRealFailed(int result);
         /**
          * Combines the fragment's TROUBLETYPE value with two int status codes; their meanings
          * come from the implementation.
          */
         void handelWanTrouble(EMMainFragment.TROUBLETYPE wanStatus, int topologicalStatus, int connStatus);
         void showLoadingDialog();
         void showRouterOffline();
         void foundNewDialog(Node.FreeNode info);
         /**
          * Returns serial strings from the view; the count and order depend on the view's
          * implementation.
          */
         List<String> getAddSN();

         void showRealAdd();
         void showUpgrade();
         void prepareDownload();
         /**
          * Takes the current package number and the total package count as separate ints, so any
          * percentage must be computed by the caller of these values.
          */
         void showDownloadInfo(int pack, int totalPackage);
         void showFoundNewNova(Protocal0100Parser data, String lastSN);
         void showNotSupportDialog();

    }
}
