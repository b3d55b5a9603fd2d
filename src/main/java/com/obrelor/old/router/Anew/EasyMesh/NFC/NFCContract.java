/*
 * Pairs a view and a presenter for listing Wi-Fi networks, with results returned through view
 * callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.NFC;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.WiFiItem;

import java.util.List;

public interface NFCContract {
    interface IView extends BaseView<IPresenter> {

        /**
         *
         * @param wiFiItemList enabled main Wi-Fi networks followed by enabled guest networks
         */
        void getWiFiSuccess(List<WiFiItem> wiFiItemList);
        void getWiFiFailed(int errorCode);
    }
    interface IPresenter extends BasePresenter {
        /**
         * Fetches networks asynchronously; results come back through IView rather than as a return
         * value.
         */
        void getWiFi();
    }
}
