/*
 * Declares the paired view and presenter interfaces for the router-connection screen. The
 * presenter side exposes requests such as listing routers, switching or binding a router, cloud
 * and third-party login, and reading SIM and mobile data status. The view side exposes the lists,
 * dialogs, toasts and screen switches a presenter can drive. BaseView's type argument ties the
 * view to ContractPrenter, and setFragmentListener takes a listener type nested in
 * ConnectDevicesPresente.
 */
package com.obrelor.old.router.Anew.ConnectDevices;

import com.obrelor.old.router.Anew.ConnectSim.MobileLteData;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConnectDevicesContract {

    /**
     * Implemented by the screen; the generic argument fixes its presenter type to ContractPrenter,
     * so setPresenter on an implementation receives that interface.
     */
    interface ContractView extends BaseView<ContractPrenter> {

        /**
         * Receives the whole router list in one call together with a flag, while addRouterItem
         * passes a single entry at a time.
         */
        void showAllrouters(ArrayList<RouterData> mRouterList,boolean isLastFounded);

        void addNoWan();
        void addNetERR();
        void addNetConnectting();
        void goToEasyMeshMain(int type);

        void replaceFragment(BaseFragment addDeviceFragment);

        boolean isShouldRefeshData();

        void goToMeshMain(int role);

        void addAuthFailed();

        void dismissAllRouterDialog();

        void dismissMenuDialog();

        void addRouterItem(RouterData data);

        void stopGetHosts();

        void showCloudTip();

        void showF9ApMode();

        void dismissLoginDialog();

        void addDeviceList(boolean isTenda);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showBindToast();

        void dismissBindToast();

        void showNodevice();

        void showLoginRouterDialogPlus(String ssid);
        void showNoTendaRouteDialogPlus();

        void addNewRouteDialog(String ssid);
        void showNotSupportDialog();

        /**
         * Takes the parsed reply of a found device together with a netmask string passed
         * separately from that reply.
         */
        void showFoundNewNova(Protocal0100Parser info, String netmask);

        String getNetString(int resId);

        void showSsid(String s);

        void showSimStatus(UcMWan.proto_sim_status simStatus);

        void getMobileDataSuccess(MobileLteData lteData);

        void addServicesNoResponse();
    }

    /**
     * Presenter side; because setFragmentListener names ConnectDevicesPresente.FragmentListener,
     * this contract depends on that class.
     */
    interface ContractPrenter extends BasePresenter {

        void getAllRouters();

        void autoConnnectRouter();

        void getSsid();

        void checkNewRouter();

        void switchRouters(RouterData data,boolean isCheckPassword);

        void loginAndBindNewRouter(String password,boolean routeConfig,boolean setLedRemenber);

        void getSupportType();

        void getSimStatus();

        void upCloudAcount();

        void cloudLogin(String uid, JSONObject data, String SN, String type);

        void unbindRouters(ArrayList<RouterData> manualCheckRouters, boolean b);

        void setFragmentListener(ConnectDevicesPresente.FragmentListener listener);

        void initWanInfo();

        void getMobileLte();

        void facebookLogin(JSONObject data);

        void mThirdLogin(String id, String accesstokens);
    }

}
