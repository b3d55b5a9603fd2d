package com.obrelor.router.app.activity.Anew.CloudAccountRegister;

import com.obrelor.router.app.activity.Anew.base.BasePresenter;
import com.obrelor.router.app.activity.Anew.base.BaseView;

/**
 * MVP contract for the register screen. Neither side adds methods beyond the base interfaces.
 */
public interface CloudAccountRegisterContract {

    interface View extends BaseView<Presenter>{
    }

    interface Presenter extends BasePresenter{
    }
}
