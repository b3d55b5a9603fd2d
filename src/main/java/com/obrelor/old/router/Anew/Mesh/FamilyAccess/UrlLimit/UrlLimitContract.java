/*
 * Declares the presenter and view pair: the presenter loads the family group and writes a changed
 * rule, and the view redraws its URL list and can finish.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.UrlLimit;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

public class UrlLimitContract {
    interface urlLimitPresente extends BasePresenter {
        void modifyUrls(Family.familyRule family);
        void getFamilyGroup(int familyId);
    }

    interface urlLimitView extends BaseView<urlLimitPresente> {
        void refreshUrlList();
        void finish();
    }
}
