/*
 * Speed-test view/presenter contract: the view takes an account string via setAccount, and the
 * presenter offers getBindAccount.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

interface SpeedTest{

    interface IView extends BaseView<IPresenter> {

        void setAccount(String account);
    }

    interface IPresenter extends BasePresenter {

        void getBindAccount();

    }
}
