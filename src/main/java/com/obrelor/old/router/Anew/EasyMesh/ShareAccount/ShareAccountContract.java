/*
 * Pairs the share-account screen with its presenter. Each presenter method takes a mesh id and
 * starts a request; the view methods receive the results, either the full account list or one
 * account that was added or removed.
 */
package com.obrelor.old.router.Anew.EasyMesh.ShareAccount;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.util.List;

public interface ShareAccountContract {

    interface IView extends BaseView< IPresenter > {

        void getAccountsSuccess(List<String> accounts);

        void delAccount(String account);

        void addAccount(String account);

    }


    interface IPresenter extends BasePresenter {

        void getShareAccountsList(String meshId);

        void delShareAccount(String meshId,String account);

        void addShareAccount(String meshId,String account);
    }
}
