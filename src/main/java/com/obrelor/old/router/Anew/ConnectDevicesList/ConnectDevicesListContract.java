package com.obrelor.old.router.Anew.ConnectDevicesList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;

/**
 * Contract between the connected-devices list view and its presenter.
 */
public class ConnectDevicesListContract {
    interface ContractPrenter extends BasePresenter {
        void refreshDatas();

        void stopGetHosts();
    }

    public interface ContractView extends BaseView<ContractPrenter> {
        /**
         * allHosts is every device, shownHosts the ones of the tab shown; isUpdate rebuilds the list
         * (after a tab switch).
         */
        void refreshRecycleListView(boolean isUpdate, ArrayList<OlHostDev> allHosts, ArrayList<OlHostDev> shownHosts);

        void setDeviceCount(String onlineCount, String offlineCount);

        void setWanSpeed(int up, int down);

        void retryConnectOtherRouter();

        void showRouterOffline();

        /**
         * Takes View.VISIBLE or View.GONE. The base presenter passes GONE when speed is
         * unsupported.
         */
        void showSpeedLayout(int visibility);
    }
}
