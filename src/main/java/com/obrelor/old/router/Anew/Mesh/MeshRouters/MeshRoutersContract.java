/*
 * Declares the contract between a mesh router list screen and its presenter. The presenter loads
 * local routers, loads the cloud list, renames, unbinds, connects to or switches a router, and
 * fetches web page info. The view shows or adds router lists, refreshes a single entry, shows
 * popups and tips, opens a web page with a URL, title and check code, and moves to the main screen
 * with a chosen router.
 */
package com.obrelor.old.router.Anew.Mesh.MeshRouters;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.RouterData;

import java.util.List;

import rx.Subscriber;

public class MeshRoutersContract {
    interface meshRouterView extends BaseView<meshRouterPresenter>{
        void showNoRouter();

        void showNoLoginRouterTips(RouterData routerData);

        void showRemarkSuccess();

        void showUnbindeSuccess();

        void toMain(RouterData routerData,int createTask);

        void showRouters(List<RouterData> routers);

        void addCloudRouters(List<RouterData> routers);

        /**
         * isForce is passed along with local results so the view can act on a forced reload.
         */
        void addLocalRouters(List<RouterData> routers, boolean isForce);

        /**
         * Takes the position of the single list entry to refresh.
         */
        void refreshRouterList(int singlePositon);

        void showHandDialog();

        void showWeb(String mUrl, String mTitle, String mCheckCode);

        void showFindingPop();

        void hidePop();
        
    }
    interface meshRouterPresenter extends BasePresenter{

        /**
         * Local routers arrive through the given RxJava Subscriber instead of a view callback,
         * with isforce passed through.
         */
        void getAllLocalRouter(Subscriber<List<RouterData>> subscriber, boolean isforce);

        void renameRouter(RouterData data,String remark);

        void unbindRouter(RouterData data);

        void connectCloudRouter(RouterData data);

        void getCloudList();

        void switchRouter(RouterData data);

        void getWebInfo();
    }
}
