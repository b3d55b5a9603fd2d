/*
 * Declares the view and presenter pair for the website filter screen: the presenter loads and
 * stores a family rule, and the view receives the success or failure of each.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.WebFilter;

import com.obrelor.old.router.Anew.EasyMesh.base.ISendValidateListener;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public interface WebsiteFilterContract {
    interface IView extends BaseView<IPresenter> {
        void getFamilyRuleSuccess(Family.familyRule familyRule);
        void getFailed(int errCode);
        void setUrlSuccess();
        void setFailed(int respcode);
    }

    interface IPresenter extends BasePresenter {
        /**
         * The activity passes null and waits for the view callbacks, or passes a listener when it
         * needs the rule before saving.
         */
        void getAllRules(ISendValidateListener<Family.familyRule> listener);
        void setUrls(Family.familyRule familyRule);
    }
}
