/*
 * Declares the static-rule list screen and its presenter: the presenter can fetch router data and
 * save a whole rule list, and the view receives the rule list, the router info and failure
 * response codes through its show methods.
 */
package com.obrelor.old.router.Anew.G0.Static;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.List;

public class StaticRouterContract {
    interface staticRouterView extends BaseView<staticRourePresenter>{
        public void showGetList(List<Advance.StaticRouterRule> listRule);
        public void showGetError(int code);
        public void showSetError(int code);
        public void showRouter(G0.ROUTE_INFO routerInfo);
    }
    interface staticRourePresenter extends BasePresenter{
        public void getRouter();
        public void setStaticList(List<Advance.StaticRouterRule> ruleList);
    }
}
