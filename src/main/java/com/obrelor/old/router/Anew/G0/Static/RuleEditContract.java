/*
 * Pairs a view that reports whether saving succeeded or failed with a presenter that takes the
 * full list of static routing rules to store.
 */
package com.obrelor.old.router.Anew.G0.Static;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.List;

public class RuleEditContract {
    interface ruleEditView extends BaseView<ruleEditPresenter>{

        public void showSuccess();

        public void showError();
    }

    interface ruleEditPresenter extends BasePresenter{
        public void setStaticRules(List<Advance.StaticRouterRule> rule);
    }
}
