/*
 * Defines the contract between the G0 main screen's view and its presenter. The presenter handles
 * router login, binding, switching and unbinding, and cloud account, SSID and WAN queries. It
 * reports results back by calling the view's display, dialog and navigation methods. The view is
 * typed to this presenter through BaseView, so each side reaches the other only through these
 * interfaces.
 */
package com.obrelor.old.router.Anew.G0.G0Main.Fragment;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2802Parser;

import java.util.ArrayList;

public class G0MainFragmentContract {
    /**
     * Besides its display callbacks, this interface has isLocalRoutersShown, isNoconnectShown and
     * isShouldRefeshData, which return booleans so the implementer can report its current screen
     * state back to the caller.
     */
    interface ContractView extends BaseView<ContractPrenter> {
        //显示传入的ssid
        void showSsid(String ssid);
        void setWanSpeed(int up, int down, int wifiSignel);
        //wan故障处理
        void wanErrHandle(G0MainFragment.TROUBLETYPE wanStatus,int type, int setpType, int errorCode);
        //dialog
        void showLoadingDialog();
        void dismissLoadingDialog();
        void showMeshHomePage();
        //添加dialog
        void addNewRouteDialog(String msg);
        void dismissAllRouterDialog();
        void dismissLoginDialog();
        //登录跳转
        void goToEasyMeshMain(RouterData data);
        void goToOldMain(RouterData neededLoginRouter);
        boolean isLocalRoutersShown();
        void  setTopologyInfo(Protocal2802Parser nodeInfo);

        void showBindToast();
        void dismissBindToast();
        //显示连接设备数量
        void setDevNum(int connect_dev_num);
        void showNodevice();
        void showCloudTip();
        void stopGetHosts();
        void showFoundNewNova(Protocal0100Parser parser, String newMacaddr);
        //不支持的固件
        void showNotSupportDialog();
        //是否还在显示没有网络是个icon
        boolean isNoconnectShown();
        boolean isShouldRefeshData();
    }

    /**
     * setFragmentListener takes a listener type nested in G0MainFragmentPresente, so that class
     * defines the callback shape used here.
     */
    interface ContractPrenter extends BasePresenter {
        void loginAndBindNewRouter(String pwd, String account, boolean isNeedLogin, boolean isNewBind);
        void autoConnnectRouter();
        void checkNewRouter();
        void upCloudAcount();
        void getSsid();
        void getSupportType();

        void unbindRouters(ArrayList<RouterData> routerDatas, boolean isRemove);

        void switchRouters(RouterData obj, boolean isNeedLogin);

        void setFragmentListener(G0MainFragmentPresente.FragmentListener listener );

        void mThirdLogin(String openId,String accessToken);

        void initWanInfo();

        void GetWanDiag();

    }
}
