/*
 * Defines the view and presenter interfaces for the shared-accounts screen. The presenter runs the
 * add, delete and list requests, and the view receives the results.
 */
package com.obrelor.old.router.Anew.Mesh.ShareAccounts;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.List;

public class ShareAccountsContract {

    /**
     * Takes one full list, or a single added or removed account.
     */
    interface shareAccountsView extends BaseView<shareAccountsPresenter> {

        void refeshAccounts(List<String> dataList);

        void delAccount(String account);

        void addAccount(String account);
    }

    interface shareAccountsPresenter extends BasePresenter {

        void addShareAccount(String meshid,String account);

        void delShareAccount(String meshid,String account);

        void getShareAccountsList(String meshid);

    }
}
