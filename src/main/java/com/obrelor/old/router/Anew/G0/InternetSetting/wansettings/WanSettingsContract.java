package com.obrelor.old.router.Anew.G0.InternetSetting.wansettings;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

/** The WAN settings form and its presenter; the form sends what it edits back to the WAN list. */
public class WanSettingsContract {

    public interface IView extends BaseView<IWanSettingsPresenter> {
    }

    public interface IWanSettingsPresenter extends BasePresenter {
    }
}
