/*
 * Declares the view and presenter pair for the registration host screen. Neither adds anything to
 * its base interface.
 */
package com.obrelor.old.router.Anew.CloudAccountRegister;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface CloudAccountRegisterContract {

    interface View extends BaseView<Presenter>{
    }

    interface Presenter extends BasePresenter{
    }
}
