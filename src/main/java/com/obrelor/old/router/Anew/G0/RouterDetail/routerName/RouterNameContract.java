/*
 * Declares the view and presenter pair for renaming a router: the presenter submits a route-info
 * record, and the view is told whether saving succeeded or failed.
 */
package com.obrelor.old.router.Anew.G0.RouterDetail.routerName;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

public interface RouterNameContract {

    interface routerNameView extends BaseView<routerNamePrsenter> {

        void setSuccess();

        void setFail();
    }

    interface routerNamePrsenter extends BasePresenter {


        void setRouter(G0.ROUTE_INFO route_info);
    }

}
