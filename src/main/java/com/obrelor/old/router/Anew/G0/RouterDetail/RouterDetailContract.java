/*
 * Declares the view and presenter interfaces for the router detail screen: the presenter fetches
 * router info or sends a reboot, and the view shows the outcome.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface RouterDetailContract {
    interface routerView extends BaseView<routerPrsenter> {

         void showRouter(G0.ROUTE_INFO router);
         void setSuccess();
         void setFail();
    }


    interface routerPrsenter extends BasePresenter {


        void getRouter();
        void rebootRouter();
    }


}
