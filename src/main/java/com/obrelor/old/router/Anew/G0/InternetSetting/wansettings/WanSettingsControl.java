package com.obrelor.old.router.Anew.G0.InternetSetting.wansettings;

import com.obrelor.old.router.Anew.base.BaseModel;

/** The presenter of the WAN settings form: the form itself gathers and checks the values. */
public class WanSettingsControl extends BaseModel implements WanSettingsContract.IWanSettingsPresenter {

    private final WanSettingsContract.IView mView;

    public WanSettingsControl(WanSettingsContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }
}
