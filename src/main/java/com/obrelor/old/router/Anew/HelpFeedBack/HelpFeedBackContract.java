/*
 * Contract pairing the help screen with its presenter: the presenter fetches the cloud device
 * list, and the view toggles customer service.
 */
package com.obrelor.old.router.Anew.HelpFeedBack;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public interface HelpFeedBackContract {
    interface View extends BaseView<Presenter> {

        void setVisibility(boolean hasCustomService);
    }

    interface Presenter extends BasePresenter {
        void getCloudList();
    }
}
