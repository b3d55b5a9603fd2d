/*
 * Presenter for the host screen. It only stores its view and registers itself on it, and start and
 * pause do nothing.
 */
package com.obrelor.old.router.Anew.CloudAccountRegister;

import com.obrelor.old.router.Anew.base.BaseModel;

public class CloudAccountRegisterPresenter extends BaseModel implements CloudAccountRegisterContract.Presenter{

    final CloudAccountRegisterContract.View mView;
    public CloudAccountRegisterPresenter(CloudAccountRegisterContract.View mView) {
        this.mView = mView;
        // Registers itself with the view during construction, before the caller's assignment
        // returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}
